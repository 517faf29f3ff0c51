package ru.fendatia.cbr.internal.core.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import androidx.core.content.ContextCompat

/** The SDK's global state under the name its views use: the host's handlers. */
typealias CBRGlobalState = AppSettings

/** Opens [uri] in the app that handles it; false when there is none. */
internal fun Context.openUri(uri: Uri): Boolean = try {
    startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    true
} catch (e: ActivityNotFoundException) {
    false
}

/** The colour that the theme gives [attr]; crimson when the theme sets none. */
internal fun Context.resolveColor(attr: Int): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) return 0xFFDC143C.toInt()
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}
