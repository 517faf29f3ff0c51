package textmenu

import android.app.PendingIntent
import android.content.Context
import android.view.textclassifier.TextClassification

/** Starts what the text toolbar's assist items offer (`TextClassificationMenu`). */
internal object TextClassificationLauncher {
    /** Starts the classification's own intent; one without an intent starts nothing. */
    @Suppress("DEPRECATION")
    fun launch(context: Context, textClassification: TextClassification) {
        textClassification.intent?.let { context.startActivity(it) }
    }

    /** Sends a remote action's intent; one that was cancelled meanwhile is dropped. */
    fun sendPendingIntent(pendingIntent: PendingIntent) {
        try {
            pendingIntent.send()
        } catch (_: PendingIntent.CanceledException) {
        }
    }
}
