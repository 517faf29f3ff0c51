/*
 * Estimates how far a bitmap is rotated in its plane by running ML Kit face detection and taking
 * the first face's head Z Euler angle as whole degrees. A detector client is built on each call,
 * and suspendCancellableCoroutine turns the callback-based task into a suspend result. Each
 * listener closes the client before resuming. A missing face or a cancelled task resumes with 0.
 */
package ru.fendatia.cbr.internal.core.common

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resumeWithException

internal class MLKitDocumentRotationDetector : RotationDetector {
    /**
     * Any thrown error other than coroutine cancellation, including a failed detection, yields 0 degrees.
     */
    override suspend fun detectRotation(bitmap: Bitmap): Int = runCatching {
        val client = FaceDetection.getClient(
            FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                .build(),
        )
        // Rotation 0 is passed, so the angle is measured against the bitmap as stored.
        val image = InputImage.fromBitmap(bitmap, 0)
        suspendCancellableCoroutine { continuation ->
            client
                .process(image)
                .addOnCanceledListener {
                    client.close()
                    // A cancelled detection task resumes normally with 0 rather than with an
                    // error.
                    continuation.resume(0, null)
                }.addOnFailureListener { e ->
                    client.close()
                    // The exception leaves the suspension and is caught by runCatching.
                    continuation.resumeWithException(e)
                }.addOnSuccessListener { faces ->
                    val face = faces.firstOrNull()
                    client.close()
                    if (face == null) {
                        continuation.resume(0, null)
                        client.close()
                        return@addOnSuccessListener
                    }

                    // toInt truncates toward zero, so an angle of -12.7 becomes -12.
                    continuation.resume(face.headEulerAngleZ.toInt(), null)
                }
        }
    }.getOrElse { if (it is CancellationException) throw it else 0 }
}
