/*
 * Titled hint entries plus styled text pieces, each with an optional url.
 */
package app.car.booking

data class InsuranceHint(val hintItems: List<HintItem>, val subtextItems: List<SubtextItem>) {
    class HintItem(val title: String, val subtextItems: List<SubtextItem>)
    class SubtextItem(val style: String, val text: String, val url: String?)
}
