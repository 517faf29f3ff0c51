/*
 * Drives a phone-number login screen: it loads countries and a login-hint configuration, formats
 * the typed digits, and builds a login URI through the SID SDK. Screen state comes from reduce,
 * which copies currentState for each ViewAction passed to sendAction. loadInitialData starts the
 * country subscription, country loading and hint loading, each in its own coroutine on
 * viewModelScope. formatPhone stores its output in formattedPhone, and loginWithSid later checks
 * that value together with countryCode. Failures either reach the screen through viewEvents or are
 * dropped.
 */
package dalrodex.today.auth.presentation.phone

import app.analytics3.LoginAnalytics
import android.annotation.SuppressLint
import android.net.Uri
import androidx.lifecycle.viewModelScope
import authorization.repository.AuthorizationRepository
import repository.ConfigRepository
import core.SingleLiveEvent
import app.device.DeviceIdProvider
import app.auth.domain.LoginHintAvailableUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import location.LocationProvider
import app.config2.LoginHint
import model.Country
import mvi.ViewAction as BaseViewAction
import mvi.ViewState as BaseViewState
import sid.sdk.global.models.StandName
import sid.sdk.init.SID
import app.viewmodel.BaseViewModel

internal class AuthorizationPhoneViewModel(
    internal val locationClient: LocationProvider,
    internal val authorizationRepository: AuthorizationRepository,
    internal val configRepository: ConfigRepository,
    internal val androidIdManager: DeviceIdProvider,
    internal val getLoginHintAvailableUseCase: LoginHintAvailableUseCase,
    internal val authAnalyticsTracker : LoginAnalytics,
    val isReleaseBuildType: Boolean,
) : BaseViewModel<AuthorizationPhoneViewModel.ViewState, AuthorizationPhoneViewModel.ViewAction>(ViewState()) {

    /**
     * When null, formatPhone uses the ten-digit grouping, because startsWith on a null code yields
     * null and falls to the else branch.
     */
    internal var countryCode: String? = null
    /**
     * Holds the last result of formatPhone. For code "7", loginWithSid accepts it only at exactly
     * 13 characters, which is ten digits plus three spaces.
     */
    internal var formattedPhone: String? = null

    /**
     * Fires with no payload when country loading fails, when the SID login fails, or when a code-7
     * phone is incomplete.
     */
    val viewEvents = SingleLiveEvent<Unit>()

    internal fun changeSidTestStand() = viewModelScope.launch {
        // Failures are ignored
        try {
            // An exception from getOrThrow, or a null sid caught by requireNotNull, ends in the
            // empty catch and leaves the SID settings unchanged.
            val authorizationData = authorizationRepository.getZaltaFenAuthData(23).getOrThrow()

            SID.Settings.setMainSettings(
                clientID = requireNotNull(authorizationData.sid),
                stand = StandName.CLOUD_IFT
            )
        } catch (e: Exception) {
        }
    }

    private fun initLoginHint() {
        viewModelScope.launch {
            // On success, LoginHintLoaded clears the loading flag; only the catch path sends
            // LoadingChanged(false).
            sendAction(ViewAction.LoadingChanged(true))

            // Failures are ignored
            try {
                val loginHintAvailable = getLoginHintAvailableUseCase()
                // The test stand is switched only on non-release builds with hints available.
                // changeSidTestStand launches its own coroutine, so this block does not wait for
                // it.
                if (loginHintAvailable && !isReleaseBuildType) {
                    changeSidTestStand()
                }

                configRepository.getLoginHint().let { loginHint ->
                    sendAction(ViewAction.LoginHintLoaded(loginHintAvailable, loginHint))
                }
            } catch (e: Exception) {
                sendAction(ViewAction.LoadingChanged(false))
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun loadCountries() = viewModelScope.launch {
        try {
            // Without a location, countries are fetched with coordinates 0.0, 0.0.
            locationClient.fetchLocation()?.run {
                authorizationRepository.fetchCountries(latitude, longitude)
            } ?: authorizationRepository.fetchCountries(0.0, 0.0)
        } catch (e: Exception) {
            viewEvents.value = Unit
        }
    }

    // Keeps only the digits and separates their groups with spaces
    @Suppress("MagicNumber")
    internal fun formatPhone(charSequence: CharSequence?): String {
        // Example: for a code starting "375", the input "29 123-45-67" keeps nine digits,
        // "291234567", and gets spaces before indexes 2, 5 and 7, giving "29 123 45 67". For any
        // other code, up to ten digits such as "9161234567" become "916 123 45 67".
        val offset = when (countryCode?.startsWith("375")) {
            true -> listOf(2, 5, 7)
            else -> listOf(3, 6, 8)
        }
        val number = charSequence?.replace("[^0-9]".toRegex(), "")?.take(
            when (countryCode?.startsWith("375")) {
                true -> 9
                else -> 10
            }
        )
        // A space goes before each digit whose index is in offset. Index 0 never is, so there is
        // no leading space, and null or digit-free input returns "".
        var newText = ""
        number?.forEachIndexed { index, char ->
            newText = when (offset.contains(index)) {
                true -> "$newText $char"
                else -> "$newText$char"
            }
        }
        formattedPhone = newText
        return newText
    }

    private fun subscribeToSelectedCountry() = viewModelScope.launch {
        // Each country emission is handled by LoginHintCollector, which receives this view model.
        authorizationRepository.countryFlow().collect(LoginHintCollector(this@AuthorizationPhoneViewModel))
    }

    sealed class ViewAction : BaseViewAction {
        class LoadingChanged(val isLoading: Boolean) : ViewAction()
        class CountrySelected(val country: Country) : ViewAction()
        class PhoneChanged(val phone: String) : ViewAction()
        class LoginHintLoaded(val isAvailable: Boolean, val loginHint: LoginHint?) : ViewAction()
        class SidLoginResult(val sidUri: Uri, val redirectUri: String) : ViewAction()
    }

    data class ViewState(
        val isLoading: Boolean = false,
        val ourCountry: Country? = null,
        val phoneCode: String = "7",
        val phone: String = "",
        val loginHint: LoginHint? = null,
        val isLoginHintAvailable: Boolean = false,
        val sidUri: Uri? = null,
        val redirectUri: String? = null,
    ) : BaseViewState

    /**
     * Every action except SidLoginResult clears sidUri and redirectUri, so a login URI survives
     * only until the next state change.
     */
    override fun reduce(viewAction: ViewAction) = when (viewAction) {
        is ViewAction.LoadingChanged -> {
            currentState.copy(isLoading = viewAction.isLoading, sidUri = null, redirectUri = null)
        }

        is ViewAction.CountrySelected -> {
            currentState.copy(ourCountry = viewAction.country, phoneCode = viewAction.country.phoneCode, sidUri = null, redirectUri = null)
        }

        is ViewAction.PhoneChanged -> {
            currentState.copy(phone = viewAction.phone, sidUri = null, redirectUri = null)
        }

        is ViewAction.LoginHintLoaded -> {
            currentState.copy(
                isLoading = false,
                loginHint = viewAction.loginHint,
                isLoginHintAvailable = viewAction.isAvailable,
                sidUri = null,
                redirectUri = null,
            )
        }

        is ViewAction.SidLoginResult -> {
            currentState.copy(isLoading = false, sidUri = viewAction.sidUri, redirectUri = viewAction.redirectUri)
        }
    }

    /**
     * Each call launches an independent coroutine, so they run concurrently; only their start
     * order is fixed.
     */
    fun loadInitialData() {
        subscribeToSelectedCountry()
        loadCountries()
        initLoginHint()
    }

    fun onWatchAndFormatPhoneNumber(textChangesWatcherFlow: Flow<CharSequence>) {
        // distinctUntilChanged drops a value equal to the previous one, so reduce is not run for
        // unchanged text. Collection lasts as long as viewModelScope.
        LoginHintFlow(textChangesWatcherFlow, this)
            .distinctUntilChanged()
            .onEach { phone ->
                sendAction(ViewAction.PhoneChanged(phone))
            }
            .launchIn(viewModelScope)
    }

    fun loginWithSid(loginHint: LoginHint?, phone: String) = viewModelScope.launch {
        sendAction(ViewAction.LoadingChanged(true))

        try {
            // Only code "7" is length-checked. A shorter value such as "916 123 45" (10
            // characters) stops here with loading off and the error event. Other codes skip the
            // check.
            if (countryCode == "7" && formattedPhone?.length != 13) {
                sendAction(ViewAction.LoadingChanged(false))
                viewEvents.value = Unit
                return@launch
            }

            // getOrThrow and the requireNotNull calls below send any failure into the catch, which
            // turns loading off and fires viewEvents.
            val authorizationData = authorizationRepository.getZaltaFenAuthData(23).getOrThrow()
            // The phone is saved before the URI is built, so it stays saved even if URI creation
            // throws.
            authorizationRepository.saveLastPhone(phone)
            val androidId = androidIdManager.androidId()
            // A null loginHint puts the text "null" into the hint id parameters, because string
            // templates render null that way.
            val redirectUri =
                "exampleapp://idauth?utm_source=acmecar-loginhint&utm_medium=${loginHint?.abTestId}&utm_campaign=${loginHint?.abTestGroupId}&utm_term=$androidId&utm_content=$phone&utm_referrer=android"
            SID.Settings.setMainSettings(clientID = authorizationData.sid)
            val sidUri = SID.Login.createLoginUri(
                scope = authorizationData.scope.orEmpty(),
                state = requireNotNull(authorizationData.state),
                nonce = requireNotNull(authorizationData.nonce),
                redirectUri = redirectUri,
            )

            // This event is tracked only after the URI was created without error, and before the
            // result reaches the state.
            authAnalyticsTracker.trackUserAuthorizationSidLoginHint()
            sendAction(ViewAction.SidLoginResult(sidUri, redirectUri))
        } catch (e: Exception) {
            sendAction(ViewAction.LoadingChanged(false))
            viewEvents.value = Unit
        }
    }

    fun saveAuthorizationType(type: String) = viewModelScope.launch {
        authorizationRepository.saveAuthorizationType(type)
    }

    fun trackLoginHintPhone(loginHint: LoginHint?, phone: String) {
        // The phone-button path logs two events and passes hint ids that may be null.
        authAnalyticsTracker.trackLoginButtonPhone()
        authAnalyticsTracker.trackSmsCodeFromCdButton(loginHint?.abTestId, loginHint?.abTestGroupId, phone)
    }

    fun trackLoginHintClick(loginHint: LoginHint?, phone: String) {
        authAnalyticsTracker.trackSidLoginHintButton(loginHint, phone)
    }

    fun trackSidResult(uri: String) {
        authAnalyticsTracker.trackWebviewLoginHintAppeared(uri)
    }

    fun trackLoginStarted() {
        authAnalyticsTracker.trackPhoneLoginScreenAppeared()
    }

    fun trackHintDismissed() {
        authAnalyticsTracker.trackUserAuthorizationPhone()
    }

    fun trackLoginHintRejected() {
        authAnalyticsTracker.trackSmsCodeScreenSber()
    }
}
