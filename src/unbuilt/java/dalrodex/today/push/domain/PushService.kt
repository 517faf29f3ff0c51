package dalrodex.today.push.domain

import com.google.firebase.messaging.RemoteMessage
import app.push.BasePushService
import messaging.PushMessagingService

class PushService : PushMessagingService() {

    /**
     * This must be assigned before the first message or token arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageHandler: BasePushService

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        messageHandler.onMessageReceived(remoteMessage.data)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        messageHandler.onNewToken(token)
    }

}
