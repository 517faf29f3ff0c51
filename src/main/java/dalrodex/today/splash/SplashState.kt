/*
 * Lists every outcome of the splash flow. SplashActivity's exhaustive when maps each case to a
 * screen or launch, so any new case needs a branch there.
 */
package dalrodex.today.splash

import registration.RegistrationStep

sealed class SplashState {
    data object Loading : SplashState()

    /**
     * sessionId may be null and is passed to ForceUpdateFragment unchanged.
     */
    data class ForceUpdate(val url: String, val sessionId: String?) : SplashState()
    data object RequestLocationAccess : SplashState()

    data class Registration(val step: RegistrationStep) : SplashState()

    data object Login : SplashState()

    data object Reject : SplashState()

    data object Done : SplashState()

    data object Unauthorized : SplashState()

    data object AccountDeleted : SplashState()

    data class Error(val throwable: Throwable) : SplashState()
    data object Malfunction : SplashState()
    data object DebugSettings : SplashState()
}
