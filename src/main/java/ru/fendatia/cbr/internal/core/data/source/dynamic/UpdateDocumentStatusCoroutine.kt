/*
 * Reads the document status level, runs the two action jobs concurrently, then reads the level
 * again and notifies levelUpdater only if it changed. Any exception is logged and swallowed, which
 * also skips finishUpdate for that run.
 */
package ru.fendatia.cbr.internal.core.data.source.dynamic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import ru.fendatia.cbr.internal.core.SdkLogger
import ru.fendatia.cbr.internal.log.AppLog

private const val TAG = "DataRepository"

internal class UpdateDocumentStatusCoroutine(
    private val repository: DataRepositoryImpl,
    private val scope: CoroutineScope
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(receiver: CoroutineScope) {
        try {
            val firstLevel = firstLevel()

            // coroutineScope waits for both jobs; if one fails, the other is cancelled and the
            // error reaches the catch below.
            coroutineScope {
                val actionFirstJob = async(block = ActionFirstJob(repository))
                val actionSecondJob = async(block = ActionSecondJob(repository))

                awaitAll(
                    actionFirstJob,
                    actionSecondJob
                )
            }

            val currentLevel = firstLevel()
            // A level counts as changed only when a new, non-null level differs from the old one
            val isLevelChanged = currentLevel != firstLevel && currentLevel != null
            SdkLogger.debug(TAG,"level changed $isLevelChanged")
            // For example, level A before and B after gives true, while A before and null after
            // gives false and no update.
            if (isLevelChanged) {
                repository.levelUpdater.update(isLevelChanged)
            }

            repository.finishUpdate()

        } catch (e: Throwable) {
            SdkLogger.debug(TAG, "updateDocumentStatusAndApplicantAction: update error ${e.message}")
            AppLog.v(TAG, "update exception: ${e}")
        }
    }

    /**
     * getStatus is called with false; the result is null when the status has no data or its data
     * has no level.
     */
    private suspend fun firstLevel() =
        repository.documentStatusSource.getStatus(false).data()
        ?.level()
}
