/*
 * Opens a URI with an ACTION_VIEW intent; if startActivity throws, for example when no activity
 * handles the intent, a long toast shows the not-found string. onComplete runs afterwards in both
 * cases.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import sid.sdk.auth.R

suspend fun openBrowserSuspend(
    context: Context,
    uri: Uri,
    onComplete: () -> Unit
) {
    val openFailed = runCatching {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = uri
        }
        context.startActivity(intent)
    }.isFailure

    if (openFailed) {
        val message = context.getString(R.string.browser_or_webview_not_found)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    onComplete()
}
