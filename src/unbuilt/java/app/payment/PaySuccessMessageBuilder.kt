package app.payment

import spay.ui.SdkConfigMissingException
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class PaySuccessMessageBuilder(
    private val stateStore: PaymentState2,
    private val paymentViewModel: SdkConfigState,
    private val sdkConfig: ViewModelScope
) : suspend (Long?, ListOfCardsResponseBody?, SaleInfo) -> Any? {
    override suspend fun invoke(fraudType: Long?, salePrice: ListOfCardsResponseBody?, saleInfo: SaleInfo): Any? {
        // A null amount yields null with no message; the SPay branch ignores the amount, its value
        // only being needed to be non-null.
        return fraudType?.let { cardInfo ->
            when {
                stateStore.isSPayEnabled() -> {
                    ResourceText(
                        spay.sdk.R.string.spay_card_number_pattern_success_payment,
                        listOf(
                            (paymentViewModel.sdkConfig ?: throw SdkConfigMissingException).localization.successEnableSPay,
                            sdkConfig.currentState().selectedTool?.cardNumber.orEmpty()
                        )
                    )
                }
                else -> {
                    // The sale price is already in the minor units of the amount and is
                    // subtracted as is; e.g. 50000 minus 12000 gives 38000. The result
                    // is clamped at zero, so a discount above the amount shows 0.
                    val totalPrice = saleInfo.salePriceInCoins?.let { salePriceInCoins ->
                        (cardInfo - salePriceInCoins.toLong()).coerceAtLeast(0L)
                    } ?: cardInfo
                    // A missing currency falls back to an empty string, not to a default currency.
                    val currency = salePrice?.orderInfo?.orderAmount?.currency.orEmpty()

                    totalPrice.toAmountText(currency)
                }
            }
        }
    }
}
