/*
 * Converts payment-screen network responses into domain models, and two domain enums back into
 * request enums. The public entry point toPaymentMethod passes each nested section to a private
 * mapper, which may pass its own nested parts further down. Optional sections stay null when
 * absent. The exceptions are promocode percent and limit, which become 0, and unknown card-type
 * strings, which become OTHER. Enum mappers use exhaustive when expressions with no else branch,
 * so a new source constant stops compilation until it is mapped. The functions are pure and share
 * no state.
 */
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
 * Payment methods keep their response order. loyaltySettings is mapped unconditionally, while
 * promocode, syrovelLoyalty and loyaltyProgram use safe calls and stay null when the response
 * omits them.
 */
fun PaymentMethodsResponse.toPaymentMethod(): AvailablePaymentsMethods = AvailablePaymentsMethods(
    accountId = accountId,
    amountToCharge = amountToCharge,
    paymentMethods = paymentMethods.map { it.toPaymentCard() },
    loyaltySettings = loyaltySettings.toPaymentGroup(),
    promocode = promocode?.toSyrovelInfo(),
    syrovelLoyalty = syrovelLoyalty?.toPromoSection(),
    loyaltyProgram = loyaltyProgram?.toBonusType()
)

/**
 * Copies only the invoice id and order number.
 */
fun BindSPayCardResponse.SPay.toCashbackModel(): BindSPayCardDetails =
    BindSPayCardDetails(
        sbolBankInvoiceId = sbolBankInvoiceId,
        orderNumber = orderNumber
    )

/**
 * Maps each constant to the domain constant of the same name.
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

/**
 * Exhaustive mapping, with every constant kept by name.
 */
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
 * A missing state gives a null state rather than a default.
 */
private fun LoyaltySettingsResponse.SpendingBonuses.toPaymentOption() =
    LoyaltySettings.SpendingBonuses(
        enabled = isEnabled,
        state = state?.toAvailabilityStatus(),
        subtitle = subtitle,
        confirmText = confirmText
    )

/**
 * The response field garlaVikPartialPaymentPercent is stored as syrovelPartialPaymentPercent. The
 * other percents copy across under the same names.
 */
private fun LoyaltySettingsResponse.toPaymentGroup() =
    LoyaltySettings(
        spendingBonuses = spendingBonuses?.toPaymentOption(),
        partialPaymentPercent = partialPaymentPercent,
        cashbackPercent = cashbackPercent,
        syrovelPartialPaymentPercent = garlaVikPartialPaymentPercent
    )

/**
 * The match is exact and case-sensitive, so "sberPay" gives S_PAY_TYPE, while "SberPay" or an
 * empty string falls to OTHER.
 */
private fun String.toPaymentMethodType() = when (this) {
    "sberPay" -> PaymentMethod.PaymentMethodType.S_PAY_TYPE
    "garlaVik" -> PaymentMethod.PaymentMethodType.SYROVEL_TYPE
    else -> PaymentMethod.PaymentMethodType.OTHER
}

/**
 * There is no else branch, so both response constants must keep a SourceType counterpart.
 */
private fun PaymentMethodResponse.PriorityPaymentMethodType.toCardType(): PaymentMethod.SourceType =
    when (this) {
        PaymentMethodResponse.PriorityPaymentMethodType.CARD -> PaymentMethod.SourceType.CARD
        PaymentMethodResponse.PriorityPaymentMethodType.CORPORATE -> PaymentMethod.SourceType.CORPORATE
    }

/**
 * isPriority becomes priority. Missing data or cardType also yields OTHER.
 */
private fun PaymentMethodResponse.toPaymentCard() = PaymentMethod(
    id = paymentMethodId,
    sourceType = type.toCardType(),
    available = isAvailable,
    title = title,
    shortTitle = shortTitle,
    icon = icon,
    priority = isPriority,
    cardType = data?.cardType?.toPaymentMethodType()
        ?: PaymentMethod.PaymentMethodType.OTHER
)

/**
 * Passes title and image through unchanged.
 */
private fun PromocodeShortInfoResponse.ShortTitleInfo.toCardBonusInfo(): PromocodeShortInfo.ShortTitleInfo =
    PromocodeShortInfo.ShortTitleInfo(
        title = title,
        image = image
    )

/**
 * A null percent or limit becomes 0; for example, limit null gives maxAmount 0. titleLong is
 * renamed to promocodeDescription, and isActive/isEnabled become active/enabled.
 */
private fun PromocodeShortInfoResponse.toSyrovelInfo(): PromocodeShortInfo = PromocodeShortInfo(
    promocodeId = promocodeId,
    code = code,
    active = isActive,
    enabled = isEnabled,
    title = title,
    subtitle = subtitle,
    shortTitleInfo = shortTitleInfo?.toCardBonusInfo(),
    linkTitle = linkTitle,
    expirationDateText = expirationDateText,
    percent = percent ?: 0,
    maxAmount = limit ?: 0,
    promocodeDescription = titleLong
)

/**
 * Only CLOSE and DISABLE_PROMOCODE exist, and each maps by name.
 */
private fun SyrovelLoyaltyResponse.Details.Button.Action.toActionType():
        LoyaltyFeature.LoyaltyDetails.Button.ButtonAction =
    when (this) {
        SyrovelLoyaltyResponse.Details.Button.Action.CLOSE ->
            LoyaltyFeature.LoyaltyDetails.Button.ButtonAction.CLOSE
        SyrovelLoyaltyResponse.Details.Button.Action.DISABLE_PROMOCODE ->
            LoyaltyFeature.LoyaltyDetails.Button.ButtonAction.DISABLE_PROMOCODE
    }

private fun SyrovelLoyaltyResponse.Details.Button.toActionButton() =
    LoyaltyFeature.LoyaltyDetails.Button(
        title = title,
        action = action.toActionType()
    )

/**
 * actionButton is mapped without a null check, so details always carry a button.
 */
private fun SyrovelLoyaltyResponse.Details.toActionInfo() =
    LoyaltyFeature.LoyaltyDetails(
        imageUrl = imageUrl,
        title = title,
        subtitle = subtitle,
        button = actionButton.toActionButton()
    )

/**
 * Four states are mapped one-to-one by name.
 */
private fun SyrovelLoyaltyResponse.State.toToggleState(): LoyaltyFeature.State =
    when (this) {
        SyrovelLoyaltyResponse.State.CLOSE -> LoyaltyFeature.State.CLOSE
        SyrovelLoyaltyResponse.State.DISABLED -> LoyaltyFeature.State.DISABLED
        SyrovelLoyaltyResponse.State.ON -> LoyaltyFeature.State.ON
        SyrovelLoyaltyResponse.State.OFF -> LoyaltyFeature.State.OFF
    }

/**
 * REGULAR and LINK become the badge kinds of the same name.
 */
private fun SyrovelLoyaltyResponse.TextPart.TextStyle.toLinkStyle(): LoyaltyFeature.Badge.Kind =
    when (this) {
        SyrovelLoyaltyResponse.TextPart.TextStyle.REGULAR -> LoyaltyFeature.Badge.Kind.REGULAR
        SyrovelLoyaltyResponse.TextPart.TextStyle.LINK -> LoyaltyFeature.Badge.Kind.LINK
    }

/**
 * The part's url becomes the badge link, and style picks the badge kind.
 */
private fun SyrovelLoyaltyResponse.TextPart.toOption() =
    LoyaltyFeature.Badge(
        kind = style.toLinkStyle(),
        text = text,
        link = url
    )

/**
 * Each subtitle text part becomes one badge in benefits, in order. Details stay null when absent.
 */
private fun SyrovelLoyaltyResponse.toPromoSection(): LoyaltyFeature =
    LoyaltyFeature(
        title = title,
        benefits = subtitle.map { it.toOption() },
        iconUrl = iconUrl,
        state = state.toToggleState(),
        details = details?.toActionInfo(),
        secondarySyrovelLoyaltyActivation = secondarySyrovelLoyaltyActivation
    )

/**
 * Reverses toCardType, turning a domain source type back into the priority request type.
 */
internal fun PaymentMethod.SourceType.toWalletType() =
    when (this) {
        PaymentMethod.SourceType.CARD -> PriorityCardBody.PriorityTypeRequest.CARD
        PaymentMethod.SourceType.CORPORATE -> PriorityCardBody.PriorityTypeRequest.CORPORATE
    }

/**
 * Names differ across the enums: MINUTE sends TARIFF and PACKAGE sends TARIFF_PACKAGE, while FIX
 * stays FIX.
 */
internal fun TariffTypeForPayment.toTariffType(): TariffType =
    when (this) {
        TariffTypeForPayment.FIX -> TariffType.FIX
        TariffTypeForPayment.MINUTE -> TariffType.TARIFF
        TariffTypeForPayment.PACKAGE -> TariffType.TARIFF_PACKAGE
    }
