package helpers

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the user's mail app on a new message to the given address; nothing happens without one. */
object MailHelper {
    @JvmStatic
    fun sendEmail(email: String, context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
        runCatching { context.startActivity(Intent.createChooser(intent, null)) }
    }
}
