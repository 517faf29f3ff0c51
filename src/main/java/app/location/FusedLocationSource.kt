/*
 * Supplies device locations from the fused location provider. fetchLocation suspends until the
 * last known location task completes, and resumes with null if the call throws or the task fails.
 * onStart starts high-accuracy updates and writes each new fix into the inherited locationState.
 */
package app.location

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import location.LocationProvider

class FusedLocationSource(
    private val context: Context
) : LocationProvider() {

    /**
     * Looked up from the context on every access rather than cached.
     */
    private val fusedClient: FusedLocationProviderClient
        get() = LocationServices.getFusedLocationProviderClient(context)

    override suspend fun fetchLocation(): Location? = suspendCoroutine { continuation ->
        try {
            fusedClient.lastLocation.addOnCompleteListener(LastLocationListener(continuation))
        } catch (ex: Exception) {
            continuation.resume(null)
        }
    }

    override fun onStart() {
        // Asks for updates about every 3000 ms but accepts them as often as every 1000 ms.
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 3000)
            .setMinUpdateIntervalMillis(1000)
            .build()

        fusedClient.requestLocationUpdates(
            request,
            LocationListener { location -> locationState.value = location },
            null
        )
    }

    private class LastLocationListener(
        private val continuation: Continuation<Location?>
    ) : OnCompleteListener<Location> {
        override fun onComplete(task: Task<Location>) {
            // The completed task resumes the coroutine exactly once, and a failed task yields null
            // instead of an exception.
            continuation.resume(if (task.isSuccessful) task.result else null)
        }
    }
}
