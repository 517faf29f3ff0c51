/*
 * Sends selfie camera failures and state changes to AnalyticsV2TrackerImpl, with each method
 * pairing a NamedEvent built from one of the fixed event name fields with a payload tagged by the
 * same screen name. Failures that come with a message use ErrorEvent, failures without one use
 * InfoEvent, and state changes use the nested CameraStateEvent so that state, error and code
 * travel together. The class holds no mutable state, so its methods can be called in any order.
 */
package app.analytics3

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.AnalyticsEvent
import app.analytics2.ErrorEvent
import app.analytics2.InfoEvent
import app.analytics2.NamedEvent
import app.analytics2.ScreenInfo
import com.google.gson.annotations.SerializedName

class SelfieCameraErrorTracker(
    private val tracker: AnalyticsV2TrackerImpl,
) {
    /**
     * Unlike the other trackers, this screen name is upper case, and every payload built in this
     * class is tagged with it.
     */
    private val screenName = "SELFIE_CAMERA_SCREEN"
    private val frontCameraMissingEvent = "camera_doesn't_have_front_camera"
    private val cameraInitFailedEvent = "camera_initialization_failed"
    private val cameraBindingFailedEvent = "camera_binding_failed"
    private val cameraStateEvent = "camera_state"
    private val photoCaptureFailedEvent = "photo_capture_failed"
    private val emptyPhotoPathEvent = "empty_photo_path_on_image_saved"

    /**
     * The error text goes straight into ErrorEvent and may be null.
     */
    fun onCameraBindingFailed(error: String?) {
        tracker.track(
            NamedEvent(cameraBindingFailedEvent),
            ErrorEvent(screenName, error)
        )
    }

    fun onNoFrontCamera() {
        tracker.track(
            NamedEvent(frontCameraMissingEvent),
            InfoEvent(screenName)
        )
    }

    fun onCameraInitFailed() {
        tracker.track(
            NamedEvent(cameraInitFailedEvent),
            InfoEvent(screenName)
        )
    }

    /**
     * State, error and errorCode are sent under the keys given by SerializedName; error and errorCode may be
     * null.
     */
    fun onCameraStateChanged(state: String, errorCode: Int?, error: String?) {
        // Named arguments keep error and errorCode from being swapped if the constructor's
        // parameter order changes.
        tracker.track(
            NamedEvent(cameraStateEvent),
            CameraStateEvent(
                screenName = screenName,
                state = state,
                error = error,
                errorCode = errorCode
            )
        )
    }

    fun onEmptyPhotoPath() {
        tracker.track(
            NamedEvent(emptyPhotoPathEvent),
            InfoEvent(screenName)
        )
    }

    fun onPhotoCaptureFailed(error: String?) {
        tracker.track(
            NamedEvent(photoCaptureFailedEvent),
            ErrorEvent(screenName, error)
        )
    }

    /**
     * Payload keys come from the SerializedName annotations, so "errorCode" keeps its camel case regardless
     * of the property name.
     */
    class CameraStateEvent(
        screenName: String,
        @SerializedName("state")
        private val state: String,
        @SerializedName("error")
        private val error: String?,
        @SerializedName("errorCode")
        private val errorCode: Int?,
    ) : AnalyticsEvent(ScreenInfo(screenName))
}
