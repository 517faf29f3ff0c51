/*
 * Message pairing an OtpAttemptsBase result with timerTime. Data-class equality covers both
 * values.
 */
package app.payment

internal data class HandleConfirmOtpResult(
    val result: OtpAttemptsBase,
    val timerTime: Long
) : Message()
