package ru.fendatia.cbr.internal.core.common

import android.graphics.Bitmap

/** Reads how far a document photo is turned, in degrees, so the photo can be turned back. */
interface RotationDetector {
    suspend fun detectRotation(bitmap: Bitmap): Int
}
