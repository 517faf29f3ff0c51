/*
 * Gives the forbidden sheet its source text and reports to analytics when the sheet is shown.
 */
package dalrodex.today.feature.fenvelix.forbidden

import app.fenvelix.nav.FenvelixForbiddenRoute
import tracking.AlcotestExitTracker as FenvelixExitTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import androidx.navigation.toRoute

class FenvelixForbiddenViewModel @Inject constructor(
    private val analyticsTracker: FenvelixExitTracker,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read once at construction from the navigation route stored in the SavedStateHandle, so
     * getSource returns the same value across recompositions and configuration changes.
     */
    private val source = savedStateHandle.toRoute<FenvelixForbiddenRoute>()
        .expiredTime

    fun trackShown() {
        analyticsTracker.trackForbiddenShown()
    }

    fun getSource(): String {
        return source
    }

}
