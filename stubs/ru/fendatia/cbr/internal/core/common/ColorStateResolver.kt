// Stand-in for the document-check SDK's helper that describes a face capture result for the log
// (not in the tree, served by no registry).
package ru.fendatia.cbr.internal.core.common

import ru.fendatia.cbr.internal.core.domain.FaceCapturer

object ColorStateResolver {
    /** The size of the captured image, e.g. "image=640x480". */
    fun describe(result: FaceCapturer.CaptureResult): String =
        "image=${result.image.width}x${result.image.height}"
}
