/*
 * Wraps an observer for one-shot use on a LiveData of car markers, so the wrapper is what gets
 * registered.
 */
package dalrodex.today.activities.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import map.marker.CarPointMarker

// Passes on the first non-empty list, then stops observing.
class MarkerListObserver internal constructor(
    private val liveData: LiveData<List<CarPointMarker>>,
    private val observer: Observer<List<CarPointMarker>>
) : Observer<List<CarPointMarker>> {

    override fun onChanged(value: List<CarPointMarker>) {
        // An empty list is skipped and the wrapper stays registered for the next value.
        if (!value.isEmpty()) {
            // Removing this works only if this wrapper was the observer passed to liveData.
            liveData.removeObserver(this)
            observer.onChanged(value)
        }
    }
}
