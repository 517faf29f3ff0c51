// Stand-in for the document-check SDK's document capture debug log (not in the tree, served by no
// registry): writes through the SDK's AppLog at debug level.
package ru.fendatia.cbr.internal.camera.photo.presentation.document

import ru.fendatia.cbr.internal.log.AppLog

object DebugLogger {
    fun log(tag: String, message: String) {
        AppLog.d(tag, message)
    }

    fun d(tag: String, message: String) = log(tag, message)
}
