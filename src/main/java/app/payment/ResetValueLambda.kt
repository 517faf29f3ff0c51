/*
 * Callback that sets the OTP model's timerValue to -1 when invoked.
 */
package app.payment

internal class ResetValueLambda(private val model: OtpViewModel) : () -> Unit {
    override fun invoke() { model.timerValue.value = -1L }
}
