package app.payment

class EnableFlagAction(
    private val viewModel: RedirectViewModel,
) : () -> Unit {
    override fun invoke() {
        (viewModel.flagHolder as FlagHolder).flag = true
        viewModel.eventState.value = Event(NavigationSignal)
    }
}
