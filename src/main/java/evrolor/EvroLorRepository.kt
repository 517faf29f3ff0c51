package evrolor

import app.notification2.PushEvent

/**
 * Reports to the server what became of a push: delivered to the device, or tapped by the user.
 */
interface EvroLorRepository {
    /** The push with this id opened the app: its tapped status is sent in the background. */
    fun savePushId(pushId: String)

    /** A null id sends an empty list of statuses. */
    suspend fun updatePushStatus(pushId: String?, event: PushEvent): Result<Unit>
}
