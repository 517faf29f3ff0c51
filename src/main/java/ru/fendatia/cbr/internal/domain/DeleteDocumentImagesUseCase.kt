/*
 * Deletes document images for the current applicant, fetching the applicant first to get its id.
 * It returns the ids that were deleted, or a failure mapped through handleException.
 */
package ru.fendatia.cbr.internal.domain

import ru.fendatia.cbr.internal.core.data.source.applicant.ApplicantRepository
import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository
import ru.fendatia.cbr.internal.core.domain.base.handleException

class DeleteDocumentImagesUseCase(
    private val dataRepository: DynamicDataRepository,
    private val commonRepository: CommonRepository,
    private val applicantRepository: ApplicantRepository,
) {
    suspend operator fun invoke(
        imageIds: List<String>,
    ): Result<List<String>> {
        return try {
            // Получаем аппликанта
            val applicant = dataRepository.getApplicant()
            val applicantId = applicant.applicantId

            // Удаляем фото
            val result = mutableListOf<String>()
            // Deletions run one at a time. If one throws, including an id that fails toInt,
            // earlier deletions are not rolled back here and the call returns failure with no
            // partial list.
            for (id in imageIds) {
                applicantRepository.deleteDocumentImage(
                    applicantId = applicantId,
                    imageId = id.toInt(),
                )
                result.add(id)
            }
            Result.success(result)
        } catch (e: Exception) {
            Result.failure(handleException(commonRepository, e))
        }
    }
}
