/*
 * Posts a Wi-Fi scan together with the payload and event name held in
 * UserCoordinatesMetadataStorage. WifiDataMapper builds the request with a fresh local timestamp,
 * and the service sends it.
 */
package app.usercoordinates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import coordinates.WifiDataResult
import usercoordinates.network.WifiDataService

class PostWifiDataRepositoryImpl(
    private val service: WifiDataService,
    private val mapper: WifiDataMapper,
    private val userCoordinatesMetadataStorage: UserCoordinatesMetadataStorage
) : PostWifiDataRepository {

    /**
     * A new formatter on each call means concurrent posts share no SimpleDateFormat state.
     */
    private fun formatCurrentTimestamp(): String {
        val sdf = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
            Locale.US
        )
        return sdf.format(Date())
    }

    override suspend fun postWiFiData(result: List<WifiDataResult>) {
        // Without a stored payload, the scan is dropped and nothing is sent.
        val payload = userCoordinatesMetadataStorage.payload ?: return
        val postResult = mapper.buildPayload(
            result = result,
            payload = payload,
            timestamp = formatCurrentTimestamp(),
            eventName = userCoordinatesMetadataStorage.eventName
        )

        service.postNetworks(postResult).getOrElse { return }

        // Cleared only after postNetworks succeeds; if it fails, both values stay stored.
        userCoordinatesMetadataStorage.payload = null
        userCoordinatesMetadataStorage.eventName = null
    }
}
