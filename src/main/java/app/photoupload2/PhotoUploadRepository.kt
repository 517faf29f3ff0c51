/*
 * Uploads an order's damage photos or a user's selfie with a capture time, returning a Result.
 */
package app.photoupload2

import java.time.OffsetDateTime

interface PhotoUploadRepository {
    suspend fun sendDamagePhotos(photoPaths: List<String>, orderId: String, dateOfPhotos: OffsetDateTime): Result<Unit>
    suspend fun sendUserSelfie(photoPath: String, orderId: String, dateOfPhotos: OffsetDateTime): Result<Unit>
}
