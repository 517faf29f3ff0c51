package ru.fendatia.cbr.internal.prooface.data

import ru.fendatia.cbr.internal.core.domain.FaceCapturer

/** What the face capturer found in one camera frame, with the frame's label. */
data class FaceCaptureResult(val result: FaceCapturer.CaptureResult, val label: String)
