/*
 * Returns the image repository's getImages result unchanged, as a suspending call.
 */
package inspection.usecase

import inspection.InspectionImageRepository

class GetAllInspectionItemsUseCase(private val repository: InspectionImageRepository) {
    suspend operator fun invoke() = repository.getImages()
}
