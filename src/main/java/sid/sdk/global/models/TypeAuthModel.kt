package sid.sdk.global.models

/**
 * How a sign-in was started; [type] is the value sent as the auth_type query parameter.
 */
enum class TypeAuthModel(val type: String) {
    APP_2_APP("app2app"),
    APP_2_WEB("app2web"),
    OIDC_2_APP("oidc2app"),
}
