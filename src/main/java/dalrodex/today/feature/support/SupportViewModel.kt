/*
 * Reads the support phone number from ConfigRepository once, at construction, and exposes it as a
 * read-only StateFlow that stays unchanged afterwards. Each track method forwards to exactly one
 * SupportAnalytics call and keeps no state of its own.
 */
package dalrodex.today.feature.support

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import repository.ConfigRepository

class SupportViewModel(
    configRepository: ConfigRepository,
    private val supportAnalyticTracker: SupportAnalytics
) : ViewModel() {

    /**
     * This value is fixed when the ViewModel is created; a later change in the repository is not
     * picked up.
     */
    private val configState = MutableStateFlow(configRepository.getSupportPhoneNumber())
    val config: StateFlow<String> = configState.asStateFlow()

    fun trackWriteAboutProblem() {
        supportAnalyticTracker.logBackClick()
    }

    fun trackWriteToSupport() {
        supportAnalyticTracker.logChatbotTapped()
    }

    fun trackPhoneNumber() {
        supportAnalyticTracker.logContactSupportTapped()
    }

    fun trackCallSupport() {
        supportAnalyticTracker.logCallTapped()
    }

    fun trackSupportOpened() {
        supportAnalyticTracker.logScreenAppeared()
    }

}
