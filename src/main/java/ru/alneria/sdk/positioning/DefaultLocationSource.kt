/*
 * Tracks the user's position by merging a primary provider with an optional radar service and
 * passing the fix of whichever one is chosen to a single external listener. The primary provider
 * is Google's fused location when isGMSAllowed is set and Play services report SUCCESS; otherwise
 * it is the system source. activate registers a provider-change receiver, stores the listener,
 * starts radar and then builds the primary source, while deactivate tears all of this down and
 * resets every cached fix. Fixes from both sources go through selectBestLocationSource, which
 * picks PRIMARY or RADAR, retunes radar polling when the choice changes, and reports the location
 * and availability. Public mutators and radar callbacks lock this instance, and primary-listener
 * callbacks lock the same instance explicitly.
 */
package ru.alneria.sdk.positioning

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.HandlerThread

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import androidx.core.content.ContextCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import ru.alneria.sdk.Logger
import ru.alneria.sdk.positioning.radar.RadarApiSettings

import unnamed.RadarLocationService

/**
 * Источник геопозиции, который обеспечивает трекинг пользователя.
 * @property isGMSAllowed Включение/отключение использования GMS геолокации.
 */
public class DefaultLocationSource @JvmOverloads constructor(
    private val context: Context,
    private val radarApiSettings: RadarApiSettings = RadarApiSettings.OFF,
) : LocationSource, LocationService {
    /**
     * Passed to RadarLocationService in initializeRadarSource.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Job())

    public var isGMSAllowed: Boolean = true
        /**
         * Only a real change rebuilds the primary source; before activate the rebuild finds no
         * listener and leaves no source.
         */
        @Synchronized set(value) {
            if (field != value) {
                field = value
                // Reinitialize primary source to switch between GMS and System
                initializePrimarySource()
            }
        }

    /**
     * Created lazily by initializePrimarySource, whose looper delivers the primary source's
     * callbacks; it is quit whenever no primary source exists, and on deactivate.
     */
    private var thread: HandlerThread? = null

    /**
     * A non-null value also marks the source as activated, which activate checks.
     */
    private var nativeListener: LocationChangeListener? = null

    /**
     * Stays null until setDesiredAccuracy is called, and no primary source is built while it is
     * null.
     */
    private var accuracy: DesiredAccuracy? = null

    /**
     * Cached result of isLocationAvailable, refreshed in activate and onLocationServicesChanged.
     */
    private var isLocationServicesAvailable: Boolean = false

    // Primary source (GMS or System)
    private var primaryLocationService: LocationService? = null
    /**
     * Last element of the most recent primary batch.
     */
    private var lastPrimaryLocation: Location? = null
    private var primarySourceListener: LocationChangeListener? = null

    // Radar source
    private var radarService: RadarLocationService? = null
    private var lastRadarLocation: Location? = null
    /**
     * Set once radar is started; either a false value here or a true radarServiceError forces the
     * PRIMARY choice.
     */
    private var radarServiceActive = false
    /**
     * Set by onRadarError and cleared by the next radar fix.
     */
    private var radarServiceError = false

    // Current state
    private var currentSource: LocationSourceType = LocationSourceType.PRIMARY
    /**
     * A null value means nothing has been sent yet, so the first sendAvailability always notifies.
     */
    private var sentAvailability: Boolean? = null

    private enum class LocationSourceType {
        PRIMARY,
        RADAR,
    }

    /**
     * Registered in activate for PROVIDERS_CHANGED_ACTION and unregistered in deactivate.
     */
    private val providersStateReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                this@DefaultLocationSource.onLocationServicesChanged()
            }
        }

    private fun closePrimarySource() {
        (primaryLocationService as? AutoCloseable)?.close()
        primaryLocationService = null
    }

    private fun closeRadarSource() {
        radarService?.close()
        radarService = null
        radarServiceActive = false
        radarServiceError = false
    }

    /**
     * Callbacks arrive on the handler thread; a bare synchronized(this) would lock the anonymous
     * listener, so the outer instance is named to share the lock with the public methods.
     */
    private fun createPrimarySourceListener(): LocationChangeListener {
        return object : LocationChangeListener {
            override fun onAvailabilityChanged(available: Boolean) {
                synchronized(this@DefaultLocationSource) {
                    sendAvailability(available)
                }
            }

            override fun onLocationChanged(locations: Array<out Location>) {
                synchronized(this@DefaultLocationSource) {
                    lastPrimaryLocation = locations.lastOrNull()
                    selectBestLocationSource()
                }
            }
        }
    }

    /**
     * Primary wins if its accuracy radius is within the acceptable limit or no larger than
     * radar's. Example with limit 20: primary 35 and radar 10 gives RADAR; primary 15 gives
     * PRIMARY regardless of radar; primary 10 and radar 10 gives PRIMARY, since ties favour it.
     */
    private fun determineBestSource(
        primaryLocation: Location,
        radarLocation: Location,
        settings: RadarApiSettings.ON
    ): LocationSourceType {
        Logger.v("Compairing location and accuracy from RADAR and Primary")
        Logger.v(
            message = "Primary location: " +
                "Location(lat: ${primaryLocation.latitude}, lon: ${primaryLocation.longitude}, " +
                "accuracy: ${primaryLocation.accuracy})"
        )
        Logger.v(
            message = "RADAR location: " +
                "Location(lat: ${radarLocation.latitude}, lon: ${radarLocation.longitude}, " +
                "accuracy: ${radarLocation.accuracy})"
        )

        if (primaryLocation.accuracy <= settings.minimalAcceptableGpsAccuracyM
            || primaryLocation.accuracy <= radarLocation.accuracy
        ) {
            return LocationSourceType.PRIMARY
        }
        return LocationSourceType.RADAR
    }

    /**
     * Always closes the old source first, then rebuilds only when a listener, an accuracy and
     * location services are all present.
     */
    private fun initializePrimarySource() {
        closePrimarySource()

        val listener = nativeListener
        val accuracy = accuracy

        if (listener != null && accuracy != null && isLocationServicesAvailable) {
            try {
                // Create handler thread if needed
                val thread = thread.let {
                    if (it != null) return@let it

                    val newThread = HandlerThread("DgisLocation")
                    newThread.start()
                    thread = newThread
                    newThread
                }

                val primarySourceListener = createPrimarySourceListener().also {
                    this.primarySourceListener = it
                }

                primaryLocationService = if (
                    isGMSAllowed &&
                    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
                    ConnectionResult.SUCCESS
                ) {
                    GMSLocationSource(accuracy, context, primarySourceListener, thread.looper)
                } else {
                    SystemLocationSource(accuracy, context, primarySourceListener, thread.looper)
                }
            } catch (e: Exception) {
                // A failed build leaves primaryLocationService null, so the code below reports it
                // as unavailable and releases the thread.
                Logger.e("Failed to create location source", e)
            }
        }

        sendAvailability(primaryLocationService != null)

        if (primaryLocationService == null) {
            thread?.quitSafely()
            thread = null
            primarySourceListener = null
        }
    }

    /**
     * Does nothing unless the settings are ON. Polling starts at the idle interval because
     * currentSource begins as PRIMARY, and lastLocationProvider reads lastLocation at call time,
     * which is the current source's fix.
     */
    private fun initializeRadarSource() {
        val settings = radarApiSettings
        if (settings is RadarApiSettings.ON) {
            radarService = RadarLocationService(
                context = context,
                settings = settings,
                coroutineScope = coroutineScope,
                onLocationChanged = { location -> onRadarLocationChanged(location) },
                onError = { error -> onRadarError(error) },
                lastLocationProvider = { lastLocation }
            )
            radarService?.setPollInterval(settings.idlePollTimeoutMs.toLong())
            radarService?.activate()
            radarServiceActive = true
        }
    }

    @Synchronized
    private fun onRadarError(error: Exception) {
        Logger.w("RADAR message: Radar service error", error)
        // Makes the next selection fall back to PRIMARY.
        radarServiceError = true
        selectBestLocationSource()
    }

    @Synchronized
    private fun onRadarLocationChanged(location: Location) {
        lastRadarLocation = location
        radarServiceError = false
        selectBestLocationSource()
    }

    @Synchronized
    private fun reportLocationFromCurrentSource() {
        // Availability below is true only when the current source already has a fix.
        val location = when (currentSource) {
            LocationSourceType.PRIMARY -> lastPrimaryLocation
            LocationSourceType.RADAR -> lastRadarLocation
        }

        if (location != null) {
            nativeListener?.onLocationChanged(arrayOf(location))
        }

        sendAvailability(location != null)
    }

    /**
     * Rules are checked in order. Example: settings ON with limit -1, a radar fix and no error
     * gives RADAR even if a good primary fix exists. Without a primary fix, or with services
     * unavailable, RADAR is chosen.
     */
    private fun selectBestLocationSource() {
        val settings = radarApiSettings as? RadarApiSettings.ON
        val primary = lastPrimaryLocation
        val radar = lastRadarLocation

        // Determine which source should be active based on settings
        val newSource = when {
            // If RADAR is not enabled or has error, use primary
            settings == null || radarServiceError || !radarServiceActive || radar == null ->
                LocationSourceType.PRIMARY

            // If minimalAcceptableGpsAccuracyM is -1, always use RADAR
            settings.minimalAcceptableGpsAccuracyM == -1 -> LocationSourceType.RADAR

            // If no primary location available, use RADAR
            primary == null || !isLocationServicesAvailable -> LocationSourceType.RADAR

            // Compare accuracy and choose better source
            else -> determineBestSource(primary, radar, settings)
        }

        // Switch source if needed (to primary only once it has a location) or just report
        if (currentSource != newSource && (newSource != LocationSourceType.PRIMARY || primary != null)) {
            // A move to PRIMARY waits until primary has a fix; until then the old source keeps
            // reporting.
            switchToSource(newSource)
        } else {
            reportLocationFromCurrentSource()
        }
    }

    private fun sendAvailability(available: Boolean) {
        // Repeated values are dropped, so the listener sees only transitions.
        if (sentAvailability != available) {
            sentAvailability = available
            nativeListener?.onAvailabilityChanged(available)
        }
    }

    private fun switchToSource(newSource: LocationSourceType) {
        val previousSource = currentSource
        currentSource = newSource

        val settings = radarApiSettings as? RadarApiSettings.ON
        val radarService = radarService

        if (settings != null && radarService != null) {
            // Update radar polling frequency based on which source is now active
            val pollTimeout = when (newSource) {
                LocationSourceType.RADAR -> settings.activePollTimeoutMs
                LocationSourceType.PRIMARY -> settings.idlePollTimeoutMs
            }
            radarService.setPollInterval(pollTimeout.toLong())
        }

        Logger.i("Switching geolocation from ${previousSource.name} to ${newSource.name}")
        reportLocationFromCurrentSource()
    }

    /**
     * Активация получения геопозиции.
     */
    @Synchronized
    public override fun activate(listener: LocationChangeListener) {
        // Throws IllegalStateException on a second activate without deactivate.
        check(nativeListener == null) { "This source is already activated" }

        isLocationServicesAvailable = isLocationAvailable(context)

        val filter = IntentFilter().apply {
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }

        ContextCompat.registerReceiver(context, providersStateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Set before the sources start so that initializePrimarySource builds a source and its
        // availability report reaches this listener.
        nativeListener = listener

        // Initialize radar source
        initializeRadarSource()

        // Initialize primary source (GMS or System)
        initializePrimarySource()
    }

    /**
     * Деактивация получения геопозиции.
     */
    @Synchronized
    public override fun deactivate() {
        // Sends a final false, if the last value was not false, before the listener is dropped.
        sendAvailability(false)

        nativeListener = null
        // Reset so that the next activation reports availability afresh.
        sentAvailability = null
        // After reactivation, setDesiredAccuracy must be called again before a primary source is
        // built.
        accuracy = null

        // Cleanup primary source
        closePrimarySource()
        thread?.quitSafely()
        thread = null
        primarySourceListener = null

        // Unregister receivers
        context.unregisterReceiver(providersStateReceiver)

        // Cleanup radar source
        closeRadarSource()
        lastRadarLocation = null
        lastPrimaryLocation = null
        currentSource = LocationSourceType.PRIMARY
    }

    /**
     * Returns the fix of the source currently chosen.
     */
    public override val lastLocation: Location?
        get() = when (currentSource) {
            LocationSourceType.PRIMARY -> lastPrimaryLocation
            LocationSourceType.RADAR -> lastRadarLocation
        }

    @Synchronized
    public fun onLocationServicesChanged() {
        val isLocationServicesAvailable = isLocationAvailable(context)
        if (this.isLocationServicesAvailable != isLocationServicesAvailable) {
            this.isLocationServicesAvailable = isLocationServicesAvailable
            // Reinitialize primary source when location availability changes
            initializePrimarySource()
            // Re-evaluate which source to use
            selectBestLocationSource()
        }
    }

    public fun onPermissionGranted() {
        // Permission is one of the inputs to isLocationAvailable, so a re-check covers a new
        // grant.
        onLocationServicesChanged()
    }

    /**
     * Установка требуемой точности геолокации.
     * @param accuracy Желаемая точность.
     */
    @Synchronized
    public override fun setDesiredAccuracy(accuracy: DesiredAccuracy) {
        // An equal accuracy skips the rebuild.
        if (this.accuracy == accuracy) return
        this.accuracy = accuracy

        // Reinitialize primary source with new accuracy
        initializePrimarySource()
    }
}
