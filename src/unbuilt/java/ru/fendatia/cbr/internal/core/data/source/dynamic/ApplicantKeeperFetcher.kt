package ru.fendatia.cbr.internal.core.data.source.dynamic

import ru.fendatia.cbr.internal.core.data.model.Applicant
import ru.fendatia.cbr.internal.core.data.model.remote.response.toApplicantKeeper

/**
 * Fetches the keeper for the given tab label, falling back to the configured default label when it
 * is null, and converts it with toApplicantKeeper; the current applicant is ignored.
 */
internal class ApplicantKeeperFetcher(
    private val repository: DataRepositoryImpl
) : suspend (String?, Applicant) -> Applicant {

    override suspend fun invoke(tabLabel: String?, current: Applicant): Applicant =
        toApplicantKeeper(repository.commonDataSource.fetchKeeper(tabLabel ?: repository.config.defaultLabel()))
}
