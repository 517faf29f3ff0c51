/*
 * Holder event that pairs a screen mode with the list of cards to show.
 */
package app.payment

internal data class ShowSelectCardScreenEvent(
    val mode: ScreenContract,
    val listOfCards: ListOfCards,
) : BaseHolder()
