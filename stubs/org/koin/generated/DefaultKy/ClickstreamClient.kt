// Stand-in for the ID SDK's bundled clickstream analytics client (see the comment below the imports).
package org.koin.generated.DefaultKy

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import events.EventParameter

/*
 * Stand-in for the vendor's clickstream analytics client that the ID SDK bundles (`EventSender2`
 * builds it and queues its events in `EventBatcher`). The vendor's analytics server cannot be had:
 * [SessionClient] keeps each batch that it is given and sends nothing. The device readings (battery,
 * connection type, permissions) are read for real. Only the members that the SDK calls are here.
 */

/** The client's settings: the two ids it is built for, the flush delay [timeout] (ms) and the batch size [retries]. */
class NetworkBuilder(val secondaryId: String, val primaryId: String) {
    var timeout: Long = 0L
    var retries: Int = 0
}

/** The client's shared state: the timer ([state], a [MessageScheduler] on its own thread), the device id [provider], the [store]. */
object AppSettings {
    val state: Lazy<Scheduler> = lazy { TimerLooperFactory() as Scheduler }
    var provider: DeviceIdProvider? = null
    var store: ConfigStore? = null
}

/** The sender to the analytics server: here it keeps each batch in [sent]. */
class SessionClient(val builder: NetworkBuilder, val client: Any) {
    val sent = mutableListOf<List<*>>()

    fun send(batch: List<*>) {
        synchronized(sent) { sent.add(batch) }
    }
}

class SessionHolder(val context: Context, val builder: NetworkBuilder)

class ConfigStore(val context: Context, val provider: DeviceIdProvider?, val textHolder: TextHolder)

class SessionStore(val sessionHolder: SessionHolder, val configStore: ConfigStore)

/** What [EventBatcher] hands a full batch to. */
interface EventListener

interface BatchListener

/** Hands the batcher's batches to the [sink]. */
class BatchForwarder(@JvmField val sink: SessionClient) : EventListener

/** Joins the batcher to the sender: each flushed batch goes to [sessionClient]. */
class ClientSender(val batcher: EventBatcher, val sessionClient: SessionClient, val sessionStore: SessionStore) {
    init {
        batcher.listener = BatchForwarder(sessionClient)
    }
}

/** The sticky battery broadcast (`level`, `scale`), null when the system has none. */
class BatteryHolder(val context: Context) {
    val intent: Intent?
        get() = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
}

class DeviceLocationSource

object PermissionUtils {
    fun hasPermission(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

/** The active network's kind: "WIFI", "CELLULAR" or "" (none, or no permission to read it). */
class NetworkInfoHolder(val context: Context, val builder: NetworkBuilder) {
    fun connectionType(): String {
        if (!PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) return ""
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return ""
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return ""
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
            else -> ""
        }
    }

    companion object {
        fun hasWifiPermission(context: Context): Boolean =
            PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
    }
}

interface ActionHandler

interface ActionProvider

/** The device readers that each event's readings come from. */
class DefaultActionHandler(
    val context: Context,
    val batteryHolder: BatteryHolder,
    val locationSource: DeviceLocationSource,
    val networkInfo: NetworkInfoHolder
) : ActionHandler

class ResolverSession(val clientSender: ClientSender, val actionHolder: ActionHolder)

class ClickstreamClient(val session: ResolverSession, val store: ConfigStore?)

enum class EventType(private val internalType: String) : EventTypeSource {
    BUSINESS("business");

    override fun getInternalType(): String = internalType
}

/** One queued event with the device's readings; [isSens] events are flushed at once. */
class ClickstreamProvider(
    val eventName: String,
    val internalEventType: String,
    val internalEventCategory: String,
    val internalValue: String,
    val properties: List<EventParameter>
) {
    var isSens: Boolean = false
    private val readings = LinkedHashMap<String, String>()

    fun setBatteryLevel(value: String) { readings["batteryLevel"] = value }
    fun setGeoLatitude(value: String) { readings["geoLatitude"] = value }
    fun setGeoLongitude(value: String) { readings["geoLongitude"] = value }
    fun setConnectionType(value: String) { readings["connectionType"] = value }
    fun setInternalIP(value: String) { readings["internalIP"] = value }
    fun setCellularProvider(value: String) { readings["cellularProvider"] = value }
}
