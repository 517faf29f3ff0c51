package ru.alneria.sdk.positioning.radar.internal

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.net.wifi.rtt.RangingRequest
import android.net.wifi.rtt.RangingResult
import android.net.wifi.rtt.RangingResultCallback
import android.net.wifi.rtt.WifiRttManager
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.alneria.sdk.Logger
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Collects WiFi access point data.
 *
 * If the device supports WiFi RTT (Round Trip Time, IEEE 802.11mc), the collector will also perform
 * distance measurements to access points that support this feature.
 *
 * Data collected includes access point BSSID/MAC address, signal strength, frequency, WiFi standard, and SSID.
 */
internal class WifiDataCollector(
    private val context: Context,
    private val wifiManager: WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
) : DataCollector<List<WifiAccessPoint>> {

    /**
     * Data class to track WiFi access point measurements over time
     */
    private data class RttMeasurement(val distanceMm: Int, val timestampMs: Long = SystemClock.elapsedRealtime())

    private val rttManager: WifiRttManager? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.getSystemService(Context.WIFI_RTT_RANGING_SERVICE) as? WifiRttManager
        } else {
            null
        }
    }
    private val isRttSupported: Boolean by lazy { Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && rttManager != null }

    private val _wifiData = MutableStateFlow<List<WifiAccessPoint>>(emptyList())
    private val wifiData = _wifiData.asStateFlow()

    private val rttMeasurements = mutableMapOf<String, RttMeasurement>()
    private val accessPointFirstSeen = mutableMapOf<String, Long>()
    private val accessPointLastSeen = mutableMapOf<String, Long>()
    private val isCollectorActive = AtomicBoolean(false)

    // Track scan requests and success for throttle detection
    private val scanRequestTimes = mutableListOf<Long>()
    private val scanSuccessTimes = mutableListOf<Long>()
    private var wifiScanJob: Job? = null
    private var rttMeasurementJob: Job? = null

    // Status flag to track if WiFi scanning is throttled by system
    private var isThrottlingDetected = false

    private val wifiScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            scanWifiAccessPoints()
        }
    }

    /**
     * Roughly calculates if the system is throttling WiFi scan requests
     * based on the success rate within a time window
     */
    private fun detectThrottling() {
        val now = SystemClock.elapsedRealtime()

        scanRequestTimes.removeAll({ it < now - Constants.WIFI_SCAN_THROTTLE_WINDOW_MS })
        scanSuccessTimes.removeAll({ it < now - Constants.WIFI_SCAN_THROTTLE_WINDOW_MS })

        // Only calculate throttling if we have enough data points
        if (scanRequestTimes.size >= 4) {
            val successRate = scanSuccessTimes.size.toFloat() / scanRequestTimes.size
            // Consider WiFi scanning throttled if we have more than 25% failed scans
            isThrottlingDetected =
                successRate < 0.75 &&
                scanRequestTimes.size > scanSuccessTimes.size
            Logger.v(
                "WiFi scan success rate: $successRate " +
                    "(${scanSuccessTimes.size}/${scanRequestTimes.size}), " +
                    "throttling detected: $isThrottlingDetected"
            )
        }
    }

    /**
     * Determines the WiFi standard of the access point based on API version.
     *
     * For API 29 and lower, we cannot reliably determine the WiFi standard from ScanResult,
     * so we use frequency ranges as an approximation.
     */
    @SuppressLint("InlinedApi")
    private fun getWifiStandard(scan: ScanResult): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            when (scan.wifiStandard) {
                ScanResult.WIFI_STANDARD_LEGACY -> "IEEE 802.11a/b/g"
                ScanResult.WIFI_STANDARD_11N -> "IEEE 802.11n"
                ScanResult.WIFI_STANDARD_11AC -> "IEEE 802.11ac"
                ScanResult.WIFI_STANDARD_11AX -> "IEEE 802.11ax"
                ScanResult.WIFI_STANDARD_11AD -> "IEEE 802.11ad"
                else -> "IEEE 802.11"
            }
        } else {
            // For API 29 and lower, use frequency ranges as approximation
            // This is not accurate, but better than nothing
            when {
                // Checks run from the highest threshold down, so 6 GHz is tested before 5 GHz;
                // 6000 MHz or more is always labelled 802.11ax.
                scan.frequency >= WIFI_FREQ_802_11AX_MIN_MHZ -> "IEEE 802.11ax" // 6 GHz band (Wi-Fi 6E)
                scan.frequency >= WIFI_FREQ_802_11AC_MIN_MHZ -> {
                    // 5 GHz band - could be 802.11a/n/ac/ax
                    when {
                        scan.capabilities?.contains("[ax]") == true -> "IEEE 802.11ax"
                        scan.capabilities?.contains("[ac]") == true -> "IEEE 802.11ac"
                        scan.capabilities?.contains("[n]") == true -> "IEEE 802.11n"
                        else -> "IEEE 802.11a"
                    }
                }
                // Frequencies outside 2400..2500 and below 5000 fall through to the generic label.
                scan.frequency in WIFI_FREQ_802_11BG_MIN_MHZ..WIFI_FREQ_802_11BG_MAX_MHZ -> {
                    // 2.4 GHz band - could be 802.11b/g/n/ax
                    when {
                        scan.capabilities?.contains("[ax]") == true -> "IEEE 802.11ax"
                        scan.capabilities?.contains("[n]") == true -> "IEEE 802.11n"
                        else -> "IEEE 802.11b/g"
                    }
                }
                else -> "IEEE 802.11"
            }
        }
    }

    override fun hasPermissions(): Boolean {
        return requiredPermissions().all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun requiredPermissions(): List<String> = listOf(
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    private fun hasRttPermissions(): Boolean {
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 (TIRAMISU), ranging is gated by NEARBY_WIFI_DEVICES instead of fine
                // location.
                Manifest.permission.NEARBY_WIFI_DEVICES
            } else {
                Manifest.permission.ACCESS_FINE_LOCATION
            }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("MissingPermission")
    private suspend fun performRttMeasurements(accessPoints: List<WifiAccessPoint>) {
        if (!hasRttPermissions()) return

        // rttManager is null below API 28 or when the service is unavailable.
        val manager = rttManager ?: return

        val scanResults = wifiManager.scanResults ?: return

        // Filter for APs that support RTT (802.11mc)
        val rttCapableAPs = scanResults.filter { scan ->
            scan.is80211mcResponder && accessPoints.any { it.macAddress == scan.BSSID }
        }
        if (rttCapableAPs.isEmpty()) return

        // Build RangingRequest
        val request = RangingRequest.Builder().apply {
            // A ranging request accepts at most getMaxPeers() peers, so any extra capable APs are
            // skipped in this round.
            addAccessPoints(rttCapableAPs.take(RangingRequest.getMaxPeers()))
        }.build()

        // Perform ranging
        try {
            // Suspends until the platform callback fires on the main executor; a ranging failure
            // becomes an exception caught below.
            val results: List<RangingResult> = suspendCancellableCoroutine { cont ->
                val callback = object : RangingResultCallback() {
                    override fun onRangingResults(results: MutableList<RangingResult>) {
                        cont.resume(results)
                    }
                    override fun onRangingFailure(code: Int) {
                        cont.resumeWithException(RuntimeException("RTT ranging failed: $code"))
                    }
                }
                manager.startRanging(request, context.mainExecutor, callback)
                cont.invokeOnCancellation { /* No direct cancel, best effort */ }
            }
            // Save results by BSSID with timestamp
            val resultMap = mutableMapOf<String, RttMeasurement>()
            // Only successful ranging results are stored; failed peers keep whatever earlier
            // measurement they had until it ages past the 10 s window.
            results.filter { it.status == RangingResult.STATUS_SUCCESS }.forEach { result ->
                resultMap[result.macAddress.toString()] = RttMeasurement(result.distanceMm)
            }
            // Merge RTT data into accessPoints
            synchronized(rttMeasurements) {
                rttMeasurements.putAll(resultMap)
            }

            // Update rttDistanceMm for matching APs in the provided list
            val now = SystemClock.elapsedRealtime()
            synchronized(_wifiData) {
                synchronized(rttMeasurements) {
                    _wifiData.value = _wifiData.value.map { ap ->
                        ap.copy(rttDistanceMm = rttMeasurements[ap.macAddress]?.takeIf { now - it.timestampMs < 10000 }?.distanceMm)
                    }
                }
            }
        } catch (e: SecurityException) {
            Logger.w("Security exception during RTT ranging", e)
        } catch (e: Exception) {
            // Cancellation must propagate so stop() can end the loop; all other errors are only
            // logged.
            if (e is CancellationException) throw e
            Logger.w("Error during RTT ranging", e)
        }
    }

    @SuppressLint("MissingPermission")
    private fun scanWifiAccessPoints() {
        if (!hasPermissions()) return

        val scanResults = wifiManager.scanResults ?: return
        if (scanResults.isEmpty()) return
        val currentTime = SystemClock.elapsedRealtime()
        // The all-zero-suffix placeholder BSSID and empty BSSIDs are excluded both here and in the
        // loop below; the two filters must match, or entries could be added and then immediately
        // removed.
        val validBssids = scanResults.mapNotNull { scan ->
            scan.BSSID?.takeIf { it.isNotEmpty() && it != "02:00:00:00:00:00" }
        }.toSet()
        synchronized(_wifiData) {
            // Create a map of existing access points
            val existingAccessPoints = wifiData.value.associateBy { it.macAddress }.toMutableMap()

            // Update or add access points
            scanResults.forEach { scan ->
                if (scan.BSSID.isNullOrEmpty() || scan.BSSID == "02:00:00:00:00:00") return@forEach
                val bssid = scan.BSSID

                // Check for RTT measurements that are still valid (less than 10 seconds old)
                val rttDistance = synchronized(rttMeasurements) {
                    rttMeasurements[bssid]?.takeIf { currentTime - it.timestampMs < 10000 }?.distanceMm
                }

                // Track timing for this access point
                if (!accessPointFirstSeen.containsKey(bssid)) {
                    // This is the first time seeing this access point
                    accessPointFirstSeen[bssid] = currentTime
                }
                accessPointLastSeen[bssid] = currentTime

                val accessPoint = WifiAccessPoint(
                    macAddress = bssid,
                    signalStrengthDBm = scan.level.toDouble(),
                    lastSeenMs = null, // We'll add this just before exposing to consumers
                    frequencyGHz = scan.frequency / 1_000.0,
                    standard = getWifiStandard(scan),
                    ssid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        scan.wifiSsid?.toString()
                    } else {
                        @Suppress("DEPRECATION")
                        scan.SSID
                    },
                    rttDistanceMm = rttDistance, // Add RTT distance if available
                    ageMs = null // We'll add this just before exposing to consumers
                )

                existingAccessPoints[bssid] = accessPoint
            }

            // Remove access points that are no longer detected
            val removedBssids =
                existingAccessPoints
                    .keys
                    .filter { it !in validBssids }

            // Dropping an AP also clears its first/last-seen times, so if it reappears later its
            // first-seen age restarts from zero.
            removedBssids.forEach { bssid ->
                existingAccessPoints.remove(bssid)
                accessPointLastSeen.remove(bssid)
                accessPointFirstSeen.remove(bssid)
            }

            // Update the state flow
            _wifiData.value = existingAccessPoints.values.toList()
        }
    }

    /**
     * Starts the RTT measurement job.
     */
    private fun startRttMeasurementJob() {
        // RTT APIs require API 28 (P); earlier versions never launch this loop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return

        rttMeasurementJob = coroutineScope.launch {
            while (isCollectorActive.get() && isActive) {
                try {
                    val accessPoints = wifiData.value
                    if (accessPoints.isNotEmpty()) {
                        // Perform RTT measurements on the current access points
                        performRttMeasurements(accessPoints)
                    }
                    // RTT is polled every 3 s, with a 2 s pause after an error.
                    delay(3.toDuration(DurationUnit.SECONDS))
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    Logger.w("Error during RTT measurement", e)
                    delay(2.toDuration(DurationUnit.SECONDS))
                }
            }
        }
    }

    private fun startWifiScanJob() {
        wifiScanJob = coroutineScope.launch {
            while (isCollectorActive.get() && isActive) {
                try {
                    // Record the request time
                    val requestTime = SystemClock.elapsedRealtime()
                    scanRequestTimes.add(requestTime)

                    // detectThrottling runs only after a successful startScan, so a run of
                    // failures does not refresh the flag until the next success.
                    if (wifiManager.startScan()) {
                        scanSuccessTimes.add(requestTime)
                        // Check success rate for throttling detection
                        detectThrottling()
                    }

                    // Adapt scan interval based on detected throttling
                    val scanDelay =
                        if (isThrottlingDetected) {
                            // While throttled, scans slow from every 5 s to every 30 s.
                            30.toDuration(DurationUnit.SECONDS)
                        } else {
                            5.toDuration(DurationUnit.SECONDS)
                        }

                    // Wait before next scan
                    delay(scanDelay)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    Logger.w("Error during WiFi scan", e)
                    // After an unexpected error, the loop retries after 1 s rather than the normal
                    // interval.
                    delay(1.toDuration(DurationUnit.SECONDS))
                }
            }
        }
    }

    /**
     * Starts collecting WiFi access point data
     */
    fun start() {
        // getAndSet makes start idempotent; a second call returns without registering the receiver
        // twice.
        if (isCollectorActive.getAndSet(true)) {
            return
        }

        // Register scan receiver for listening to scan results
        val intentFilter = IntentFilter().apply {
            addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        }
        // The receiver is registered before the permission check, so stop() must still unregister
        // it even when no jobs were launched.
        context.registerReceiver(wifiScanReceiver, intentFilter)

        // Check if we have required permissions
        if (!hasPermissions()) {
            Logger.w("Cannot start WiFi data collection: missing permissions")
            // The active flag stays true here, so collect() will not retry start() until stop() is
            // called.
            return
        }

        // Start periodic WiFi scanning
        startWifiScanJob()

        // Start RTT measurements if supported
        if (isRttSupported) {
            startRttMeasurementJob()
        }
    }

    /**
     * Stops WiFi data collection
     */
    fun stop() {
        // Only the call that flips the flag from true to false performs the teardown.
        if (!isCollectorActive.getAndSet(false)) return

        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; that case is ignored.
            context.unregisterReceiver(wifiScanReceiver)
        } catch (_: IllegalArgumentException) {
            // Receiver was not registered
        }

        wifiScanJob?.cancel()
        rttMeasurementJob?.cancel()
        wifiScanJob = null
        rttMeasurementJob = null
    }

    /**
     * Gets current collected WiFi data
     */
    override fun collect(): List<WifiAccessPoint>? {
        // If collector wasn't running, start it
        if (!isCollectorActive.get() && hasPermissions()) {
            start()
        }

        val currentTime = SystemClock.elapsedRealtime()

        // Calculate age for each access point
        return synchronized(_wifiData) {
            // An empty list is reported as null, not as an empty list. Ages are computed at read
            // time so the stored list never holds stale ages; each call recomputes them from the
            // first/last-seen maps against the same currentTime.
            _wifiData.value.ifEmpty { null }?.map { accessPoint ->
                // Calculate both firstSeenAgeMs and lastSeenAgeMs
                val firstSeen = accessPointFirstSeen[accessPoint.macAddress] ?: currentTime
                val lastSeen = accessPointLastSeen[accessPoint.macAddress] ?: currentTime

                // A missing timestamp falls back to currentTime, giving an age of 0, which
                // toPositiveIntOrNull may turn into null. For example, first seen 12 000 ms ago
                // yields 12000, while an untracked entry yields 0.
                val firstSeenAgeMs = (currentTime - firstSeen).toPositiveIntOrNull()
                val lastSeenAgeMs = (currentTime - lastSeen).toPositiveIntOrNull()

                // Clean up tracking data for invalid ages
                if (firstSeenAgeMs == null) {
                    // Invalid ages drop the tracking entry, so the next scan that sees this BSSID
                    // records a fresh first-seen time.
                    accessPointFirstSeen.remove(accessPoint.macAddress)
                }
                if (lastSeenAgeMs == null) {
                    accessPointLastSeen.remove(accessPoint.macAddress)
                }

                accessPoint.copy(lastSeenMs = lastSeenAgeMs, ageMs = firstSeenAgeMs)
            }
        }
    }

    companion object {
        // WiFi frequency ranges (in MHz)
        private const val WIFI_FREQ_802_11AC_MIN_MHZ = 5000 // 5 GHz band start
        private const val WIFI_FREQ_802_11AX_MIN_MHZ = 6000 // 6 GHz band start (Wi-Fi 6E)
        private const val WIFI_FREQ_802_11BG_MIN_MHZ = 2400 // 2.4 GHz band start
        private const val WIFI_FREQ_802_11BG_MAX_MHZ = 2500 // 2.4 GHz band end
    }
}
