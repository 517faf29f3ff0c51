/*
 * Returns the image repository's getAllImages result unchanged, as a suspending call.
 */
package inspection.usecase

import inspection.InspectionImageRepository

class GetInspectionItemsUseCase(private val repository: InspectionImageRepository) {
    suspend operator fun invoke() = repository.getAllImages()
}
