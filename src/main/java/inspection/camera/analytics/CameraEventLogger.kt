/*
 * Turns camera, permission, skip-photo and ready-photos moments of the post-inspection flow into
 * named analytics events. Each event goes to LogEventUseCase.execute with an event name, a screen
 * name and a parameter map. Every public method tags its map with flow_name "post_inspection".
 * Most build that map through buildScreenParams, which can add nested error or feedback maps,
 * while the flash toggle uses buildSwitcherParams. The class keeps no state, so calls can come in
 * any order.
 */
package inspection.camera.analytics

import app.analytics6.LogEventUseCase
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Логирование аналитических событий камеры.
 */
class CameraEventLogger(
    private val logEvent: LogEventUseCase
) {

    fun logCameraScreenAppeared() {
        val params = buildScreenParams(flowName = "post_inspection")
        logEvent.execute(
            name = "camera_screen_appeared",
            screen = "camera_screen",
            params = params
        )
    }

    fun logCameraPermissionPopupShown() {
        val params = buildScreenParams(flowName = "post_inspection")
        logEvent.execute(
            name = "camera_permission_popup_shown",
            screen = "camera_screen",
            params = params
        )
    }

    fun logCameraPermissionScreenAppeared() {
        val params = buildScreenParams(flowName = "post_inspection")
        logEvent.execute(
            name = "camera_permission_screen_appeared",
            screen = "camera_permission_screen",
            params = params
        )
    }

    fun logReadyPhotosScreenAppeared() {
        val params = buildScreenParams(flowName = "post_inspection")
        logEvent.execute(
            name = "ready_photos_screen_appeared",
            screen = "ready_photos_screen",
            params = params
        )
    }

    /**
     * The message is nested twice, giving {"flow_name": "post_inspection", "error": {"error":
     * error}}.
     */
    fun logUploadingPhotosError(error: String) {
        val params = buildScreenParams(flowName = "post_inspection", error = error)
        logEvent.execute(
            name = "uploading_photos_error",
            screen = "camera_screen",
            params = params
        )
    }

    /**
     * The boolean becomes the text "on" or "off" under switcher_position; for example enabled =
     * true sends {"flow_name": "post_inspection", "switcher_position": "on"} with no error or
     * feedback keys.
     */
    fun logFlashButton(enabled: Boolean) {
        val params = buildSwitcherParams(
            flowName = "post_inspection",
            switcherPosition = if (enabled) "on" else "off"
        )
        logEvent.execute(
            name = "flash_button",
            screen = "camera_screen",
            params = params
        )
    }

    fun logSkipTakingPhotoButton() {
        val params = buildScreenParams(flowName = "post_inspection")
        logEvent.execute(
            name = "skip_taking_photo_button",
            screen = "camera_screen",
            params = params
        )
    }

    /**
     * The event is filed under the skip-photo confirmation screen rather than camera_screen, like
     * the refuse and confirmation events below.
     */
    fun logTakePhotoButton() {
        val params = buildScreenParams(flowName = "post_inspection")
        logEvent.execute(
            name = "take_photo_button",
            screen = "skip_photo_confirmation_screen",
            params = params
        )
    }

    fun logPhotoRefuseButton() {
        val params = buildScreenParams(flowName = "post_inspection")
        logEvent.execute(
            name = "photo_refuse_button",
            screen = "skip_photo_confirmation_screen",
            params = params
        )
    }

    fun logSkipPhotoConfirmationScreen() {
        val params = buildScreenParams(flowName = "post_inspection")
        logEvent.execute(
            name = "skip_photo_confirmation_screen",
            screen = "skip_photo_confirmation_screen",
            params = params
        )
    }

    fun logSendPhotosFeedbackButton() {
        val params = buildScreenParams(flowName = "post_inspection")
        logEvent.execute(
            name = "send_photos_feedback_button",
            screen = "ready_photos_screen",
            params = params
        )
    }

    /**
     * For feedbackId "42" the map becomes {"flow_name": "post_inspection", "feedback": {"id":
     * "42", "sent_at": seconds}}, with the time read when this method runs.
     */
    fun logSendPhotosFeedbackSuccess(feedbackId: String) {
        val params = buildScreenParams(flowName = "post_inspection", feedbackId = feedbackId)
        logEvent.execute(
            name = "send_photos_feedback_success",
            screen = "ready_photos_screen",
            params = params
        )
    }

    /**
     * Keys are added only for non-null arguments, so a plain screen event carries just flow_name;
     * an empty error string is still non-null and is sent.
     */
    private fun buildScreenParams(
        flowName: String,
        error: String? = null,
        feedbackId: String? = null
    ): Map<String, Any> = buildMap {
        put("flow_name", flowName)
        if (error != null) {
            put("error", mapOf("error" to error))
        }
        if (feedbackId != null) {
            put("feedback", buildFeedbackParams(feedbackId))
        }
    }

    private fun buildSwitcherParams(flowName: String, switcherPosition: String): Map<String, Any> = mapOf(
        "flow_name" to flowName,
        "switcher_position" to switcherPosition
    )

    private fun buildFeedbackParams(feedbackId: String): Map<String, String> = buildMap {
        put("id", feedbackId)
        // Epoch seconds as a decimal string; the zone given to ZonedDateTime does not change the
        // epoch-second count, only how the moment would be shown.
        put("sent_at", ZonedDateTime.now(ZoneId.of("Europe/Moscow")).toEpochSecond().toString())
    }
}
