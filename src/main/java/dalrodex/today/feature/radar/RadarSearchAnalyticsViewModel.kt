/*
 * Reports the search period info screen as shown when the view model is created, and reports its
 * back tap through stopTracking.
 */
package dalrodex.today.feature.radar

import androidx.lifecycle.ViewModel
import app.radar.RadarAnalytics

class RadarSearchAnalyticsViewModel(
  private val analyticsTracker: RadarAnalytics,
) : ViewModel() {

  init {
    analyticsTracker.searchPeriodInfoScreenAppeared()
  }

  fun stopTracking() = analyticsTracker.searchPeriodInfoBackTapped()
}
