/*
 * Card section states: loading, none, or a card with icon and preview.
 */
package app.ui.state

internal sealed class CardState {

  data object Loading : CardState()

  data object None : CardState()

  data class Card(val iconUrl: String, val panPreview: String) : CardState()
}
