/*
 * Reads the order id from the SelfieWarningRoute arguments in saved state. It logs an analytics
 * event with that id when the user continues from the warning screen.
 */
package dalrodex.today.feature.selfie

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import app.solleto.analytics.SolleToAnalytics

public class SelfieWarningViewModel(
    private val selfieAnalyticsTracker: SolleToAnalytics,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val orderId: String =
        savedStateHandle.toRoute<SelfieWarningRoute>().orderId

    public fun onContinue() {
        selfieAnalyticsTracker.logAnotherDeviceScreenAppeared(orderId)
    }
}
