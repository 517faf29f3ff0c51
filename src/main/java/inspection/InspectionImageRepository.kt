/*
 * Suspending store for inspection photos; saving returns the created record, and one lookup
 * filters by car, order and selfie flag.
 */
package inspection

interface InspectionImageRepository {
    suspend fun saveImage(carId: String, orderId: String, imagePath: String, isSelfie: Boolean): InspectionImage
    suspend fun getImages(): List<InspectionImage>
    suspend fun getAllImages(): List<InspectionImage>
    suspend fun deleteImage(id: Long)
    suspend fun getImagesByCarAndOrder(carId: String, orderId: String, isSelfie: Boolean): List<InspectionImage>
}
