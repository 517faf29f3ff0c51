/*
 * Runs the redirect screen's initial authentication and sends the view model one event for it:
 * StartSdkAuth with the token on success, HandlePayResult with an unknown error otherwise.
 */
package app.payment

import kotlinx.coroutines.delay
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.request.SdkAuthRequestBody
import spay.sdk.domain.model.response.ErrorEntity

// Waits 500 ms, runs the initial authentication for [activity] and passes the outcome to its view model
internal class RedirectAuthCoroutine(
    private val activity: RedirectActivity,
) {
    suspend fun invokeSuspend() {
        delay(500)

        // authLauncher and viewModel must both be set before this runs, or !! throws
        // NullPointerException.
        val auth = activity.authLauncher!!.authenticate(
            activityContext = activity,
            scenario = AuthScenario.INITIAL_AUTH,
        )
        val viewModel = activity.viewModel!!
        if (auth.isSuccess) {
            // On success the value is cast to AuthToken, and a value of any other type throws
            // ClassCastException here.
            viewModel.eventHandler.handleEvent(
                StartSdkAuth(
                    authCode = auth.value as AuthToken,
                    authMethod = SdkAuthRequestBody.AuthMethod.SBOL,
                )
            )
        } else {
            viewModel.eventHandler.handleEvent(
                HandlePayResult(
                    result = AuthError(ErrorEntity.Unknown)
                )
            )
        }
    }
}
