/*
 * Callback that sets the view model's flag, then puts a new NavigationSignal Event into
 * eventState.
 */
package app.payment

class EnableFlagAction(
    private val viewModel: RedirectViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.flagHolder.flag = true
        viewModel.eventState.value = Event(NavigationSignal)
    }
}
