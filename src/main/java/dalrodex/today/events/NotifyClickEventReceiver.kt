/*
 * Turns taps on the app's own notification actions into work, matching the incoming intent's
 * action against five fixed strings. Every recognized action cancels notification 1. The open
 * actions then launch SplashActivity, with or without the incoming URI, or hand the URI to any
 * ACTION_VIEW handler. Unrecognized actions fall through and change nothing.
 */
package dalrodex.today.events

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dalrodex.today.splash.SplashActivity

class NotifyClickEventReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Without both objects there is nothing to act on, so the broadcast is ignored.
        if (context == null || intent == null) return
        // If the service can't be obtained as a NotificationManager, the receiver returns before
        // the action switch, so even open actions won't launch anything.
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                ?: return

        when (intent.action) {
            ACTION_DELETE, ACTION_DISMISS -> {
                notificationManager.cancel(NOTIFICATION_ID)
                return
            }
            ACTION_OPEN_MAIN -> {
                val startActivity = Intent(context, SplashActivity::class.java)
                // A receiver's context isn't an activity, so Android requires NEW_TASK to start an
                // activity from here.
                startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                notificationManager.cancel(NOTIFICATION_ID)
                context.startActivity(startActivity)
                return
            }
            ACTION_OPEN_DEEPLINK -> {
                val intentDeeplink = Intent(
                    context,
                    SplashActivity::class.java
                )
                intentDeeplink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The incoming URI is passed on unchanged and is null when the broadcast carried
                // none.
                intentDeeplink.data = intent.data
                // Cancelling happens before the launch, so the notification disappears even if
                // starting the activity throws.
                notificationManager.cancel(NOTIFICATION_ID)
                context.startActivity(intentDeeplink)
                return
            }
            // This hands the incoming URI to whatever app handles ACTION_VIEW. If no handler
            // exists, the tap only cancels the notification.
            ACTION_OPEN_WEBLINK -> {
                val intentDeeplink = Intent(
                    Intent.ACTION_VIEW
                )
                intentDeeplink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intentDeeplink.data = intent.data
                notificationManager.cancel(NOTIFICATION_ID)
                try {
                    context.startActivity(intentDeeplink)
                } catch (e: ActivityNotFoundException) {
                    // No app can view the link; nothing else to do.
                }
                return
            }
        }
    }

    companion object {
        /**
         * These values are compared exactly with the incoming intent's action, so a mismatch
         * leaves the tap with no effect.
         */
        private const val ACTION_DELETE = "delete"
        private const val ACTION_DISMISS = "dismiss"
        private const val ACTION_OPEN_MAIN = "open_main"
        private const val ACTION_OPEN_DEEPLINK = "deeplink"
        private const val ACTION_OPEN_WEBLINK = "weblink"
        /**
         * Only this one id is ever cancelled, so other notifications from the app stay visible.
         */
        private const val NOTIFICATION_ID = 1
    }
}
