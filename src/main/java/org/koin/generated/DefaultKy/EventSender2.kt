/*
 * Turns tracking events into clickstream records that carry device context, and queues them on a
 * batcher. At construction the class builds a client from clientConfig and starts collecting two
 * app-state flows, combined through a ClientConfigUpdate that is given this sender.
 * buildNetworkClient wires the builder, batcher, session and device helpers into a
 * ClickstreamClient, and it also writes the shared AppSettings provider and store. sendEvent walks
 * back through client.session to reach those helpers and the batcher.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import events.EventParameter

class EventSender2(
    private val context: Context,
    appState: AppStateHolder,
    private val config: ConfigHolder?,
    params: ContainerDependency
) {
    /**
     * This is declared before client because the client initializer reads it. Construction
     * therefore builds a client from ErrorMessages.EMPTY, and it throws IllegalStateException if
     * config is null.
     */
    var clientConfig: UiEvent = ErrorMessages.EMPTY
    var client: ClickstreamClient? = buildNetworkClient(clientConfig)
    var lastValue = ""

    init {
        // Both casts are unchecked, so any other AppStateHolder or ContainerDependency
        // implementation throws ClassCastException here. Collection runs in the dependencies'
        // secondary scope until that scope is cancelled.
        val stateRepository = appState as AppStateRepository
        combine(stateRepository.primaryFlow(), stateRepository.secondaryFlow(), ClientConfigUpdate(this, null))
            .launchIn((params as LazyDependencies).secondary)
    }

    /**
     * Builds a new client on every call; data.secondary and data.primary are passed to
     * NetworkBuilder in that order.
     */
    fun buildNetworkClient(data: UiEvent): ClickstreamClient {
        val sanitize = data.primary
        val sanitize1 = data.secondary
        val context = context
        val networkConfig = config
        val networkBuilder = NetworkBuilder(sanitize1, sanitize)
        networkBuilder.timeout = 10000L
        networkBuilder.retries = 10
        // This check runs after the builder is made but before any helper is created, so a missing
        // config fails with this message before AppSettings is touched.
        checkNotNull(networkConfig) { "NetworkClientBuilder must be set" }
        val applicationContext = context.applicationContext
        // The state is read once per build, so later changes to AppSettings.state do not reach
        // this batcher.
        val state = AppSettings.state.value
        val eventBatcher = EventBatcher(networkBuilder, state)
        val authStateHolderConfig = networkConfig
        val sessionClient = SessionClient(networkBuilder, authStateHolderConfig.dependency)
        val sessionHolder = SessionHolder(applicationContext, networkBuilder)
        // The device id provider is created only when AppSettings has none, so every build after
        // the first reuses it.
        if (AppSettings.provider == null) {
            AppSettings.provider = DeviceIdProvider(applicationContext, DeviceIdStorage())
        }
        val provider = AppSettings.provider
        if (provider == null) {
            AppSettings.provider = DeviceIdProvider(applicationContext, DeviceIdStorage())
        }
        val textHolder = TextHolder(AppSettings.provider)
        val configStore = ConfigStore(applicationContext, provider, textHolder)
        // Each build overwrites the global store, so the newest ConfigStore replaces any earlier
        // one.
        AppSettings.store = configStore
        val sessionStore = SessionStore(sessionHolder, configStore)
        val clientSender = ClientSender(eventBatcher, sessionClient, sessionStore)
        val batteryHolder = BatteryHolder(applicationContext)
        val locationSource = DeviceLocationSource()
        val networkInfo = NetworkInfoHolder(applicationContext, networkBuilder)
        // sendEvent later casts actionHolder.action back to DefaultActionHandler to reach these
        // battery, location and network helpers.
        val eventDispatch = DefaultActionHandler(applicationContext, batteryHolder, locationSource, networkInfo)
        val actionHolder = ActionHolder(eventDispatch)
        val sessionResolver = ResolverSession(clientSender, actionHolder)
        return ClickstreamClient(sessionResolver, AppSettings.store)
    }

    fun sendEvent(event: TrackingEvent) {
        // The client is read once into a local so a concurrent replacement cannot change it
        // mid-call; when it is null the event is dropped.
        val client = this.client
        if (client != null) {
            val parameters = event.parameters
            val clickstreamEvent = ClickstreamEvent(event.eventName, EventType.BUSINESS, null, null)
            for ((key, value) in parameters) {
                // The size check runs before each insert, which caps properties at 64. Keys that
                // sanitize to the same string overwrite one another. Null keys fall back to
                // unknownKey and null values to an empty string.
                if (clickstreamEvent.properties.size >= 64) break
                clickstreamEvent.properties[ClickstreamEvent.sanitize(key?.toString(), "unknownKey")] =
                    ClickstreamEvent.sanitize(value?.toString(), "")
            }
            val resolverSession = client.session
            val actionHolder = resolverSession.actionHolder
            val eventName = clickstreamEvent.eventAction
            val internalEventType = clickstreamEvent.internalEventType
            val internalEventCategory = clickstreamEvent.internalEventCategory
            val internalValue = clickstreamEvent.internalValue
            val propertyList = clickstreamEvent.properties.map { EventParameter(it.key, it.value?.toString()) }
            val clickstreamProvider = ClickstreamProvider(
                eventName,
                internalEventType,
                internalEventCategory = internalEventCategory,
                internalValue = internalValue,
                properties = propertyList
            )
            // This holds for clients built by buildNetworkClient; any other handler type throws
            // ClassCastException.
            val eventDispatch = actionHolder.action as DefaultActionHandler
            val batteryHolder = eventDispatch.batteryHolder
            val intent = batteryHolder.intent
            // The battery percent is computed from the battery intent: level 45 and scale 50 give
            // 4500 / 50 = "90.0". The multiply is done in Int before the division.
            val batteryLevel = if (intent != null) {
                ((intent.getIntExtra("level", -1) * 100).toFloat() / intent.getIntExtra("scale", -1)).toString()
            } else {
                ""
            }
            if (batteryLevel.isNotEmpty()) {
                clickstreamProvider.setBatteryLevel(batteryLevel)
            }
            // When there is no location permission or no fix, the geo fields stay unset.
            val dataFlow = this.lastLocation(eventDispatch.context)
            if (dataFlow != null) {
                clickstreamProvider.setGeoLatitude(dataFlow.latitude.toString())
                clickstreamProvider.setGeoLongitude(dataFlow.longitude.toString())
            }
            val networkInfo = eventDispatch.networkInfo
            val connectionType = networkInfo.connectionType()
            if (connectionType.isNotEmpty()) {
                clickstreamProvider.setConnectionType(connectionType)
            }
            val connectionType2 = networkInfo.connectionType()
            // WifiInfo.ipAddress keeps the first octet in its lowest byte, so 0x0101A8C0 prints as
            // 192.168.1.1. Without the Wi-Fi permission, or on SecurityException, no IP is set.
            val internalIP: String? = if (connectionType2 == "WIFI") {
                val systemService = networkInfo.context.getSystemService("wifi") as WifiManager?
                val connectionInfo: WifiInfo? =
                    if (systemService != null && NetworkInfoHolder.hasWifiPermission(networkInfo.context)) {
                        try {
                            systemService.connectionInfo
                        } catch (e: SecurityException) {
                            null
                        }
                    } else {
                        null
                    }
                if (connectionInfo != null) {
                    val ipAddress = connectionInfo.ipAddress
                    "${ipAddress and 0xff}.${ipAddress shr 8 and 0xff}.${ipAddress shr 16 and 0xff}.${ipAddress shr 24 and 0xff}"
                } else {
                    null
                }
            } else if (connectionType2 == "CELLULAR") {
                // On cellular, the code takes the first non-loopback address found across all
                // interfaces, which may be IPv6. A SocketException yields no IP.
                try {
                    val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                    var address: InetAddress? = null
                    if (networkInterfaces != null) {
                        // first non-loopback address of any interface
                        while (address == null && networkInterfaces.hasMoreElements()) {
                            val inetAddresses = networkInterfaces.nextElement().inetAddresses
                            while (inetAddresses.hasMoreElements()) {
                                val candidate = inetAddresses.nextElement()
                                if (!candidate.isLoopbackAddress) {
                                    address = candidate
                                    break
                                }
                            }
                        }
                    }
                    address?.hostAddress
                } catch (e: SocketException) {
                    null
                }
            } else {
                null
            }
            // Any other connection type, or a failed lookup, leaves the internal IP unset.
            val px6 = internalIP ?: ""
            if (px6.isNotEmpty()) {
                clickstreamProvider.setInternalIP(px6)
            }
            // The operator name is read only with READ_PHONE_STATE. Without it, or when the
            // service is missing, the name stays empty and is not set.
            val networkOperatorName: String =
                if (!PermissionUtils.hasPermission(networkInfo.context, "android.permission.READ_PHONE_STATE")) {
                    ""
                } else {
                    (networkInfo.context.getSystemService("phone") as TelephonyManager?)?.networkOperatorName ?: ""
                }
            if (networkOperatorName.isNotEmpty()) {
                clickstreamProvider.setCellularProvider(networkOperatorName)
            }
            val clientSender = resolverSession.clientSender
            val batcher = clientSender.batcher
            // The add and any flush it triggers run as one step under batcher.lock. Events with
            // isSens flush at once. Other events flush when the pending count reaches
            // batcher.config.retries: with 10, the tenth queued event triggers the flush.
            synchronized(batcher.lock) {
                batcher.pendingEvents.add(clickstreamProvider)
                if (clickstreamProvider.isSens) {
                    batcher.flush()
                } else if (batcher.pendingEvents.size >= batcher.config.retries) {
                    batcher.flush()
                }
            }
        }
    }

    /**
     * Returns the last known fix from the first enabled provider, trying GPS, then network, then
     * passive, and moving on when a provider has no fix. Returns null without fine or coarse
     * permission, without a LocationManager, or on any exception.
     */
    private fun lastLocation(context: Context): Location? {
        return try {
            if (PermissionUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                || PermissionUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
            ) {
                val location = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                    ?: return null
                var location2: Location? = null
                for (provider in listOf(
                    LocationManager.GPS_PROVIDER,
                    LocationManager.NETWORK_PROVIDER,
                    LocationManager.PASSIVE_PROVIDER
                )) {
                    if (location2 == null) {
                        if (location.isProviderEnabled(provider)) {
                            location2 = location.getLastKnownLocation(provider)
                        }
                    }
                }
                location2
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
