/*
 * Collects loyalty payloads from the view model and applies each non-null one to the loyalty
 * section. The container is shown, the switch click listener is cleared, a state chosen by status
 * is applied, and the balance is set last. collectLatest cancels unfinished handling when a newer
 * payload arrives.
 */
package dalrodex.today.activities.card

import Mr.LoyaltyStatus
import kotlinx.coroutines.flow.collectLatest
import lr.makeVisible
import dalrodex.today.R

/**
 * Observes loyalty points payloads and updates the UI accordingly.
 */
internal suspend fun kotlinx.coroutines.CoroutineScope.collectLoyaltyPoints(activity: CardsActivity) {
    activity.viewModel.loyaltyPointsFlowRef().collectLatest { result ->
        if (result != null) {
            activity.binding.loyaltyContainer.makeVisible()
            // Clears any earlier click handler on the switch; nothing here sets a new one.
            activity.binding.bonusSwitch.setOnClickListener(null)
            when (result.status) {
                // Disabled and unavailable both use the disable button text and differ only in the
                // unavailable flag.
                LoyaltyStatus.DISABLED -> {
                    activity.updateLoyaltyState(
                        active = false,
                        unavailable = false,
                        title = result.title,
                        subtitle = result.subtitle,
                        settingsButtonText = R.string.settings_button_text_disable,
                    )
                }

                LoyaltyStatus.UNAVAILABLE -> {
                    activity.updateLoyaltyState(
                        active = false,
                        unavailable = true,
                        title = result.title,
                        subtitle = result.subtitle,
                        settingsButtonText = R.string.settings_button_text_disable,
                    )
                    // Only the unavailable status also shows a reason.
                    activity.showUnavailableReason(result.reason)
                }

                LoyaltyStatus.AVAILABLE -> {
                    activity.updateLoyaltyState(
                        active = true,
                        unavailable = false,
                        title = result.title,
                        subtitle = result.subtitle,
                        settingsButtonText = R.string.settings_button_text_enable,
                    )
                    activity.refreshLoyaltyLayout()
                }

                else -> Unit
            }
            // Runs for every non-null payload, including statuses that the when ignores.
            activity.showPointsBalance(result.balance)
        }
    }
}
