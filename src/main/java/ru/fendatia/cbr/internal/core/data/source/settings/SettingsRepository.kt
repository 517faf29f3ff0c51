package ru.fendatia.cbr.internal.core.data.source.settings

/** What the SDK keeps on the device between launches. */
interface SettingsRepository {
    /** The applicant of the last launch, if any. */
    suspend fun getApplicantId(): String?
}
