/*
 * Records a caught exception as a failed SDK state through the repository's setState and hands it
 * back unchanged, so BaseUseCase can wrap it in Result2.Failure. Only CBRException subtypes are
 * also passed to the optional global error handler in AppSettings. Exceptions of any other type
 * change no state.
 */
package ru.fendatia.cbr.internal.core.domain.base

import ru.fendatia.cbr.core.data.model.CBRApplicantNotFoundException
import ru.fendatia.cbr.core.data.model.CBRConfigNotFoundException
import ru.fendatia.cbr.core.data.model.CBRException
import ru.fendatia.cbr.core.data.model.CBRSDKState
import ru.fendatia.cbr.internal.core.common.AppSettings
import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.log.TAG

internal fun CommonRepository.handleException(
    exception: Exception,
): Exception {
    when (exception) {
        is CBRException -> {
            when (exception) {
                is CBRException.Api -> {
                    // An API code of 401 sets Unauthorized, while any other code, such as 500,
                    // sets Unknown wrapping the exception.
                    when (exception.code) {
                        401 -> CBRSDKState.Failed.Unauthorized
                        else -> CBRSDKState.Failed.Unknown(exception)
                    }.also {
                        setState(it)
                    }
                }
                is CBRException.Unknown -> setState(
                    CBRSDKState.Failed.Unknown(exception),
                )
                is CBRException.Network -> setState(
                    CBRSDKState.Failed.NetworkError(cause = exception),
                )
            }
            // Errors thrown by the handler are logged and swallowed, so the original exception is
            // still returned.
            try {
                AppSettings.errorHandler?.onError(exception)
            } catch (e: Exception) {
                AppLog.e(
                    tag = TAG,
                    message = e.message.orEmpty(),
                    throwable = e,
                )
            }
        }
        is CBRApplicantNotFoundException -> {
            setState(CBRSDKState.Failed.ApplicantNotFound(exception))
        }
        is CBRConfigNotFoundException -> {
            setState(CBRSDKState.Failed.InitialLoadingFailed(exception))
        }
    }
    // The same instance is returned whether or not a state was set.
    return exception
}

/** The same handling, for callers that pass the repository first. */
@JvmName("handleExceptionOf")
internal fun handleException(repository: CommonRepository, exception: Exception): Exception =
    repository.handleException(exception)
