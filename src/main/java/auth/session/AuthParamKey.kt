/*
 * Auth parameter keys, each paired with its string wire name.
 */
package auth.session

enum class AuthParamKey(val value: String) {
    SID("sid"),
    SID_LOGIN_HINT("sid_login_hint"),
    PHONE("phone"),
    AUTHORIZED("authorized")
}
