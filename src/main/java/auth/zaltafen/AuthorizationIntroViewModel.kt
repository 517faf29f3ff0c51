/*
 * Exposes a phone number as read-only state for a sign-in intro screen and forwards screen events
 * to analytics. loadPhone collects the repository's phone flow through PhoneCollector, which
 * writes each emitted string into mutablePhone, and phone mirrors that for observers. The other
 * methods are one-shot calls to the repository or the tracker.
 */
package auth.zaltafen

import app.analytics3.LoginAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.LoginHint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import authorization.repository.AuthorizationRepository

internal class AuthorizationIntroViewModel(
    private val authAnalyticsTracker: LoginAnalytics,
    val authorizationRepository: AuthorizationRepository,
) : ViewModel() {

    private val initialPhone = PhoneNumber("")
    /**
     * Internal so that PhoneCollector can write to it; it holds initialPhone until the first
     * emission arrives.
     */
    internal val mutablePhone: MutableStateFlow<PhoneNumber> = MutableStateFlow(initialPhone)
    val phone: StateFlow<PhoneNumber> = mutablePhone.asStateFlow()

    /**
     * Each call launches another collector in viewModelScope, and every collector writes to the
     * same state.
     */
    fun loadPhone() = viewModelScope.launch {
        authorizationRepository.phoneFlow().collect(PhoneCollector(this@AuthorizationIntroViewModel))
    }

    fun saveAuthorizationType(authorizationType: String) = viewModelScope.launch {
        authorizationRepository.saveAuthorizationType(authorizationType)
    }

    fun trackIntroView() {
        authAnalyticsTracker.trackLoginButtonSid()
    }

    /**
     * A null hint is still tracked, with null experiment ids.
     */
    fun trackLoginHintShown(loginHint: LoginHint?) {
        authAnalyticsTracker.trackLoginScreenAppeared(loginHint?.abTestId, loginHint?.abTestGroupId)
    }

    /**
     * The phone sign-in chosen instead of the hint's ID sign-in.
     */
    fun trackLoginHintSelected(loginHint: LoginHint?) {
        authAnalyticsTracker.trackLoginButtonPhone()
    }


}
