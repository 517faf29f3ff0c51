/*
 * Checks a verification code: gets a value from settingsRepository.getApplicantId(), passes it
 * with the verification id and code to applicantRepository.verifyCode(), and returns the response
 * as a Result.
 */
package ru.fendatia.cbr.internal.core.domain

import ru.fendatia.cbr.internal.core.data.source.applicant.ApplicantRepository
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.VerificationResponse
import ru.fendatia.cbr.internal.core.data.source.settings.SettingsRepository

class CheckCodeUseCase(
    private val settingsRepository: SettingsRepository,
    private val applicantRepository: ApplicantRepository
) {

    suspend operator fun invoke(verificationId: String, code: String): Result<VerificationResponse> {
        return try {
            val settingsWrapper = settingsRepository.getApplicantId()
            val info = applicantRepository.verifyCode(settingsWrapper, verificationId, code)
            Result.success(info)
        } catch (e: Exception) {
            // Any Exception from either repository call comes back as a failure instead of being
            // thrown to the caller.
            Result.failure(e)
        }
    }
}
