/*
 * Immutable promocode summary: required id and titles, optional display texts, integer percent and
 * maxAmount.
 */
package payment

data class PromocodeShortInfo(
        val promocodeId: String,
        val code: String?,
        val active: Boolean,
        val enabled: Boolean,
        val title: String,
        val subtitle: String,
        val shortTitleInfo: ShortTitleInfo?,
        val linkTitle: String?,
        val expirationDateText: String?,
        val percent: Int,
        val maxAmount: Int,
        val promocodeDescription: String?,
) {
    /**
     * Both fields required; the outer reference may be null.
     */
    data class ShortTitleInfo(
            val title: String,
            val image: String
    )
}
