/*
 * Records an analytics event in the background: every entry point ends in the five-argument
 * execute, which launches a coroutine in applicationScope and returns its Job at once. The
 * coroutine reads the notification state, an optional location and the current session id, and
 * adds screen info to a copy of the caller's params. It also builds a meta map of build, device
 * and user identifiers. The resulting Event goes to analyticsRepository.saveEvent, then to
 * appsFlyerManager when extra is given and to MyTracker when trackInMyTracker is set.
 */
package app.analytics6

import userid.UserIdRepository
import analytics2.EventTracker
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.device.DeviceIdProvider
import app.source.StringSource
import com.my.tracker.MyTracker
import analytics7.RegistrationPresenter
import event.Event
import session.SessionIdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import location.LocationProvider
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LogEventUseCase(
    private val analyticsRepository: RegistrationPresenter,
    private val advertisingClient: StringSource,
    private val androidIdManager: DeviceIdProvider,
    private val locationClient: LocationProvider,
    private val userIdRepository: UserIdRepository,
    private val sessionIdManager: SessionIdManager,
    private val appsFlyerManager: EventTracker,
    private val versionName: String,
    private val buildVariant: String,
    private val isReleaseBuildType: Boolean,
    private val applicationScope: CoroutineScope,
    private val context: Context,
) {

    /**
     * Returns null without touching locationClient when neither fine nor coarse location is
     * granted. Otherwise it suspends until locationClient.locations emits and takes that first
     * value, so a slow location source delays the whole event. The annotation silences the lint
     * permission warning for this method.
     */
    @SuppressLint("MissingPermission")
    private suspend fun requestLocation(): Location? {
        val hasFine = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val hasCoarse = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        if (!hasFine && !hasCoarse) return null

        return locationClient.locations.first()
    }

    // Current time in whole seconds
    private fun nowSeconds() =
        System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS).inWholeSeconds

    /**
     * The trackers' name for [execute].
     */
    fun logEvent(eventName: String, screenName: String?, params: Map<String, Any?>?): Job =
        execute(eventName, screenName, params)

    /**
     * Lets callers invoke the instance as a function; it forwards to the three-argument execute,
     * so extra is null and MyTracker is skipped.
     */
    operator fun invoke(event: String, screen: String?, params: Map<String, Any?>?): Job =
        execute(event, screen, params)

    /**
     * The camera logger's (`inspection.camera.analytics.CameraEventLogger`) name for [execute].
     */
    fun execute(name: String, screen: String?, params: Map<String, Any?>?): Job =
        execute(eventName = name, screenName = screen, params = params, extra = null)

    /**
     * The coroutine belongs to applicationScope, so it outlives the caller's scope, and the
     * returned Job is the only handle for waiting on it or cancelling it.
     */
    fun execute(
        eventName: String,
        screenName: String?,
        params: Map<String, Any?>?,
        extra: Map<String, Any>? = null,
        trackInMyTracker: Boolean = false,
    ): Job = applicationScope.launch {

        val isPushesActive = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // Copying means the caller's map is never changed; null params become an empty payload.
        val paramsCopy = params?.toMutableMap() ?: mutableMapOf()
        val location = requestLocation()
        // Written after the copy, so it replaces any screen_info key the caller passed; a null
        // screenName still gives a map holding name = null.
        paramsCopy["screen_info"] = mapOf("name" to screenName)

        val eventId = UUID.randomUUID().toString()
        val time = nowSeconds()
        // Takes a single snapshot of the session id; when none is set, the event carries an empty
        // string.
        val sessionId = sessionIdManager.observeSessionId().first() ?: ""

        val meta = buildMap {
            put("env", if (isReleaseBuildType) "prod" else "dev")
            // When requestLocation returns null, is_location_active is false and lat and lon are
            // stored as null.
            put("is_location_active", location != null)
            put("is_pushes_active", isPushesActive)
            put("lat", location?.latitude)
            put("lon", location?.longitude)
            put("device", "${Build.BRAND} ${Build.MODEL}")
            put("vendor_id", androidIdManager.androidId())
            put("user_id", userIdRepository.getUserId())
            put("app_version", versionName)
            put("os_version", Build.VERSION.SDK_INT)
            put("app_id", "exampleapp")
            put("advertising_id", advertisingClient.load())
            put("build_variant", buildVariant)
        }

        analyticsRepository.saveEvent(
            Event(
                id = eventId,
                eventName = eventName,
                payload = paramsCopy,
                time = time,
                sessionId = sessionId,
                meta = meta
            )
        )

        // appsFlyerManager gets extra, not params, and is called only when extra is non-null.
        if (extra != null) {
            appsFlyerManager.trackEvent(eventName = eventName, eventValues = extra)
        }

        if (trackInMyTracker) {
            // Gets the caller's original params rather than paramsCopy, so screen_info is absent.
            // Each value is turned into a string, so a null value becomes "null", and null params
            // are passed on as null.
            MyTracker.trackEvent(
                eventName,
                params?.mapValues { it.value.toString() },
            )
        }
    }

    /** Callers also log through `logEvent(...)` and `logEvent.logEvent(...)`: the same call. */
    operator fun invoke(
        eventName: String,
        screenName: String?,
        params: Map<String, Any?>?,
        extra: Map<String, Any>? = null,
        trackInMyTracker: Boolean = false,
    ): Job = execute(eventName, screenName, params, extra, trackInMyTracker)

    fun logEvent(
        eventName: String,
        screenName: String?,
        params: Map<String, Any?>?,
        extra: Map<String, Any>? = null,
        trackInMyTracker: Boolean = false,
    ): Job = execute(eventName, screenName, params, extra, trackInMyTracker)
}
