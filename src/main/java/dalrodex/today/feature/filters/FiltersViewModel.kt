/*
 * Sends filter analytics: the appearance is logged once per instance at creation, and back taps
 * are logged on request.
 */
package dalrodex.today.feature.filters

import analytics.filter.FilterAnalytics
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job

@HiltViewModel
class FiltersViewModel @Inject constructor(
    private val analyticsTracker: FilterAnalytics
) : ViewModel() {

    init {
        analyticsTracker.logFilterInfoAppeared()
    }

    /**
     * Returns the tracker's Job as is, without waiting for it.
     */
    fun getTrackingFlow(): Job = analyticsTracker.logBackButton()

}
