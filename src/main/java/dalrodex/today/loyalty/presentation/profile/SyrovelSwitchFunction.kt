/*
 * Forwards each switch change, checked or unchecked, to the loyalty profile view model.
 */
package dalrodex.today.loyalty.presentation.profile

internal class SyrovelSwitchFunction(
    private val viewModel: LoyaltyProfileViewModel
) : (Boolean) -> Unit {

    override operator fun invoke(checked: Boolean) {
        viewModel.onSyrovelSwitchCheckedChange(checked)
    }
}
