/*
 * Saves an image path for a car and order, flagged when it is a selfie.
 */
package inspection.usecase

import inspection.InspectionImageRepository

class UploadInspectionPhotoUseCase(private val repository: InspectionImageRepository) {

    suspend fun uploadPhoto(carId: String, orderId: String, imagePath: String, isSelfie: Boolean) =
        repository.saveImage(carId, orderId, imagePath, isSelfie)

}
