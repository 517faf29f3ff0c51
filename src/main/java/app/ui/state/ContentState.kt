/*
 * Content section states: loading, declined, or loaded content with title, badge-list subtitle,
 * icon, switcher state and details-icon visibility.
 */
package app.ui.state

import payment.LoyaltyFeature
import syrovel.SyrovelSwitcherState

internal sealed class ContentState {

  data object Loading : ContentState()

  data object Declined : ContentState()

  data class Content(
    val title: String,
    val subtitle: List<LoyaltyFeature.Badge>,
    val iconUrl: String,
    val state: SyrovelSwitcherState,
    val detailsIconVisible: Boolean
  ) : ContentState()
}
