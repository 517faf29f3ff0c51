/*
 * Reports a failed PDF decode as an error through the KIBANA logger, carrying the original
 * throwable. The coroutine scope passed in only supplies the log tag.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo

import kotlinx.coroutines.CoroutineScope
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.log.LoggerType
import ru.fendatia.cbr.internal.log.TAG

internal class LogDecodeErrorJob(val error: Throwable) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        AppLog
            .forTypes(LoggerType.KIBANA)
            .e(
                tag = scope.TAG,
                throwable = error,
                message = "Can't decode PDF"
            )
    }
}
