/*
 * Declares suspend operations to list inspection images by selfie flag or by car and order, insert
 * one and get its row id, and delete one by id.
 */
package app.inspection.data

import dalrodex.today.inspection.data.db.InspectionImageEntity

/**
 * DAO for stored inspection images.
 */
interface InspectionImageDao {
  suspend fun getSelfieImages(): List<InspectionImageEntity>

  suspend fun getNonSelfieImages(): List<InspectionImageEntity>

  suspend fun getImagesForOrder(carId: String, orderId: String): List<InspectionImageEntity>

  suspend fun deleteImage(id: Long)

  suspend fun insertImage(entity: InspectionImageEntity): Long
}
