package dalrodex.today.refuel.presentation.receipt

internal class InitCameraContentCoroutine(
    private val bottomPanelState: d3.q0_2,
) : suspend (eo.o0_2) -> Unit {
    /**
     * The coroutine scope is unused; only f is called on the bottom panel state.
     */
    override suspend fun invoke(scope: eo.o0_2) {
        bottomPanelState.f()
    }
}
