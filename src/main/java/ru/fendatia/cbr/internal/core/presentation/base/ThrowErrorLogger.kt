/*
 * Logs the given error at error level to the KIBANA logger only, tagged from the calling coroutine
 * scope.
 */
package ru.fendatia.cbr.internal.core.presentation.base

import kotlinx.coroutines.CoroutineScope
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.log.TAG
import ru.fendatia.cbr.internal.log.LoggerType

// Отправка ошибки в лог KIBANA
internal class ThrowErrorLogger(private val error: Throwable) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null message is logged as an empty string, and the throwable itself is still passed
        // along.
        AppLog.forTypes(LoggerType.KIBANA).e(
            scope.TAG, error.message ?: "", error
        )
    }
}
