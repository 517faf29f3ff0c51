package ru.fendatia.cbr.internal.core.data.source.applicant

import ru.fendatia.cbr.internal.core.data.source.applicant.remote.AllowChecksRequest

/** The applicant's state on the verification server: its language, the pending mark, and consent to checks. */
internal interface ApplicantRepository2 {
    suspend fun setApplicantLanguage(language: String)

    /** Marks the applicant (or its action) as ready for review; false when the server could not be told. */
    suspend fun setPending(): Boolean

    suspend fun setAllowChecks(data: AllowChecksRequest)
}
