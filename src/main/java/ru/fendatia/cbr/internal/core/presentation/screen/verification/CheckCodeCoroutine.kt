/*
 * Verifies a confirmation code for a contact through checkCodeUseCase and mirrors the outcome in
 * the view model's loading and error state. On success the verification goes to
 * handleVerification. On failure the error is stored and turned into display text using the
 * fetched metadata.
 */
package ru.fendatia.cbr.internal.core.presentation.screen.verification

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import ru.fendatia.cbr.internal.core.common.ErrorMessages
import ru.fendatia.cbr.internal.core.presentation.base.BaseViewModel
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.log.LogTagProvider

internal suspend fun CBRVerificationStepViewModel.checkCodeCoroutine(
    scope: CoroutineScope,
    base: BaseViewModel,
    logTag: String,
    contact: String,
    code: String,
) {
    try {
        // The previous error is cleared first so that it is not shown while the new check runs.
        setErrorText(null)
        setLoading(true)

        val result = checkCodeUseCase.check(contact = contact, code = code)
        result.onSuccess { verification ->
            handleVerification(verification)
            setLoading(false)
        }.onFailure { error ->
            setError(error)
            val meta = fetchDynamicData()
            setErrorText(ErrorMessages.toMessage(error, meta))
            setLoading(false)
        }
    } catch (e: CancellationException) {
        // The log tag is derived from the coroutine scope
        AppLog.d(LogTagProvider.getLogTag(scope), "CancellationException happened")
    } catch (e: Exception) {
        base.handleError(e, logTag = logTag)
    }
}
