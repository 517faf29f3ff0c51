package ru.fendatia.cbr.internal.core.data.source.applicant

/** The verification server's applicant requests, by the applicant's id. */
internal interface ApplicantRemoteDataSource {
    suspend fun updateLanguage(applicantId: String, language: String)

    suspend fun setPending(applicantId: String): Boolean
}
