/*
 * Persists inspection photo records through InspectionImageDao and returns InspectionImage models.
 * saveImage stamps and inserts one row, each read method maps DAO rows through toImageModel, and
 * deleteImage passes a row id straight to the DAO.
 */
package app.finishorder

import inspection.InspectionImage
import inspection.InspectionImageRepository
import app.inspection.data.InspectionImageDao
import dalrodex.today.inspection.data.db.InspectionImageEntity
import java.time.Instant

class InspectionImageRepositoryImpl(
    private val inspectionImageDao: InspectionImageDao
) : InspectionImageRepository {

    override suspend fun saveImage(
        carId: String,
        orderId: String,
        imagePath: String,
        isSelfie: Boolean
    ): InspectionImage {
        // Epoch milliseconds from the system clock, recorded as the save time.
        val timestamp = Instant.now().toEpochMilli()
        val entity = InspectionImageEntity(
            carId = carId,
            orderId = orderId,
            imagePath = imagePath,
            isSelfie = isSelfie,
            timestamp = timestamp
        )
        val generatedId = inspectionImageDao.insertImage(entity)
        // Passes the id returned by insertImage so the model carries it in place of the id field
        // of the entity built before the insert.
        return toImageModel(entity, roomId = generatedId)
    }

    override suspend fun getImagesByCarAndOrder(
        carId: String,
        orderId: String,
        isSelfie: Boolean
    ): List<InspectionImage> {
        val entities = when (isSelfie) {
            // The selfie lookup calls getSelfieImages, which takes no car or order arguments;
            // other lookups filter by both ids.
            true -> inspectionImageDao.getSelfieImages()
            else -> inspectionImageDao.getImagesForOrder(carId, orderId)
        }

        return entities.map { toImageModel(it) }
    }

    override suspend fun deleteImage(id: Long) {
        inspectionImageDao.deleteImage(id = id)
    }

    override suspend fun getImages(): List<InspectionImage> {
        // Returns selfie rows only.
        return inspectionImageDao.getSelfieImages().map { toImageModel(it) }
    }

    override suspend fun getAllImages(): List<InspectionImage> {
        // Returns non-selfie rows only.
        return inspectionImageDao.getNonSelfieImages().map { toImageModel(it) }
    }

    private fun toImageModel(
        entity: InspectionImageEntity,
        roomId: Long? = null
    ) = InspectionImage(
        id = roomId ?: entity.id,
        carId = entity.carId,
        imagePath = entity.imagePath,
        isSelfie = entity.isSelfie,
        orderId = entity.orderId,
        timestamp = entity.timestamp
    )
}
