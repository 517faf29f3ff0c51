/*
 * A suspend block that sends one error, with its message and exception, only to the KIBANA logger,
 * tagged by the scope it runs in.
 */
package ru.fendatia.cbr.internal.presentation.screen.questionnary.model

import kotlinx.coroutines.CoroutineScope
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.log.TAG
import ru.fendatia.cbr.internal.log.LoggerType

internal class SendLogCoroutine(
    private val message: String,
    private val exception: Exception
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        AppLog.forTypes(LoggerType.KIBANA)
            .e(coroutineScope.TAG, this.message, this.exception)
    }
}
