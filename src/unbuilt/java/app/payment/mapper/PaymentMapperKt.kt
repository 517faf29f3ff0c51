package app.payment.mapper

import app.loyalty.response.BindSPayCardResponse
import app.loyalty.response.LoyaltySettingsResponse
import app.loyalty.response.PaymentMethodResponse
import app.loyalty.response.PaymentMethodsResponse
import app.loyalty.response.PromocodeShortInfoResponse
import app.loyalty.response.SyrovelLoyaltyResponse
import payment.AvailablePaymentsMethods
import payment.BindSPayCardDetails
import payment.LoyaltyFeature
import payment.LoyaltySettings
import payment.PaymentMethod
import payment.PromocodeShortInfo
import paymentmethod.request.PriorityCardBody
import paymentmethod.request.TariffType
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment

/**
 * Promocode, loyalty feature and program type are nullable and become null when absent; loyalty
 * settings are always present and always mapped.
 */
fun PaymentMethodsResponse.toPaymentMethod(): AvailablePaymentsMethods = AvailablePaymentsMethods(
    accountId = accountId,
    amountToCharge = amountToCharge,
    paymentMethods = paymentMethods.map { it.toPaymentCard() },
    loyaltySettings = loyaltySettings.toPaymentGroup(),
    velraRioResponse = promocode?.toSyrovelInfo(),
    loyaltyFeature = syrovelLoyalty?.toPromoSection(),
    loyaltyProgramType = loyaltyProgram?.toBonusType()
)

/**
 * Only the invoice id and order number are carried over.
 */
fun BindSPayCardResponse.SPay.toCashbackModel(): BindSPayCardDetails =
    BindSPayCardDetails(
        sbolBankInvoiceId = sbolBankInvoiceId,
        orderNumber = orderNumber
    )

/**
 * These whens have no else branch, so adding a response enum constant fails compilation until it
 * is mapped here.
 */
private fun PaymentMethodsResponse.LoyaltyProgram.toBonusType(): AvailablePaymentsMethods.LoyaltyProgramType {
    return when (this) {
        PaymentMethodsResponse.LoyaltyProgram.DRIVE_BONUSES ->
            AvailablePaymentsMethods.LoyaltyProgramType.DRIVE_BONUSES
        PaymentMethodsResponse.LoyaltyProgram.SYROVEL ->
            AvailablePaymentsMethods.LoyaltyProgramType.SYROVEL
        PaymentMethodsResponse.LoyaltyProgram.NONE ->
            AvailablePaymentsMethods.LoyaltyProgramType.NONE
    }
}

private fun LoyaltySettingsResponse.SpendingBonuses.BonusesState.toAvailabilityStatus():
        LoyaltySettings.SpendingBonuses.SpendingBonusesState = when (this) {
    LoyaltySettingsResponse.SpendingBonuses.BonusesState.HIDDEN ->
        LoyaltySettings.SpendingBonuses.SpendingBonusesState.HIDDEN
    LoyaltySettingsResponse.SpendingBonuses.BonusesState.DISABLED ->
        LoyaltySettings.SpendingBonuses.SpendingBonusesState.DISABLED
    LoyaltySettingsResponse.SpendingBonuses.BonusesState.AVAILABLE ->
        LoyaltySettings.SpendingBonuses.SpendingBonusesState.AVAILABLE
    LoyaltySettingsResponse.SpendingBonuses.BonusesState.UNAVAILABLE ->
        LoyaltySettings.SpendingBonuses.SpendingBonusesState.UNAVAILABLE
}

/**
 * isEnabled becomes isVisible, and a missing state gives a null status rather than a default.
 */
private fun LoyaltySettingsResponse.SpendingBonuses.toPaymentOption() =
    LoyaltySettings.SpendingBonuses(
        isVisible = isEnabled,
        status = state?.toAvailabilityStatus(),
        subtitle = subtitle,
        confirmButtonText = confirmText
    )

private fun LoyaltySettingsResponse.toPaymentGroup() =
    LoyaltySettings(
        spendingBonuses = spendingBonuses?.toPaymentOption(),
        maxSyrovelPercentage = partialPaymentPercent,
        syrovelCashback = cashbackPercent,
        garlaVikPartialPaymentPercent = garlaVikPartialPaymentPercent
    )

/**
 * Matching is exact and case-sensitive; any other card type string maps to OTHER.
 */
private fun String.toPaymentMethodType() = when (this) {
    "sberPay" -> PaymentMethod.PaymentMethodType.S_PAY_TYPE
    "garlaVik" -> PaymentMethod.PaymentMethodType.SYROVEL_TYPE
    else -> PaymentMethod.PaymentMethodType.OTHER
}

private fun PaymentMethodResponse.PriorityPaymentMethodType.toCardType(): PaymentMethod.SourceType =
    when (this) {
        PaymentMethodResponse.PriorityPaymentMethodType.CARD -> PaymentMethod.SourceType.CARD
        PaymentMethodResponse.PriorityPaymentMethodType.CORPORATE -> PaymentMethod.SourceType.CORPORATE
    }

/**
 * isPriority becomes isPredefined. Missing data or cardType also yields OTHER.
 */
private fun PaymentMethodResponse.toPaymentCard() = PaymentMethod(
    paymentMethodId = paymentMethodId,
    type = type.toCardType(),
    isAvailable = isAvailable,
    title = title,
    shortTitle = shortTitle,
    iconLink = icon,
    isPredefined = isPriority,
    paymentMethodType = data?.cardType?.toPaymentMethodType()
        ?: PaymentMethod.PaymentMethodType.OTHER
)

private fun PromocodeShortInfoResponse.ShortTitleInfo.toCardBonusInfo(): PromocodeShortInfo.ShortTitleInfo =
    PromocodeShortInfo.ShortTitleInfo(
        title = title,
        image = image
    )

/**
 * A missing percent or limit becomes 0, so callers cannot tell zero from absent.
 */
private fun PromocodeShortInfoResponse.toSyrovelInfo(): PromocodeShortInfo = PromocodeShortInfo(
    promocodeId = promocodeId,
    code = code,
    isActive = isActive,
    isEnabled = isEnabled,
    title = title,
    subtitle = subtitle,
    shortTitleInfo = shortTitleInfo?.toCardBonusInfo(),
    linkTitle = linkTitle,
    expirationDateText = expirationDateText,
    percent = percent ?: 0,
    limit = limit ?: 0,
    titleLong = titleLong
)

private fun SyrovelLoyaltyResponse.Details.Button2.Action.toActionType():
        LoyaltyFeature.LoyaltyDetails.ActionButtonUi.ActionTypeUi =
    when (this) {
        SyrovelLoyaltyResponse.Details.Button2.Action.CLOSE ->
            LoyaltyFeature.LoyaltyDetails.ActionButtonUi.ActionTypeUi.CLOSE
        SyrovelLoyaltyResponse.Details.Button2.Action.DISABLE_PROMOCODE ->
            LoyaltyFeature.LoyaltyDetails.ActionButtonUi.ActionTypeUi.DISABLE_PROMOCODE
    }

private fun SyrovelLoyaltyResponse.Details.Button2.toActionButton() =
    LoyaltyFeature.LoyaltyDetails.ActionButtonUi(
        title = title,
        type = action.toActionType()
    )

private fun SyrovelLoyaltyResponse.Details.toActionInfo() =
    LoyaltyFeature.LoyaltyDetails(
        imageUrl = imageUrl,
        title = title,
        subtitle = subtitle,
        actionButton = actionButton.toActionButton()
    )

private fun SyrovelLoyaltyResponse.State.toToggleState(): LoyaltyFeature.ToggleStateUi =
    when (this) {
        SyrovelLoyaltyResponse.State.CLOSE -> LoyaltyFeature.ToggleStateUi.CLOSE
        SyrovelLoyaltyResponse.State.DISABLED -> LoyaltyFeature.ToggleStateUi.DISABLED
        SyrovelLoyaltyResponse.State.ON -> LoyaltyFeature.ToggleStateUi.ON
        SyrovelLoyaltyResponse.State.OFF -> LoyaltyFeature.ToggleStateUi.OFF
    }

private fun SyrovelLoyaltyResponse.TextPart.TextStyle2.toLinkStyle(): LoyaltyFeature.PromoOptionUi.LinkStyleUi =
    when (this) {
        SyrovelLoyaltyResponse.TextPart.TextStyle2.REGULAR -> LoyaltyFeature.PromoOptionUi.LinkStyleUi.REGULAR
        SyrovelLoyaltyResponse.TextPart.TextStyle2.LINK -> LoyaltyFeature.PromoOptionUi.LinkStyleUi.LINK
    }

private fun SyrovelLoyaltyResponse.TextPart.toOption() =
    LoyaltyFeature.PromoOptionUi(
        style = style.toLinkStyle(),
        text = text,
        clickUrl = url
    )

/**
 * Text parts keep their response order as options. Details may be absent, but when present its
 * action button is always mapped.
 */
private fun SyrovelLoyaltyResponse.toPromoSection(): LoyaltyFeature =
    LoyaltyFeature(
        title = title,
        options = subtitle.map { it.toOption() },
        iconUrl = iconUrl,
        state = state.toToggleState(),
        details = details?.toActionInfo(),
        secondarySyrovelLoyaltyActivation = secondarySyrovelLoyaltyActivation
    )

/**
 * Reverses toCardType, turning a source type into a priority request type.
 */
fun PaymentMethod.SourceType.toWalletType() =
    when (this) {
        PaymentMethod.SourceType.CARD -> PriorityCardBody.PriorityTypeRequest.CARD
        PaymentMethod.SourceType.CORPORATE -> PriorityCardBody.PriorityTypeRequest.CORPORATE
    }

fun TariffTypeForPayment.toTariffType(): TariffType =
    when (this) {
        // MINUTE maps to TARIFF rather than a same-named constant; only FIX keeps its name.
        TariffTypeForPayment.FIX -> TariffType.FIX
        TariffTypeForPayment.MINUTE -> TariffType.TARIFF
        TariffTypeForPayment.PACKAGE -> TariffType.TARIFF_PACKAGE
    }
