/*
 * Sends face detector debug messages, with an optional exception, to the batch logger named
 * FaceDetector.
 */
package ru.fendatia.cbr.internal.core.domain

import ru.fendatia.cbr.internal.log.AppLog

object FaceDetectorLogger {
    fun log(tag: String, message: String, exception: Throwable? = null) {
        AppLog.getBatchLogger("FaceDetector").d(tag, message, exception)
    }
}
