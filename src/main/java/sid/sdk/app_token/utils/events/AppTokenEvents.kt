package sid.sdk.app_token.utils.events

import sid.sdk.global.utils.events.SIDEvents

/** Results of the app-token checks and updates (SID.AppToken). */
sealed interface AppTokenEvents : SIDEvents {
    data object Success : AppTokenEvents
    data object IsValid : AppTokenEvents
    data object HasExpire : AppTokenEvents
    data object RequireRelogin : AppTokenEvents
    data object LinkIsNotValid : AppTokenEvents
    data object ServiceError : AppTokenEvents
    data object ServiceNotAvailable : AppTokenEvents
}
