/*
 * Tracks the device position through the fused location provider and republishes each point to a
 * ValueSubject, a Maps location listener and LastLocationRepository. At construction it asks for
 * the last known location and falls back to the repository's stored latitude and longitude when
 * that is null or the request fails. After that, periodic high-accuracy results arrive through
 * onLocationResult while updates are running. As a lifecycle observer it stops updates on pause
 * and restarts them on resume, and saveState and restoreState carry currentPoint through a Bundle.
 * pointSubject is shared by the single forwarding subscription made in activate and by any caller
 * of getPointSubject.
 */
package dalrodex.today.heplers

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.LocationSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import geo.Coordinates
import geo.LastLocationRepository
import reactive.ValueSubject
import utils.toCoordinates

@SuppressLint("MissingPermission")
class LocationReceiverHelper(
    private val dispatcher: CoroutineDispatcher,
    private val context: Context,
    private val lastLocationRepository: LastLocationRepository
) : LocationCallback(), DefaultLifecycleObserver, LocationSource {

    /**
     * Becomes true only after requestLocationUpdates is issued and false in stopUpdates;
     * getOrStartCurrentPoint reads it to avoid a second request.
     */
    private var requestingUpdates: Boolean = false
    private var currentPoint: Coordinates? = null

    private val locationKey = "LocationReceiverHelper_LOCATION_KEY"
    /**
     * The request asks for a point every 7.5 s but accepts one as often as every 3 s when the
     * provider has it.
     */
    private val intervalMs = 7500L
    private val fastestIntervalMs = 3000L

    private val locationClient: FusedLocationProviderClient? =
        LocationServices.getFusedLocationProviderClient(context)

    private val pointSubject: ValueSubject<Coordinates> = ValueSubject.create()

    private var locationListener: LocationSource.OnLocationChangedListener? = null
    private var forwardingPoints: Boolean = false

    private fun Coordinates.toLocation() = Location("").also {
        it.latitude = this.latitude
        it.longitude = this.longitude
    }

    private fun createRequest(): LocationRequest =
        LocationRequest.create().apply {
            interval = intervalMs
            fastestInterval = fastestIntervalMs
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

    /**
     * The init block comes after the fields above, so locationClient, pointSubject and the
     * repository are ready when requestLastLocation runs.
     */
    init {
        if (currentPoint == null) {
            requestLastLocation(locationClient)
        }
    }

    /**
     * The repository stores Float values, so a stored point has only Float precision after
     * widening to Double.
     */
    private fun lastKnownPoint(): Coordinates =
        Coordinates(
            lastLocationRepository.getLatitude().toDouble(),
            lastLocationRepository.getLongitude().toDouble(),
            0.0
        )

    // Falls back to the stored point when the last known location is unavailable.
    private fun requestLastLocation(
        locationProviderClient: FusedLocationProviderClient?
    ) = CoroutineScope(dispatcher).launch {
        // The coroutine only registers the task listeners; the listeners themselves run later,
        // when the lastLocation task completes.
        locationProviderClient?.lastLocation?.addOnSuccessListener { location ->
            lastLocationRepository.setProvider(location?.provider)
            var coordinates = location?.toCoordinates()
            if (coordinates == null) {
                coordinates = lastKnownPoint()
            }
            updatePoint(coordinates)
        }?.addOnFailureListener {
            updatePoint(lastKnownPoint())
        }
    }

    /**
     * A null location or a failed conversion leaves every piece of state untouched.
     */
    private fun handleLocation(location: Location?) =
        location
            ?.toCoordinates()
            ?.let { newPoint ->
                currentPoint = newPoint
                // currentPoint is set before emitting, so a subscriber calling getCurrentPoint
                // sees the new point.
                pointSubject.onNext(newPoint)
                lastLocationRepository.setLatitude(newPoint.latitude.toFloat())
                lastLocationRepository.setLongitude(newPoint.longitude.toFloat())
            }

    private fun updatePoint(newPoint: Coordinates?) {
        newPoint?.let {
            currentPoint = it
            pointSubject.onNext(it)
            lastLocationRepository.setLatitude(it.latitude.toFloat())
            lastLocationRepository.setLongitude(it.longitude.toFloat())
        }
    }

    /**
     * A single subscription forwards points to the listener from the latest activate call;
     * deactivate clears that listener.
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
        locationListener = onLocationChangedListener
        // Later activations do not subscribe again; instead the new listener at once gets
        // currentPoint if one exists, so it does not wait for the next update.
        if (!forwardingPoints) {
            forwardingPoints = true
            // The lambda reads the field when each point is emitted, so points are dropped while
            // deactivated and go to whichever listener is set later.
            pointSubject.subscribe { point -> locationListener?.onLocationChanged(point.toLocation()) }
        } else {
            currentPoint?.let { onLocationChangedListener.onLocationChanged(it.toLocation()) }
        }
    }

    override fun deactivate() {
        locationListener = null
    }

    /**
     * Starts updates when idle but returns at once with the current point, which may be null or
     * older than the request.
     */
    fun getOrStartCurrentPoint(): Coordinates? {
        if (!requestingUpdates) {
            startUpdates()
        }
        return currentPoint
    }

    fun getCurrentPoint(): Coordinates? = currentPoint

    fun getPointSubject(): ValueSubject<Coordinates> = pointSubject

    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && savedInstanceState.containsKey(locationKey)) {
            val locationKey: String = this.locationKey
            // API 33 and above use the typed getParcelable; older versions cast the untyped
            // result, so a value of another type becomes null, and updatePoint ignores null.
            val coordinates: Coordinates? = if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getParcelable(locationKey, Coordinates::class.java)
            } else {
                savedInstanceState.getParcelable(locationKey) as? Coordinates
            }
            updatePoint(coordinates)
        }
    }

    fun saveState(outState: Bundle?) {
        outState?.let {
            // Nothing is written while currentPoint is null, so a later restoreState finds no key
            // and does nothing.
            currentPoint?.let { lastCoordinates ->
                it.putParcelable(locationKey, lastCoordinates)
            }
        }
    }

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)
        // Only the newest location in the result is used.
        handleLocation(locationResult.lastLocation)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Together with onResume this keeps updates running only while the owner is resumed, given
        // this observer is registered.
        stopUpdates()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startUpdates()
    }

    fun startUpdates() {
        // Results go to the main looper, so handleLocation runs on the main thread;
        // requestingUpdates stays false if the client or the looper is null.
        locationClient?.let { client ->
            Looper.getMainLooper()?.let { mainLooper ->
                client.requestLocationUpdates(
                    createRequest(),
                    this,
                    mainLooper
                )
                requestingUpdates = true
            }
        }
    }

    fun stopUpdates() {
        locationClient?.let {
            requestingUpdates = false
            it.removeLocationUpdates(this)
        }
    }

}
