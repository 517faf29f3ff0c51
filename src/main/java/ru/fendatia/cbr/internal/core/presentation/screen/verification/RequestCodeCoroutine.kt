/*
 * Requests a confirmation code for a contact after checking email input and normalizing phone
 * numbers, then updates the view model's requesting, loading, error and step state. An invalid
 * email or a failed request sends the flow back to Step.INIT with an error text. Cancellation is
 * only logged at debug level, while other exceptions go to the base view model's handleError.
 */
package ru.fendatia.cbr.internal.core.presentation.screen.verification

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import ru.fendatia.cbr.internal.core.common.ErrorMessages
import ru.fendatia.cbr.internal.core.presentation.base.BaseViewModel
import ru.fendatia.cbr.internal.core.presentation.screen.base.ScreenValidators
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.log.LogTagProvider

internal suspend fun CBRVerificationStepViewModel.requestCodeCoroutine(
    scope: CoroutineScope,
    base: BaseViewModel,
    logTag: String,
    contact: String,
) {
    try {
        setRequesting(true)
        setErrorText(null)
        setLoading(true)

        // 1. Валидация Email
        if (identifierType == ValidationIdentifierType.EMAIL && !ScreenValidators.isValidEmail(contact)) {
            val msg = getErrorMessage("sns_confirmation_contact_email_isNotValid")
            setErrorText(msg)
            setStep(CBRVerificationStepViewModel.Step.INIT)
            setLoading(false)
            // Returning here skips the use case call, so an invalid email never reaches the
            // request.
            return
        }

        // 2. Нормализация телефона
        // Если PHONE: всегда добавляем ведущий "+", если его нет
        val finalContact = if (identifierType == ValidationIdentifierType.PHONE) {
            // For example, 79001234567 becomes +79001234567, while +79001234567 passes unchanged.
            if (contact.startsWith("+")) contact else "+$contact"
        } else {
            contact
        }

        // 3. Запрос к UseCase
        val result = contactUseCase.request(identifierType.type, finalContact)
        result.onSuccess { requestResult ->
            applyRequestState(handleRequest(requestResult))
            setLoading(false)
        }.onFailure { error ->
            setError(error)
            val meta = fetchDynamicData()
            setErrorText(ErrorMessages.toMessage(error, meta))
            setStep(CBRVerificationStepViewModel.Step.INIT)
            setLoading(false)
        }
    } catch (e: CancellationException) {
        // The log tag is derived from the coroutine scope
        AppLog.d(LogTagProvider.getLogTag(scope), "CancellationException happened")
    } catch (e: Exception) {
        // This branch only receives exceptions other than CancellationException, because the
        // earlier branch catches cancellation so it is not reported as an error.
        base.handleError(e, logTag = logTag)
    }
}
