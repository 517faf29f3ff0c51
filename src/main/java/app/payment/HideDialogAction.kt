/*
 * When invoked, sets the view model's processing flag to false.
 */
package app.payment

class HideDialogAction(private val dialogState: StrategyViewModel) : () -> Unit {
    override fun invoke() {
        dialogState.processing.value = false
    }
}
