/*
 * Result that carries a helpers section; toString reports the name HelpersState.
 */
package app.payment

internal data class HelpersState2(val helpers: SectionSource) : OrderCardsResult() {
    override fun toString(): String = "HelpersState(helpers=$helpers)"
}
