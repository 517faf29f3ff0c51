package app.registration

import android.content.Context
import android.content.Intent
import android.net.Uri

// Failures, such as no app to handle the intent, are ignored.
fun Context.sendSupportEmail() {
    runCatching {
        // The address goes in the mailto URI, which fills the recipient for ACTION_SENDTO.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null))
        intent.putExtra(Intent.EXTRA_EMAIL, "support@mail.example")
        startActivity(Intent.createChooser(intent, "Send email..."))
    }
}
