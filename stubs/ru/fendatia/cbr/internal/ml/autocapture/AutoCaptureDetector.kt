// Plain stand-in for the document-check SDK's on-device auto-capture model (an ML device part, not
// in the tree, served by no registry): one shared instance that detects nothing, so the camera
// stays in manual mode.
package ru.fendatia.cbr.internal.ml.autocapture

class AutoCaptureDetector private constructor() {
    companion object {
        private val instance = AutoCaptureDetector()
        fun getInstance(): AutoCaptureDetector = instance
    }
}
