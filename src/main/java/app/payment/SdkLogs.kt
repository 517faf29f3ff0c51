package app.payment

import androidx.core.content.ContextCompat
import java.io.File

/**
 * The SDK's log as its log screen (`DatabaseGateway`, through `StateLoader`) shows it: the text of the
 * files in `SDK_logs` under the app's first external files folder (where `ExportLogsToClipboardAction`
 * looks for it), in name order; empty when there are none.
 */
internal fun AppContextHolder.LoadPageBlock(): String {
    val folder = File(ContextCompat.getExternalFilesDirs(context, null).first(), "SDK_logs")
    return folder.listFiles()?.filter { it.isFile }?.sortedBy { it.name }?.joinToString("\n") { it.readText() } ?: ""
}
