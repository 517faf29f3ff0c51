/*
 * Turns a login response into a result. With a session id, it stores the id and registers the
 * device. Without one, it keeps the sign-up token and returns the next step. The checks run in
 * order and the first match wins.
 */
package app.auth.domain

import messaging.RegisterDeviceUseCase
import session.SessionIdStore
import signup.SignUpTokenRepository
import user.AuthorizationDetails

class LogInUseCase(
    private val signUpTokenRepository: SignUpTokenRepository,
    private val registerDeviceUseCase: RegisterDeviceUseCase,
    private val sessionIdRepository: SessionIdStore
) {
    sealed class LogInResult {
        object LogInSuccess : LogInResult()
        class LogInStepResult(val step: String, val regVersion: String) : LogInResult()
    }

    class LogInParams(
        val sessionId: String?,
        val user: AuthorizationDetails?,
        val token: String?,
        val stepString: String?,
        val regVersion: String?
    )

    suspend operator fun invoke(params: LogInParams): LogInResult {
        /**
         * A user plus a non-empty session means login is done; the device is registered under that session.
         */
        if (params.user != null && !params.sessionId.isNullOrEmpty()) {
            // The session is saved before registration, so it stays stored even if registerDevice
            // throws.
            sessionIdRepository.saveSessionId(params.sessionId)
            registerDeviceUseCase.registerDevice(params.sessionId)
            return LogInResult.LogInSuccess
        }
        /**
         * A step that comes with a session also counts as success, and the step itself is dropped.
         */
        if (!params.stepString.isNullOrEmpty() && !params.sessionId.isNullOrEmpty()) {
            sessionIdRepository.saveSessionId(params.sessionId)
            registerDeviceUseCase.registerDevice(params.sessionId)
            return LogInResult.LogInSuccess
        }
        /**
         * Reached only without a usable session, for example a token with a null step throws
         * IllegalArgumentException.
         */
        if (params.token.isNullOrEmpty() || params.stepString.isNullOrEmpty()) throw IllegalArgumentException("SignUpResponse fail")
        signUpTokenRepository.saveToken(params.token)
        return LogInResult.LogInStepResult(params.stepString, params.regVersion ?: "")
    }
}
