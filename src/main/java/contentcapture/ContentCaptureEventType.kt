/*
 * Names the two content-capture events: a view appearing or disappearing.
 */
package contentcapture

internal enum class ContentCaptureEventType {
    VIEW_APPEAR,
    VIEW_DISAPPEAR
}
