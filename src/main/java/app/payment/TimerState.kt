package app.payment

import spay.sdk.R

/**
 * What the OTP screen's resend timer shows (`ResendCountdownState` makes it, `CountdownCollector`
 * renders it): a text, with a seconds plural while [remainingMillis] counts down, in [colorRes]; the
 * timer can be tapped only when nothing counts down.
 */
data class TimerState(
    @JvmField val textRes: Int,
    @JvmField val pluralsRes: Int? = null,
    @JvmField val colorRes: Int = R.color.spay_otp_code_info_text_color,
    @JvmField val remainingMillis: Long? = null,
) {
    @JvmField
    val clickable: Boolean = remainingMillis == null
}
