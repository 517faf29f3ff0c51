/*
 * Deletes one stored inspection image by id through the image repository.
 */
package inspection.usecase

import inspection.InspectionImageRepository

class DeleteInspectionUseCase(private val repository: InspectionImageRepository) {
    suspend fun delete(id: Long) {
        repository.deleteImage(id)
    }
}
