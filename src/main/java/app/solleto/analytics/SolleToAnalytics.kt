package app.solleto.analytics

import app.analytics6.LogEventUseCase

/**
 * Sends selfie-check analytics events through the tracker. Each public method pairs a fixed event
 * name and a fixed screen name with the same parameters built from the order id, so the methods
 * differ only in those two strings. Events on one screen share its screen name and are told apart
 * by event name.
 */
class SolleToAnalytics(private val tracker: LogEventUseCase) {

    /**
     * Builds a new map on each call, with the order id nested one level down: order id "A1" gives
     * {flow_name=selfie_check, order={order_id=A1}}.
     */
    private fun buildParams(orderId: String): Map<String, Any> =
        buildMap {
            put("flow_name", "selfie_check")
            put("order", mapOf("order_id" to orderId))
        }

    /**
     * This method and the next three log on the camera screen, and only the event name separates
     * them.
     */
    fun logErrorPopupShown(orderId: String) {
        tracker.logEvent("error_popup_shown", "selfie_camera_screen", buildParams(orderId))
    }

    fun logInstructionTapped(orderId: String) {
        tracker.logEvent("instruction_tapped", "selfie_camera_screen", buildParams(orderId))
    }

    fun logInstructionShown(orderId: String) {
        tracker.logEvent("instruction_shown", "selfie_camera_screen", buildParams(orderId))
    }

    fun logPhotoButtonTapped(orderId: String) {
        tracker.logEvent("photo_button", "selfie_camera_screen", buildParams(orderId))
    }

    fun logRequestAccessCameraShown(orderId: String) {
        tracker.logEvent(
            eventName = "request_access_camera_shown",
            screenName = "selfie_camera_screen",
            params = buildParams(orderId)
        )
    }

    fun logRetakePhotoTapped(orderId: String) {
        tracker.logEvent("retake_photo_button", "selfie_camera_screen", buildParams(orderId))
    }

    /**
     * The another-device screen has only this appearance event.
     */
    fun logAnotherDeviceScreenAppeared(orderId: String) {
        tracker.logEvent(
            eventName = "selfie_check_another_device_screen_appeared",
            screenName = "selfie_check_another_device_screen",
            params = buildParams(orderId)
        )
    }

    /**
     * The block screen has only this appearance event in this class.
     */
    fun logBlockSolleToScreenAppeared(orderId: String) {
        tracker.logEvent(
            eventName = "block_selfie_check_screen_appeared",
            screenName = "block_selfie_check_screen",
            params = buildParams(orderId)
        )
    }

    fun logBackButtonTapped(orderId: String) {
        tracker.logEvent("back_button", "selfie_camera_screen", buildParams(orderId))
    }

    fun logSelfieCameraScreenAppeared(orderId: String) {
        tracker.logEvent(
            eventName = "selfie_camera_screen_appeared",
            screenName = "selfie_camera_screen",
            params = buildParams(orderId)
        )
    }

    /**
     * The same cancel tap is split by event name: "cancel_button" here, and
     * "cancel_button_failed_check" on the failed-check screen.
     */
    fun logCancelButtonTapped(orderId: String) {
        tracker.logEvent(
            eventName = "cancel_button",
            screenName = "selfie_check_screen",
            params = buildParams(orderId)
        )
    }


    fun logCancelFailedCheckTapped(orderId: String) {
        tracker.logEvent(
            eventName = "cancel_button_failed_check",
            screenName = "failed_selfie_check_screen",
            params = buildParams(orderId)
        )
    }

    /**
     * The failed-check screen gets this appearance event plus the cancel and again taps logged on
     * it.
     */
    fun logFailedSolleToScreenAppeared(orderId: String) {
        tracker.logEvent(
            "failed_selfie_check_screen_appeared",
            "failed_selfie_check_screen",
            params = buildParams(orderId)
        )
    }

    fun logAgainButtonTapped(orderId: String) {
        tracker.logEvent(
            eventName = "again_button",
            screenName = "failed_selfie_check_screen",
            params = buildParams(orderId)
        )
    }

    fun logSolleToScreenAppeared(orderId: String) {
        tracker.logEvent(
            eventName = "selfie_check_screen_appeared",
            screenName = "selfie_check_screen",
            params = buildParams(orderId)
        )
    }

    /**
     * Success has only an appearance event; this class logs no tap on the success screen.
     */
    fun logSuccessSolleToScreenAppeared(orderId: String) {
        tracker.logEvent(
            "success_selfie_check_screen_appeared",
            "success_selfie_check_screen",
            params = buildParams(orderId)
        )
    }

    /**
     * Logged on the camera screen, alongside the retake tap, with the same order parameters.
     */
    fun logUsePhotoButtonTapped(orderId: String) {
        tracker.logEvent(
            eventName = "use_photo_button",
            screenName = "selfie_camera_screen",
            params = buildParams(orderId)
        )
    }


}
