/*
 * Runs as a coroutine body that loads the app token and stops with an AppTokenMissing report when
 * the token or its value is null. Otherwise it sends the value, with params, to the token updater.
 * The update result goes to the handler's onTokenUpdated or onTokenUpdateError, chosen by its
 * type, and is logged with its code. label records which of the two suspending calls the body is
 * waiting on.
 */
package org.koin.generated.DefaultKy

import sid.sdk.global.models.OIDCParams

// Loads the stored app token and sends it for update, reporting a missing token otherwise.
class SetAppTokenInformation(
    handler: AuthResultHandler?,
    params: OIDCParams?,
    completion: cl.c_2?
) : kotlin.coroutines.jvm.internal.m_2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Keeps the loaded token across the second suspension, because the update result alone does
     * not carry it.
     */
    @JvmField var appToken: AppToken? = null
    /**
     * 0 starts the body, 1 resumes with the load result and 2 resumes with the update result. Any
     * other value throws IllegalStateException.
     */
    @JvmField var label: Int = 0
    @JvmField val handler: AuthResultHandler? = handler
    @JvmField val params: OIDCParams? = params

    /**
     * Each new instance starts with label 0 and appToken null and shares only handler and params,
     * so every invoke runs the body from the top.
     */
    override fun create(value: Any?, completion: cl.c_2?): cl.c_2 {
        return SetAppTokenInformation(handler, params, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as eo.o0_2?, completion as cl.c_2?) as SetAppTokenInformation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = dl.b_2.f()
        val state = label
        val token: AppToken?
        if (state != 0 && state != 1) {
            if (state != 2) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            token = appToken
            yk.u_2.b(outcome)
        } else {
            if (state == 1) {
                yk.u_2.b(outcome)
            } else {
                yk.u_2.b(outcome)
                val store = AuthResultHandler.tokenStore(handler)
                label = 1
                outcome = (store as AppTokenStoreImpl).loadAppToken()
                // Returning the marker leaves label at 1, so the next call passes the load result
                // in as its argument.
                if (outcome === suspended) {
                    return suspended
                }
            }
            token = outcome as AppToken?
            val tokenValue = token?.value()
            if (tokenValue == null) {
                Logger.log("APP_TOKEN", "setAppTokenInformation - null", false, 12)
                val reporter = AuthResultHandler.stateReporter(handler)
                val missing = AppTokenMissing.INSTANCE
                (reporter as AuthStateReporterImpl).report(missing)
                return Unit
            }
            val updater = AuthResultHandler.tokenUpdater(handler)
            // Stored before label becomes 2, because a resumed call at label 2 reads the token
            // from this field rather than from its argument.
            appToken = token
            label = 2
            val updated = (updater as AppTokenUpdaterImpl).updateAppToken(tokenValue, params, this)
            if (updated === suspended) {
                return suspended
            }
            outcome = updated
        }
        val updateResult = outcome as AppTokenUpdateResult
        // A result of neither subtype reaches no callback and is only logged.
        if (updateResult is AppTokenUpdated) {
            AuthResultHandler.onTokenUpdated(handler, updateResult, token)
        } else if (updateResult is AppTokenUpdateError) {
            AuthResultHandler.onTokenUpdateError(handler, updateResult, token)
        }
        val code = updateResult.code()
        Logger.log("APP_TOKEN", "setAppTokenInformation updateResult - " + updateResult + ", code - " + code, false,
                12)
        return Unit
    }
}
