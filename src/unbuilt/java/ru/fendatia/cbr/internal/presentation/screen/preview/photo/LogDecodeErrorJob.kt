package ru.fendatia.cbr.internal.presentation.screen.preview.photo

import kotlinx.coroutines.CoroutineScope
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.log.LoggerType
import ru.fendatia.cbr.internal.log.toTag

/**
 * Logs a PDF decode failure at error level to the KIBANA logger with a fixed message.
 */
internal class LogDecodeErrorJob(val error: Throwable) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        AppLog
            .logger(LoggerType.KIBANA)
            .e(
                tag = scope.toTag(),
                tr = error,
                message = "Can't decode PDF"
            )
    }
}
