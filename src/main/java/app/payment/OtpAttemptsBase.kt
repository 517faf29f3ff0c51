package app.payment

/** The OTP confirmation result with the attempts left (HandleConfirmOtpResult). */
abstract class OtpAttemptsBase
