package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.awaitCancellation

internal class RetryLimitCoroutine(
    private val presenter: PayPresenter,
    private val request: PayRequest,
    private val scope: CoroutineDispatcher
) {
    /**
     * After three retries the fourth call returns the base route; retries suspend forever until
     * cancelled.
     */
    suspend fun run(): Any {
        // Не более трёх повторных запусков, после этого возвращаем базовый маршрут
        if (presenter.retryCount < 3) {
            presenter.retryCount++
            presenter.execute(request, scope)
            awaitCancellation()
        } else {
            return HandlePayResult(BaseRoute)
        }
    }
}
