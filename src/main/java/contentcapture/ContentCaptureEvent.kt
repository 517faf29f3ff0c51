/*
 * Holds one content-capture event: node id, time, appear or disappear, and an optional view
 * structure.
 */
package contentcapture

import androidx.compose.ui.platform.coreshims.ViewStructureCompat

internal data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: ContentCaptureEventType,
    val structureCompat: ViewStructureCompat?
)
