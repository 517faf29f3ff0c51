/*
 * Converts frame rates between the capture and encode sides with a capture-to-encode ratio: encode
 * rates are multiplied by it, capture rates divided, and both are rounded to the nearest integer.
 * A null ratio returns the input unchanged, and so does a special ratio, which also logs a
 * warning.
 */
package camera

import android.util.Rational
import androidx.camera.core.Logger
import kotlin.math.roundToInt

/** Scales frame rates by a capture-to-encode ratio; invalid or missing ratios leave the rate unchanged. */
fun scaleEncodeRate(encodeRate: Int, captureToEncodeRatio: Rational?): Int =
    if (captureToEncodeRatio == null) {
        encodeRate
    } else if (isInvalidRatio(captureToEncodeRatio)) {
        Logger.w(TAG, "Invalid capture-to-encode ratio: $captureToEncodeRatio")
        encodeRate
    } else {
        (encodeRate * captureToEncodeRatio.toFloat()).roundToInt()
    }

/**
 * This is the inverse of scaleEncodeRate: 30 with ratio 1/2 gives 30 / 0.5 = 60 here, but 15
 * there.
 */
fun scaleCaptureRate(captureRate: Int, captureToEncodeRatio: Rational?): Int =
    if (captureToEncodeRatio == null) {
        captureRate
    } else if (isInvalidRatio(captureToEncodeRatio)) {
        Logger.w(TAG, "Invalid capture-to-encode ratio: $captureToEncodeRatio")
        captureRate
    } else {
        (captureRate / captureToEncodeRatio.toFloat()).roundToInt()
    }

/**
 * Only the four special constants are rejected, so finite negative ratios still pass.
 */
private fun isInvalidRatio(ratio: Rational): Boolean =
    ratio == Rational.NaN ||
        ratio == Rational.ZERO ||
        ratio == Rational.NEGATIVE_INFINITY ||
        ratio == Rational.POSITIVE_INFINITY

private const val TAG = "CaptureEncodeRates"
