// Plain stand-in for ML Kit face detection (com.google.mlkit:face-detection is served only by
// Google's own repository, not by Maven Central): the client API that the document-check SDK's
// rotation detector calls, with a detector that finds no faces, so no rotation is read from a photo.
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

/** A face that the detector found; [headEulerAngleZ] is the head's tilt in degrees. */
class Face(val headEulerAngleZ: Float)

class FaceDetectorOptions private constructor(
    val performanceMode: Int,
    val landmarkMode: Int,
    val classificationMode: Int,
) {
    class Builder {
        private var performanceMode = PERFORMANCE_MODE_FAST
        private var landmarkMode = LANDMARK_MODE_NONE
        private var classificationMode = CLASSIFICATION_MODE_NONE

        fun setPerformanceMode(mode: Int) = apply { performanceMode = mode }
        fun setLandmarkMode(mode: Int) = apply { landmarkMode = mode }
        fun setClassificationMode(mode: Int) = apply { classificationMode = mode }
        fun build() = FaceDetectorOptions(performanceMode, landmarkMode, classificationMode)
    }

    companion object {
        const val PERFORMANCE_MODE_FAST = 1
        const val PERFORMANCE_MODE_ACCURATE = 2
        const val LANDMARK_MODE_NONE = 1
        const val LANDMARK_MODE_ALL = 2
        const val CLASSIFICATION_MODE_NONE = 1
        const val CLASSIFICATION_MODE_ALL = 2
    }
}

class FaceDetector internal constructor(val options: FaceDetectorOptions) : Closeable {
    /** No face model is shipped: every image has no faces. */
    fun process(image: InputImage): Task<List<Face>> = Tasks.forResult(emptyList())

    override fun close() = Unit
}

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetector(options)
}
