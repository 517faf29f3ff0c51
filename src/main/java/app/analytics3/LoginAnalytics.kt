/*
 * Records the login flow, from the login and phone screens through SMS code entry and permission
 * popups, as analytics events. Nearly every method sends a fixed event and screen name through
 * LogEventUseCase, with flow_name set to the authorization flow value. One SMS screen tracker
 * instead goes through BackButtonTracker with only a screen name and params. The login button taps
 * share logLoginButton, and deeplink events derive a source label with resolveDeeplinkSource. No
 * state is kept between calls.
 */
package app.analytics3

import android.net.Uri
import app.analytics6.LogEventUseCase
import app.config2.LoginHint
import auth.session.AuthParamKey
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.analyticsV2.domain.event.BackButtonTracker

class LoginAnalytics(
    private val logEvent: LogEventUseCase,
    private val backButtonTracker: BackButtonTracker,
) {

    fun trackUserAuthorizationPhone() = logEvent(
        eventName = "user_authorization",
        screenName = "login_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
            "type" to AuthParamKey.PHONE.value,
        ),
    )

    /**
     * Logs the full deeplink string as deeplink_source_url next to a source label derived from its
     * host, so both the raw link and its classification reach analytics.
     */
    fun trackUserAuthorizationSid(deeplink: Uri) = logEvent(
        eventName = "user_authorization",
        screenName = "login_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
            "type" to AuthParamKey.SID.value,
            "deeplink_source_url" to deeplink.toString(),
            "deeplink_source" to deeplink.resolveDeeplinkSource()
        ),
    )

    fun trackUserAuthorizationSidLoginHint() = logEvent(
        eventName = "user_authorization",
        screenName = "login_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
            "type" to AuthParamKey.SID_LOGIN_HINT.value,
        ),
    )

    fun trackSmsCodeSuccess() = logEvent(
        eventName = "sms_code_success",
        screenName = "sms_code_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
        ),
    )

    fun trackSmsCodeRequery() = logEvent(
        eventName = "sms_code_requery",
        screenName = "sms_code_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
        ),
    )

    /**
     * Unlike the other events this one does not use the authorization flow value, and it nests the
     * deeplink URL under deeplink.source_url instead of using flat keys.
     */
    fun trackRedirectedAppOpen(deeplink: Uri) = logEvent(
        eventName = "redirected_app_open",
        screenName = "login_screen",
        params = mapOf(
            "flow_name" to "",
            "deeplink" to mapOf(
                "source_url" to deeplink.toString(),
            ),
        ),
    )

    /**
     * Experiment ids may be null; mapOf keeps null values, so the exp block is always sent with
     * its id and group_id keys present.
     */
    fun trackPhoneNumberInit(
        experimentId: String?,
        experimentGroupId: String?
    ) = logEvent(
        eventName = "phone_number_init",
        screenName = "login_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
            "exp" to mapOf(
                "id" to experimentId,
                "group_id" to experimentGroupId,
            )
        ),
    )

    fun trackSmsCodeScreenAppeared() = logEvent(
        eventName = "sms_code_screen_appeared",
        screenName = "sms_code_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
        ),
    )

    /**
     * Routed through BackButtonTracker rather than LogEventUseCase, so it supplies no event name
     * of its own.
     */
    fun trackSmsCodeScreenSber() = backButtonTracker.track(
        screenName = "sms_code_screen_sber",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
        ),
    )

    fun trackSmsCodeEntered() = logEvent(
        eventName = "sms_code_entered",
        screenName = "sms_code_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
        ),
    )

    fun trackSmsCodeError() = logEvent(
        eventName = "sms_code_error",
        screenName = "sms_code_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
        ),
    )

    fun trackPhoneLoginScreenAppeared() = logEvent(
        eventName = "phone_login_screen_appeared",
        screenName = "phone_login_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
        ),
    )

    /**
     * Same exp layout as trackPhoneNumberInit, sent when the login screen is shown.
     */
    fun trackLoginScreenAppeared(
        experimentId: String?,
        experimentGroupId: String?
    ) = logEvent(
        eventName = "login_screen_appeared",
        screenName = "login_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
            "exp" to mapOf(
                "id" to experimentId,
                "group_id" to experimentGroupId,
            )
        ),
    )

    fun trackNotificationPopupShown() = logEvent(
        eventName = "notification_request_popup_shown",
        screenName = "login_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
        ),
    )

    fun trackNotificationDenyTapped() = logEvent(
        eventName = "notification_deny_tapped",
        screenName = "login_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
        ),
    )

    fun trackNotificationAllowTapped() = logEvent(
        eventName = "notification_allow_tapped",
        screenName = "login_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
        ),
    )

    /**
     * The redirect URI is logged as a raw string without parsing.
     */
    fun trackWebviewLoginHintAppeared(redirectUri: String) = logEvent(
        eventName = "webview_loginhint_appeared",
        screenName = "login_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
            "redirect_uri" to redirectUri
        ),
    )

    /**
     * Takes the experiment ids from loginHint when present; a null loginHint sends null ids but
     * still records the phone.
     */
    fun trackSidLoginHintButton(
        loginHint: LoginHint?,
        phone: String,
    ) = logLoginButton(
        type = AuthParamKey.SID_LOGIN_HINT,
        experimentId = loginHint?.abTestId,
        experimentGroupId = loginHint?.abTestGroupId,
        phone = phone,
    )

    /**
     * The SID and phone buttons pass no experiment or phone data, so their exp block holds null
     * id, group_id and phone values rather than being left out.
     */
    fun trackLoginButtonSid() = logLoginButton(
        type = AuthParamKey.SID,
        experimentId = null,
        experimentGroupId = null,
        phone = null,
    )

    fun trackLoginButtonPhone() = logLoginButton(
        type = AuthParamKey.PHONE,
        experimentId = null,
        experimentGroupId = null,
        phone = null,
    )

    /**
     * Same nested exp layout as logLoginButton, with the phone under exp.params, but sent as its
     * own event from the SMS code screen.
     */
    fun trackSmsCodeFromCdButton(
        experimentId: String?,
        experimentGroupId: String?,
        phone: String?
    ) = logEvent(
        eventName = "sms_code_from_cd_button",
        screenName = "sms_code_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
            "exp" to mapOf(
                "id" to experimentId,
                "group_id" to experimentGroupId,
                "params" to mapOf(
                    "phone" to phone,
                ),
            )
        ),
    )

    fun trackGeoRequestPopupShown() = logEvent(
        eventName = "geo_request_popup_shown",
        screenName = "login_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
        ),
    )

    fun trackGeoDenyTapped() = logEvent(
        eventName = "geo_deny_tapped",
        screenName = "login_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
        ),
    )

    /**
     * Shared by the three login button trackers: the type records which auth method was chosen,
     * and the exp block is always built, even when every value in it is null.
     */
    private fun logLoginButton(
        type: AuthParamKey,
        experimentId: String?,
        experimentGroupId: String?,
        phone: String?
    ) = logEvent(
        eventName = "login_button",
        screenName = "login_screen",
        params = mapOf(
            "flow_name" to FlowScreenType.AUTHORIZATION.value,
            "type" to type.value,
            "exp" to mapOf(
                "id" to experimentId,
                "group_id" to experimentGroupId,
                "params" to mapOf("phone" to phone)
            )
        ),
    )

    /**
     * Compares the host with one fixed host name by exact string match; any other host, a
     * subdomain, or a URI with no host yields the second label.
     */
    private fun Uri.resolveDeeplinkSource(): String {
        return if (host == "rental.example") "green_day" else "sbol"
    }
}
