package documents

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a PDF document's address in the app the system offers for PDFs; throws when none can open it. */
object PdfOpener {
    fun open(uri: Uri, context: Context) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
