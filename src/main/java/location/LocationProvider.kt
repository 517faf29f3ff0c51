/*
 * Base for location sources: subclasses write fixes into locationState, callers observe them
 * read-only through locations, and start runs onStart at most once.
 */
package location

import android.location.Location
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class LocationProvider {
    private var started = false

    protected val locationState = MutableStateFlow<Location?>(null)
    val locations = locationState.asStateFlow()

    fun start() {
        if (!started) {
            onStart()
            // This is set after onStart returns, so if onStart throws, a later start retries.
            started = true
        }
    }

    protected abstract fun onStart()

    abstract suspend fun fetchLocation(): Location?

    companion object
}
