package app.payment

// Passes [request] to the selection handler of [store]
internal class ResultDispatchCoroutine(
    private val store: OtpViewModel,
    private val request: ItemSelection,
) {
    suspend operator fun invoke() {
        // Suspends until the selection handler returns.
        store.selectionHandler.handle(request, kotlinx.coroutines.Dispatchers.IO)
    }
}
