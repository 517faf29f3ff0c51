/*
 * Lazily creates one Handler on the main looper, and packs a drawable's intrinsic width and height
 * into a single Compose Size value, which is Size.Unspecified when either dimension is negative.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.graphics2

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

/**
 * LazyThreadSafetyMode.NONE takes no lock, so the first access must not race across threads.
 */
private val mainHandlerLazy = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

internal fun Drawable.intrinsicSize(): Long {
    return computeIntrinsicSize(this)
}

internal fun getMainHandler(): Handler {
    return mainHandlerLazy.value
}

// A negative intrinsic dimension means the drawable has no intrinsic size.
private fun computeIntrinsicSize(drawable: Drawable): Long {
    val intrinsicWidth = drawable.intrinsicWidth
    val intrinsicHeight = drawable.intrinsicHeight
    return if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        // For example, a 48 by 24 drawable yields Size(48f, 24f) packed into one Long.
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat()).packedValue
    } else {
        Size.Unspecified.packedValue
    }
}
