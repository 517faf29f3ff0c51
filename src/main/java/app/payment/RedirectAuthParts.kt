package app.payment

import spay.sdk.RedirectActivity

// What AuthFlowResolver (the bank-app redirect's sign-in step) calls and no file holds: the handlers it
// tries in turn, the reason it gives them and the answer when none finished. A handler answers with the
// tree's AuthResult, as the biometric one does. Nothing implements a handler while the SDK's graph is not
// built (the SPaySdkApp stand-in is never ready).

/** One way to sign the user in on the redirect screen. */
interface AuthHandler {
    fun canHandle(activity: RedirectActivity): Boolean

    suspend fun authenticate(activity: RedirectActivity, reason: AuthReason): AuthResult
}

/** Why a handler is asked to sign in. */
enum class AuthReason {
    AUTH_FOR_FULL_EMISSION,
}

/** No handler finished the sign-in. */
class AuthSkipped
