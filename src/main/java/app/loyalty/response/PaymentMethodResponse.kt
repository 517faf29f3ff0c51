package app.loyalty.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One payment method of the payment-methods answer: a card or a corporate account. */
@Serializable
class PaymentMethodResponse(
    @SerialName("payment_method_id")
    val paymentMethodId: String,
    @SerialName("type")
    val type: PriorityPaymentMethodType,
    @SerialName("is_available")
    val isAvailable: Boolean,
    @SerialName("title")
    val title: String,
    @SerialName("short_title")
    val shortTitle: String? = null,
    @SerialName("icon")
    val icon: String,
    @SerialName("is_priority")
    val isPriority: Boolean,
    @SerialName("data")
    val data: Data? = null
) {
    /** The same names as the priority request's types. */
    @Serializable
    enum class PriorityPaymentMethodType {
        @SerialName("card")
        CARD,
        @SerialName("corporate")
        CORPORATE
    }

    @Serializable
    class Data(
        @SerialName("card_type")
        val cardType: String? = null
    )
}
