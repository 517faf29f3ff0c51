/*
 * Sends a loyalty authorization code with the user's location through the authorization
 * repository, then records SUCCESS or ERROR in the UI state.
 */
package mainmenu.viewmodel

import app.mainmenu.MainMenuUiState
import authorization.AuthRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import sid.sdk.auth.model.SIDResultModel

internal class SendSidAuthResultJob(
    private val authResult: SIDResultModel,
    private val viewModel: MainMenuViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val authRequestModel = AuthRequest(
                authCode = authResult.authCode,
                redirectUri = "exampleapp://loyaltyauth",
                state = authResult.state,
            )
            // A missing location throws here, so no code is sent and the result becomes ERROR.
            val location = viewModel.locationClient.fetchLocation() ?: error("No location")

            // getOrThrow turns a failed result into an exception, which the catch below maps to
            // ERROR.
            viewModel.authorizationRepository.sendAuthCode(
                authRequest = authRequestModel,
                userLatitude = location.latitude,
                userLongitude = location.longitude,
                interval = 23,
            ).getOrThrow()
            // The balance is refreshed only after the code was accepted.
            viewModel.requestLoyaltyBalanceUpdate()
            MainMenuUiState.LoyaltyAuthResult.SUCCESS
        } catch (_: Exception) {
            MainMenuUiState.LoyaltyAuthResult.ERROR
        }
            .let { result ->
                viewModel._uiState.update { it.copy(loyaltyAuthResult = result) }
            }
    }
}
