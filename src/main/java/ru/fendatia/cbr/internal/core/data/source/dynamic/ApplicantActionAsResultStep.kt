package ru.fendatia.cbr.internal.core.data.source.dynamic

import ru.fendatia.cbr.internal.core.data.model.Applicant

/** Шаг getApplicantActionAsResult: получение действия заявителя из источника действий. */
internal suspend fun DataRepositoryImpl.applicantActionAsResultStep(
    onlyCache: Boolean,
    uuid: String
): Result<Applicant> {
    // Failures come back inside the Result rather than being thrown; onlyCache is passed through
    // unchanged.
    return actionSource().get(onlyCache, uuid)
}
