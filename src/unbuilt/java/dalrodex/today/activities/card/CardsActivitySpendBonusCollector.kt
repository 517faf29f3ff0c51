package dalrodex.today.activities.card

import kotlinx.coroutines.flow.collectLatest

/**
 * Updates the bonus spend switch state as the ViewModel emits changes.
 */
internal suspend fun kotlinx.coroutines.CoroutineScope.collectSpendBonus(activity: CardsActivity) {
    // Null values are skipped, so the switch keeps its last state until a real value arrives.
    activity.viewModel.spendBonusFlowRef().collectLatest { enabled ->
        enabled?.let {
            activity.binding.bonusSwitch.apply {
                // The change listener is cleared before setting isChecked, so this programmatic
                // update is not treated as a user toggle.
                setOnCheckedChangeListener(null)
                isChecked = it
            }
            activity.refreshLoyaltyLayout()
        }
    }
}
