/*
 * Holds shared event-name strings that analytics classes pass as eventName; CarCardAnalytics reads
 * closeButton here and CarBookedAnalytics reads okButton.
 */
package app.analytics3

object AnalyticsConstants {
    val closeButton = "close_screen_button"
    val retakePhotoButton = "retake_photo_button"
    val callSupportButton = "call_support_tapped"
    val okButton = "ok_button"
    val paymentMethodButton = "payment_method_button"
    val notAvailableDrivebonusButton = "not_available_drivebonus_button"
    val continueButton = "continue_button"
    val saveButton = "save_button"
    val calvaroBindButton = "calvaro_bind_button"
    val cancelButton = "cancel_button"
    val payButton = "pay_button"
}
