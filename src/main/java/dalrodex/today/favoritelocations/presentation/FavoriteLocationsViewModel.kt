/*
 * Exchanges a sign-in result, together with the current location, for authorization. The outcome
 * is exposed as a nullable status that the activity clears after handling it.
 */
package dalrodex.today.favoritelocations.presentation

import analytics.DeeplinkTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authorization.AuthRequest
import authorization.repository.AuthorizationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.LocationProvider
import sid.sdk.auth.model.SIDResultModel

internal class FavoriteLocationsViewModel(
    private val authorizationRepository: AuthorizationRepository,
    private val locationClient: LocationProvider,
    private val analyticsTracker: DeeplinkTracker,
) : ViewModel() {

    /**
     * Null means no outcome is waiting. Because the activity resets the value to null after acting
     * on it, a restarted collector does not replay the last outcome.
     */
    private val mutableState = MutableStateFlow<AuthStatus?>(null)
    val state = mutableState.asStateFlow()

    fun sendSidAuthResult(sidAuthResult: SIDResultModel) = viewModelScope.launch {
        val status = try {
            val request = AuthRequest(
                authCode = sidAuthResult.authCode,
                redirectUri = "sampleapp://loyaltyauth",
                state = sidAuthResult.state,
            )
            // A missing location throws here and ends as ERROR, the same as a failed Result
            // unwrapped by getOrThrow.
            val location = requireNotNull(locationClient.fetchLocation())
            authorizationRepository.sendAuthCode(request, location.latitude, location.longitude, 23).getOrThrow()
            AuthStatus.SUCCESS
        } catch (e: Exception) {
            AuthStatus.ERROR
        }
        mutableState.update { status }
    }

    fun trackDeeplink(deeplink: String) = analyticsTracker.track(deeplink)

    fun resetState() {
        mutableState.update { null }
    }
}
