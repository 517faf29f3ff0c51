// Stand-in for the payment SDK's model (spay.sdk.domain.model.response.listOfCards), which no registry serves: the server's list of the user's cards.
// The payment server is not rebuilt; the SDK's code only holds and passes this on. Fields: those the SDK's code reads.
package spay.sdk.domain.model.response.listOfCards

class ListOfCardsResponseBody(
    val paymentToolInfo: PaymentToolInfo,
    val orderInfo: OrderInfo,
    val merchantInfo: MerchantInfo? = null,
    val promoInfo: PromoInfo? = null,
) {
    class PaymentToolInfo(val toolList: List<Tool>?, val additionalCards: Boolean? = null) {
        class Tool(
            val priorityCard: Boolean,
            val amountData: Amount? = null,
        )
    }

    class Amount(val amount: Long, val currency: String?)

    class OrderInfo(val orderAmount: Amount?)

    class MerchantInfo(
        val merchantName: String?,
        val merchantLogoUrl: String?,
        val bindingIsNeeded: Boolean? = null,
        val bindingSafeText: String? = null,
    )

    class PromoInfo(val bannerList: List<BannerData>?, val hint: String? = null) {
        class BannerData(
            val buttons: List<Button>?,
            val type: String? = null,
            val header: String? = null,
            val text: String? = null,
            val iconUrl: String? = null,
            val hint: String? = null,
        ) {
            class Button(val deeplink: String?)
        }
    }
}
