/*
 * Fetches the action for the given tab level, falling back to the configured default level when it
 * is null, and converts it with toApplicant; the current applicant is ignored.
 */
package ru.fendatia.cbr.internal.core.data.source.dynamic

import ru.fendatia.cbr.internal.core.data.model.Applicant
import ru.fendatia.cbr.internal.core.data.model.remote.response.toApplicant

internal class ApplicantActionFetcher(
    private val repository: DataRepositoryImpl
) : suspend (String?, Applicant) -> Applicant {

    override suspend fun invoke(tabLevel: String?, current: Applicant): Applicant =
        toApplicant(repository.commonDataSource.fetchAction(tabLevel ?: repository.config.defaultLevel()))
}
