package app.usercoordinates

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import usercoordinates.network.EventName
import usercoordinates.network.WifiPayload

/**
 * Marks a rent event (start, doors, finish) for the order and car, and asks for a Wi-Fi scan; the
 * scan's results are posted with that event by [PostWifiDataRepository].
 */
interface CollectUserDataRepository {
    fun collect(carId: String, orderId: String, reason: EventName)
}

class CollectUserDataRepositoryImpl(
    private val context: Context,
    private val storage: UserCoordinatesMetadataStorage,
) : CollectUserDataRepository {

    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    override fun collect(carId: String, orderId: String, reason: EventName) {
        storage.eventName = reason
        storage.payload = WifiPayload(entityId = orderId, elementId = carId)
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).startScan()
    }
}
