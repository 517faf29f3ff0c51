package app.payment

/** A message to the OTP screen's state (HandleBindingOtpError, HandleConfirmOtpResult). */
abstract class Message
