/*
 * Immutable description of one selectable payment option, typed by source and card kind.
 */
package payment

data class PaymentMethod(
        val id: String,
        val sourceType: SourceType,
        val available: Boolean,
        val title: String,
        val shortTitle: String?,
        val icon: String,
        val priority: Boolean,
        val cardType: PaymentMethodType,
) {
    enum class SourceType {
        CARD,
        CORPORATE
    }

    /**
     * Each constant's value repeats its own name, so value equals name.
     */
    enum class PaymentMethodType(val value: String) {
        S_PAY_TYPE("S_PAY_TYPE"),
        SYROVEL_TYPE("SYROVEL_TYPE"),
        OTHER("OTHER"),
    }
}
