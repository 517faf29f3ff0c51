/*
 * Defines the selfie-with-passport operations: uploading the photo, checking a verification
 * order's status, and a stored timer that decides when a new selfie is due.
 */
package app.selfie.data

import androidx.datastore.preferences.core.Preferences
import app.selfie.response.SelfieStatusResponse

interface SelfieRepository {

    suspend fun sendUserSelfieWithPassport(imageUrl: String): Result<Unit>

    suspend fun checkSelfieStatus(orderId: String): Result<SelfieStatusResponse>

    suspend fun needToUpdateSelfie(): Boolean

    suspend fun startSelfieTimer(): Preferences

    suspend fun stopSelfieTimer(): Preferences
}
