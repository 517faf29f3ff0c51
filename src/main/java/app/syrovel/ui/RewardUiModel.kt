/*
 * Immutable data for showing a reward: an optional gradient, goal, texts, cashback and a list of
 * benefits.
 */
package app.syrovel.ui

data class RewardUiModel(
    val backgroundGradient: Gradient?,
    val goal: Goal?,
    val title: String?,
    val description: String?,
    val iconUrl: String?,
    val position: String?,
    val cashback: Cashback?,
    val benefits: List<Benefit>?
) {

    /**
     * The colors are raw Ints that nothing here checks, and both are required once a Gradient
     * exists.
     */
    data class Gradient(val startColor: Int, val endColor: Int)

    data class Goal(
        val text: String?,
        val iconUrl: String?
    )

    data class Cashback(
        val percent: String?,
        val description: String?,
        val imageUrl: String?
    )

    data class Benefit(
        val title: List<TextPart>?,
        val iconUrl: String?
    )
}
