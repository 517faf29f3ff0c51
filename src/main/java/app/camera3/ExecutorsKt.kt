/*
 * Returns the context's main executor on API 28 and above, and a handler-backed MainThreadExecutor
 * on older versions.
 */
package app.camera3

import android.content.Context
import android.os.Build
import java.util.concurrent.Executor

fun Context.compatMainExecutor(): Executor = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> mainExecutor
    else -> MainThreadExecutor(this)
}
