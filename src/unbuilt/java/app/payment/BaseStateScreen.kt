package app.payment

internal abstract class BaseStateScreen(
    context: PresenterContext,
    strategy: OrderViewModel,
    sessionReset: BnplSessionReset,
    router: Router
) : BaseScreen(context, strategy, router) {

    lateinit var viewModel: BaseViewModel
    lateinit var navigator: DismissDialogAction

    override fun onStateChanged(state: ScreenState) {
        super.onStateChanged(state)
        // This comparison's result is discarded, so it has no effect.
        state == IdleState.instance
    }
}
