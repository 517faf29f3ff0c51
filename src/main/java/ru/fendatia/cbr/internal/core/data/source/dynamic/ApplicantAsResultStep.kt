package ru.fendatia.cbr.internal.core.data.source.dynamic

import ru.fendatia.cbr.internal.core.data.model.Applicant

/** Шаг getApplicantAsResult: получение заявителя из источника заявителя. */
internal suspend fun DataRepositoryImpl.applicantAsResultStep(
    onlyCache: Boolean,
    id: String
): Result<Applicant> {
    // Failures come back inside the Result rather than being thrown; onlyCache is passed through
    // unchanged.
    return applicantSource().get(onlyCache, id)
}
