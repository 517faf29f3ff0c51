package app.payment

/** An action that a payment screen's view-model hands to its screen (ShowLoadingScreen, PerformCreateOtpSdkAction ...). */
abstract class ActionResult
