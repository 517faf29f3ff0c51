/*
 * Provides extension helpers that fetch frames from MediaMetadataRetriever with a preferred bitmap
 * config. The time-based helpers pass the config only on API 30 and above, and older versions fall
 * back to the overloads without one.
 */
package media.retriever

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaMetadataRetriever.BitmapParams
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * This needs API 30 itself, so callers must check the version first; it has no fallback.
 */
@RequiresApi(Build.VERSION_CODES.R)
fun MediaMetadataRetriever.getFrameAtIndexWithConfig(
    frameIndex: Int,
    config: Bitmap.Config,
): Bitmap? = getFrameAtIndex(frameIndex, BitmapParams().apply { preferredConfig = config })

@SuppressLint("NewApi")
fun MediaMetadataRetriever.getFrameAtTimeWithConfig(
    timeUs: Long,
    option: Int,
    config: Bitmap.Config,
): Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    getFrameAtTime(timeUs, option, BitmapParams().apply { preferredConfig = config })
} else {
    // Below API 30 the config argument is dropped, so the retriever chooses the returned bitmap's
    // format.
    getFrameAtTime(timeUs, option)
}

@SuppressLint("NewApi")
fun MediaMetadataRetriever.getScaledFrameAtTimeWithConfig(
    timeUs: Long,
    option: Int,
    dstWidth: Int,
    dstHeight: Int,
    config: Bitmap.Config,
): Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    getScaledFrameAtTime(timeUs, option, dstWidth, dstHeight, BitmapParams().apply { preferredConfig = config })
} else {
    getScaledFrameAtTime(timeUs, option, dstWidth, dstHeight)
}
