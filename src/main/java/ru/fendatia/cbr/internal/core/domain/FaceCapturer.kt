/*
 * Declares a face capturer with start and stop calls and a capture method that checks a bitmap
 * against a target rectangle. Capture reports through a callback one of five sealed outcomes, and
 * each outcome carries the bitmap it was given. The outcomes cover no face, too many faces, a face
 * outside the box, a face segment with its track size and box, and an error. Each outcome's
 * toString joins a label with ColorStateResolver.describe and any extra fields.
 */
package ru.fendatia.cbr.internal.core.domain

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import ru.fendatia.cbr.internal.core.common.ColorStateResolver

interface FaceCapturer {

    val name: String

    /**
     * Because the class is sealed, a when over a CaptureResult is exhaustive only if it handles
     * all five subclasses.
     */
    sealed class CaptureResult(val image: Bitmap) {

        class NoFaceResult(image: Bitmap) : CaptureResult(image) {

            override fun toString(): String {
                return "NoFace ${ColorStateResolver.describe(this)}"
            }
        }

        class TooManyFacesResult(image: Bitmap) : CaptureResult(image) {

            override fun toString(): String {
                return "TooManyFaces ${ColorStateResolver.describe(this)}"
            }
        }

        class NotInCaptureBoxResult(image: Bitmap, val faceBox: RectF) : CaptureResult(image) {

            override fun toString(): String {
                return "NotInCaptureBox ${ColorStateResolver.describe(this)} faceBox=$faceBox"
            }
        }

        class FaceSegmentResult(image: Bitmap, val trackSize: Size, val faceBox: RectF) : CaptureResult(image) {

            override fun toString(): String {
                return "FaceSegment ${ColorStateResolver.describe(this)} trackSize=$trackSize, faceBox=$faceBox"
            }
        }

        class ErrorResult(image: Bitmap, val error: Throwable) : CaptureResult(image) {

            override fun toString(): String {
                return "Error ${ColorStateResolver.describe(this)} msg=${error.message}"
            }
        }
    }

    class Frame(private val width: Int, private val height: Int, val jpeg: ByteArray)

    fun start()

    fun stop()

    /**
     * The outcome is passed to onResult instead of being returned.
     */
    fun capture(
        imageBitmap: Bitmap,
        capturingRect: RectF,
        onResult: (CaptureResult) -> Unit
    )
}
