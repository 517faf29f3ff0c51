/*
 * Turns payment-method domain objects into UI models for a card selector entry, a priority-card
 * banner and a promocode chip. Every mapping reads strings and the image suffix from the injected
 * DebtInfo wrapper, so each image URL is the backend icon path plus that suffix. Card titles pass
 * through formatCardNumber, which adds a label, keeps the last nine characters and swaps '*' for
 * '•'. The class holds no state between calls.
 */
package meltatec.mappers

import app.card.PriorityCardUiModel
import app.card2.PriorityCard
import app.designsystem.DebtInfo
import promocode.PromocodeUiModel
import payment.LoyaltySettings
import payment.PaymentMethod
import payment.PaymentMethod.PaymentMethodType
import payment.PromocodeShortInfo
import dalrodex.today.R

class PaymentMethodMapper(
    private val resourceWrapper: DebtInfo
) {

    /**
     * For a non-empty number, picks a fixed label for S_PAY_TYPE or the card_label string
     * otherwise, then appends the last nine characters. For example, "5536 **** **** 1234" keeps
     * "**** 1234" and becomes "<label> •••• 1234".
     */
    private fun formatCardNumber(cardNumber: String?, cardType: PaymentMethodType?): String {
        // A null or empty number yields an empty string, which callers pass on unchanged.
        return if (cardNumber.isNullOrEmpty()) {
            ""
        } else {
            val prefix = if (cardType == PaymentMethodType.S_PAY_TYPE) "SberPay"
            else resourceWrapper.getString(R.string.card_label)
            "$prefix ${cardNumber.substring(
                cardNumber.length - 9,
                cardNumber.length
            )}".replace('*', '•')
        }
    }

    /**
     * When the pay button is off, the raw number passes through and may be null. Otherwise it is
     * placed into a format string chosen by card type.
     */
    private fun withPayLabel(type: PaymentMethodType?, isPayButtonEnabled: Boolean, number: String?): String? {
        if (!isPayButtonEnabled) return number
        val payMethod = if (type == PaymentMethodType.S_PAY_TYPE) R.string.sber_pay_card_format else R.string.card_number_format
        return resourceWrapper.getString(payMethod, number)
    }

    /**
     * Returns the whole string when given fewer than 9 characters. The empty string returned for
     * a null or empty title stays empty.
     */
    private fun lastNineDigits(formattedNumber: String): String {
        return formattedNumber.takeLast(9)
    }

    private fun buildPriorityCard(
        priorityCard: PaymentMethod,
        loyaltySettings: LoyaltySettings
    ): PriorityCardUiModel {
        // Corporate sources show their title verbatim, and all other sources get the masked card
        // format.
        val text = if (priorityCard.sourceType == PaymentMethod.SourceType.CORPORATE)
            priorityCard.title
        else
            formatCardNumber(priorityCard.title, priorityCard.cardType)
        // Builds the accessibility text. Corporate sources use shortTitle and fall back to title.
        // Others keep only the last nine characters of the formatted text, which drops the label,
        // so "<label> •••• 1234" becomes "•••• 1234".
        val contentDescription = if (priorityCard.sourceType == PaymentMethod.SourceType.CORPORATE)
            priorityCard.shortTitle ?: priorityCard.title
        else
            lastNineDigits(formatCardNumber(priorityCard.title, priorityCard.cardType))
        val icon = priorityCard.icon + resourceWrapper.imageSuffix()
        // A missing spendingBonuses block counts as bonuses disabled.
        val isPlusAvailable = loyaltySettings.spendingBonuses?.enabled ?: false
        val percentGreenPlus = loyaltySettings.partialPaymentPercent
        val percentPinkPlus = loyaltySettings.syrovelPartialPaymentPercent
        return PriorityCardUiModel(
            text, contentDescription, icon, isPlusAvailable, percentGreenPlus, percentPinkPlus
        )
    }

    fun mapPaymentMethod(paymentMethod: PaymentMethod): PriorityCard {
        // Only CARD sources enable the pay button. This one flag picks the label format and the
        // button title, and decides whether help text is shown.
        val isPayButtonEnabled = paymentMethod.sourceType == PaymentMethod.SourceType.CARD
        return PriorityCard(
            id = paymentMethod.id,
            number = paymentMethod.title,
            uiText = withPayLabel(
                type = paymentMethod.cardType,
                isPayButtonEnabled = isPayButtonEnabled,
                number = paymentMethod.title
            ).orEmpty(),
            type = paymentMethod.cardType,
            imageUrl = paymentMethod.icon + resourceWrapper.imageSuffix(),
            isPayButtonEnabled = isPayButtonEnabled,
            payButtonTitle = resourceWrapper.getString(
                if (isPayButtonEnabled) R.string.card_button_text else R.string.non_card_button_text
            ),
            payButtonDescription = if (isPayButtonEnabled) null else resourceWrapper.getString(R.string.non_card_help_text)
        )
    }

    fun findPriorityCard(
        paymentMethods: List<PaymentMethod>,
        loyaltySettings: LoyaltySettings
    ): PriorityCardUiModel? {
        // Only the first method flagged as priority is used. With none, or with an empty list, the
        // result is null.
        return paymentMethods.firstOrNull { it.priority }?.let {
            buildPriorityCard(it, loyaltySettings)
        }
    }

    fun mapPromocode(promocode: PromocodeShortInfo?): PromocodeUiModel? {
        // Returns null both for a null promocode and for one without shortTitleInfo.
        val titleInfo = promocode?.shortTitleInfo ?: return null
        return PromocodeUiModel(
            title = titleInfo.title,
            iconUrl = titleInfo.image + resourceWrapper.imageSuffix(),
            isActive = promocode.active
        )
    }
}
