/*
 * Route that carries the screen mode and the prepared card list used for card selection.
 */
package app.payment

internal data class OrderScreenSelectCard(
    val mode: ScreenContract,
    val preparedListOfCards: PreparedListOfCards
) : BaseRoute()
