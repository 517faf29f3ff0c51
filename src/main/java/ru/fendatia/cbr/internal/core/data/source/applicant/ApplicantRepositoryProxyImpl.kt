/*
 * Sends applicant status changes to one of two remote sources, chosen from what
 * DynamicDataRepository holds at call time. A config with an auth actionId sends setPending and
 * setAllowChecks to ActionDataSource. Otherwise setPending and setApplicantLanguage fall back to
 * the cached applicant's id and ApplicantRemoteDataSource. Every read goes through runCatching, so
 * a failing read counts as absent rather than throwing.
 */
package ru.fendatia.cbr.internal.core.data.source.applicant

import ru.fendatia.cbr.internal.core.FendatiaLogger
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.AllowChecksRequest
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository

internal class ApplicantRepositoryProxyImpl(
    private val applicantDataSource: ApplicantRemoteDataSource,
    private val actionDataSource: ActionDataSource,
    private val dataRepository: DynamicDataRepository,

    ): ApplicantRepository2 {

    /**
     * Each call reads the config again; setPending and setAllowChecks reach it twice, once here and
     * once in acquireActionId.
     */
    private suspend fun checkConfigLoaded(): Boolean {
        return runCatching { dataRepository.getConfig() }.getOrNull() != null
    }

    private suspend fun acquireActionId(): String? {
        // A thrown read, a null config, a missing auth block or a null actionId all yield null
        // here.
        return runCatching { dataRepository.getConfig() }.getOrNull()?.auth?.actionId
    }

    private suspend fun acquireApplicantId(): String? {
        return runCatching { dataRepository.getApplicant() }.getOrNull()?.id
    }

    override suspend fun setApplicantLanguage(language: String) {
        // With no applicant id, the language update is skipped without any log.
        acquireApplicantId()?.let { entityId ->
            applicantDataSource.updateLanguage(entityId, language)
        }
    }

    override suspend fun setPending(): Boolean {
        if (!checkConfigLoaded()) {
            FendatiaLogger.error("ApplicantRepositoryProxy", "setPending: config NOT loaded")
            return false
        }

        // The action path wins whenever an actionId exists, and the applicant id is not read in
        // that case.
        acquireActionId()?.let { actionId ->
            return actionDataSource.setPending(actionId)
        }

        val entityId = acquireApplicantId()
        if (entityId == null) {
            FendatiaLogger.error("ApplicantRepositoryProxy", "setPending: missing entity id")
            return false
        }

        return applicantDataSource.setPending(entityId)
    }

    override suspend fun setAllowChecks(data: AllowChecksRequest) {
        if (!checkConfigLoaded()) {
            FendatiaLogger.error(
                "ApplicantRepositoryProxy",
                "setAllowChecks: config NOT loaded"
            )
            return
        }

        acquireActionId()?.let { actionId ->
            return actionDataSource.setAllowChecks(actionId, data)
        }

        // Reached when the config has no actionId: this throws IllegalStateException instead of
        // returning, unlike setPending.
        error("setAllowChecks: NOT supported for applicants")
    }
}
