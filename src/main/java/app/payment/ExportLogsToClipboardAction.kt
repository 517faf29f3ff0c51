/*
 * When invoked, copies a log file from an SDK_logs folder under the first external files directory
 * to the system clipboard as plain text. The folder is created first if it is missing.
 */
package app.payment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE

import androidx.core.content.ContextCompat

import java.io.File

import spay.ui.DatabaseGateway

internal class ExportLogsToClipboardAction(
    private val fragment: DatabaseGateway
) : () -> Unit {
    override fun invoke() {
        // Every exception inside is caught and dropped, including a failed cast, a missing context
        // or an empty directory array, so invoking this never throws.
        runCatching {
            val clipboard = fragment.requireContext().getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val folder =
                ContextCompat.getExternalFilesDirs(this.fragment.requireContext(), null).first()
            val file = File(folder, "SDK_logs")
            if (!file.exists()) {
                file.mkdir()
            }
            val logFile = File(file, "")
            // When the log file is absent, nothing is copied and the clipboard is left unchanged.
            if (logFile.exists()) {
                val logs = DatabaseGateway.readLogs(logFile)
                val clip = ClipData.newPlainText("Log", logs)

                clipboard.setPrimaryClip(clip)
            }
        }
        return
    }
}
