/*
 * Reports push statuses to the push API. savePushId launches a tapped report in the application
 * scope and returns at once.
 */
package evrolor

import app.notification2.PushEvent
import evrolor.push.PushApi
import evrolor.push.PushRequest
import evrolor.push.PushStatus
import evrolor.push.PushesRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EvroLorRepositoryImpl(
    private val api: PushApi,
    private val applicationScope: CoroutineScope,
) : EvroLorRepository {

    override fun savePushId(pushId: String) {
        applicationScope.launch { updatePushStatus(pushId, PushEvent.TAPPED) }
    }

    /**
     * PushStatus.valueOf(event.name) needs a PushStatus constant with the same name as each
     * PushEvent, or it throws IllegalArgumentException.
     */
    override suspend fun updatePushStatus(pushId: String?, event: PushEvent): Result<Unit> =
        api.updatePushes(PushesRequest(listOfNotNull(pushId).map { PushRequest(it, PushStatus.valueOf(event.name)) }))
}
