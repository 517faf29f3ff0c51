/*
 * Firebase messaging service that lets the base class handle each incoming message and each
 * refreshed token first, then forwards them to the injected handler.
 */
package dalrodex.today.push.domain

import com.google.firebase.messaging.RemoteMessage
import app.push.BasePushService
import javax.inject.Inject

class PushService : Hilt_PushService() {

    /**
     * Injected in onCreate, before the first message or token arrives.
     */
    @Inject
    lateinit var messageHandler: BasePushService

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Only the message's data map is passed on; its other fields are not forwarded.
        messageHandler.onMessageReceived(remoteMessage.data)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        messageHandler.onNewToken(token)
    }

}
