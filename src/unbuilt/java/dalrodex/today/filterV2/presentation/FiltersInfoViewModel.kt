/*
 * Passes two tracker reads through a ViewModel; each call asks FiltersInfoTracker again and stores
 * nothing.
 */
package dalrodex.today.filterV2.presentation

import androidx.lifecycle.ViewModel
import filtertracker.FiltersInfoTracker
import fk.x0_2

class FiltersInfoViewModel(
    private val tracker: FiltersInfoTracker
) : ViewModel() {
    fun getFiltersInfo(): x0_2 = tracker.filtersInfo()
    fun getFiltersInfoStatus(): x0_2 = tracker.filtersInfoStatus()
}
