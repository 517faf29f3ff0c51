/*
 * Logs four user actions on the referral promocode screen, each as a fixed event name with the
 * screen name referral_promocode_info_screen and an empty parameter map. Each method returns the
 * Job that the log use case gives back.
 */
package analytics.referral

import kotlinx.coroutines.Job
import app.analytics6.LogEventUseCase

class ReferralPromocodeAnalytics(
    private val logEvent: LogEventUseCase
) {
    fun trackCopyPromocodeClick(): Job {
        return logEvent("copy_referral_promocode_button", "referral_promocode_info_screen", emptyMap())
    }

    fun trackScreenAppeared(): Job {
        return logEvent("referral_promocode_screen_appeared", "referral_promocode_info_screen", emptyMap())
    }

    fun trackCloseClick(): Job {
        return logEvent("close_screen_button", "referral_promocode_info_screen", emptyMap())
    }

    fun trackSharePromocodeClick(): Job {
        return logEvent("share_referral_promocode_button", "referral_promocode_info_screen", emptyMap())
    }
}
