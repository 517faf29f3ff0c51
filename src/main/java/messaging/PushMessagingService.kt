package messaging

import com.google.firebase.messaging.FirebaseMessagingService

/**
 * The app's base for the Firebase messaging service: the manifest's push service extends it and
 * hands each message and new token on to its handler.
 */
open class PushMessagingService : FirebaseMessagingService()
