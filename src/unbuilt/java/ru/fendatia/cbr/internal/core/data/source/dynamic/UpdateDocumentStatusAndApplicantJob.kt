package ru.fendatia.cbr.internal.core.data.source.dynamic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ru.fendatia.cbr.internal.core.FendatiaLogger
import ru.fendatia.cbr.internal.log.AppLog

internal class UpdateDocumentStatusAndApplicantJob(
    private val repository: DataRepositoryImpl,
    private val coroutineScope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The level is read before the updates so a change can be detected afterwards.
            val fetchResponse = repository.documentStatusSource.fetch(attachLogo = false)
            val newLevel = fetchResponse.data?.level

            // Applicant and document status update concurrently; a failure in either propagates
            // here and skips the rest.
            awaitAll(
                coroutineScope.async {
                    repository.applicantSource.update()
                },
                coroutineScope.async {
                    repository.documentStatusSource.update()
                },
            )

            val updatedFetchResponse = repository.documentStatusSource.fetch(attachLogo = false)
            val udpatedNewLevel = updatedFetchResponse.data?.level
            val oldAndNewLevelNotSame = udpatedNewLevel != newLevel
            // A level that becomes null does not count as a change, so the level is not reloaded
            // then.
            val isLevelChanged = oldAndNewLevelNotSame && udpatedNewLevel != null
            FendatiaLogger.debug(tag = "DataRepository", message = "level changed $isLevelChanged")

            if (isLevelChanged) {
                repository.levelSource.update(true)
            }
            repository.reloadAfterUpdate()
        } catch (t: Throwable) {
            FendatiaLogger.debug(tag = "DataRepository", message = "updateDocumentStatusAndApplicant: update error ${t.message}")
            AppLog.v("DataRepository", "update exception: $t")
        }
    }
}
