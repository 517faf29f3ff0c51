package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlin.coroutines.Continuation

internal class RetryLimitCoroutine(
    private val presenter: PaymentPresenter,
    private val request: PaymentOrderParams,
    private val scope: CoroutineDispatcher,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> BaseHolder {
    override suspend fun invoke(coroutineScope: CoroutineScope): BaseHolder = run()

    /**
     * After three retries the fourth call returns the pay result that retries are spent; retries
     * suspend forever until cancelled.
     */
    suspend fun run(): BaseHolder {
        // Не более трёх повторных запусков, после этого возвращаем результат без повторов
        if (presenter.retryCount < 3) {
            presenter.retryCount++
            presenter.execute(request, scope)
            awaitCancellation()
        } else {
            return HandlePayResult(RetriesDisabledResult)
        }
    }
}
