/*
 * Holds a global content-capture flag that starts true and has a private setter.
 */
package contentcapture

interface ContentCaptureFeatures {
    companion object FeatureHolder {
        var isEnabled: Boolean = true
            private set
    }
}
