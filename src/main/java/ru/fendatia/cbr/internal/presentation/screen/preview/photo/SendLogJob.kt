/*
 * Sends a caller-supplied message and exception as an error entry to the KIBANA logger. The
 * coroutine scope passed in is used only to derive the log tag.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo

import kotlinx.coroutines.CoroutineScope
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.log.LoggerType
import ru.fendatia.cbr.internal.log.TAG

internal class SendLogJob(val message: String, val error: Exception) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        AppLog
            .forTypes(LoggerType.KIBANA)
            .e(
                tag = scope.TAG,
                message = message,
                throwable = error
            )
    }
}
