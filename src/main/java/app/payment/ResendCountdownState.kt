/*
 * Maps the seconds left before an OTP code can be resent to a TimerState, which holds the string,
 * plural, colour and count resources for the resend label.
 */
package app.payment

class ResendCountdownState(private val remainingSeconds: Long) {
    operator fun invoke(): TimerState {
        // -1 marks a finished countdown; lower values show an empty label
        return when {
            // For example, 30 gives the countdown string and the seconds plural with a count of
            // 30. A value of 0 also lands here, so it still shows a countdown.
            remainingSeconds > -1L -> TimerState(
                spay.sdk.R.string.spay_otp_code_resend_btn_countdown,
                spay.sdk.R.plurals.spay_otp_secs_f,
                spay.sdk.R.color.spay_otp_code_info_text_color,
                remainingSeconds
            )
            // Only exactly -1 gives the plain resend text in the primary button colour, with no
            // count.
            remainingSeconds == -1L -> TimerState(
                spay.sdk.R.string.spay_otp_code_resend_btn,
                colorRes = spay.sdk.R.color.spay_otp_primary_button_color
            )
            else -> TimerState(
                spay.sdk.R.string.spay_empty_string
            )
        }
    }
}
