package app.usercoordinates

import coordinates.WifiDataResult

/**
 * Sends the Wi-Fi networks of a scan to the positioning service (implemented by
 * PostWifiDataRepositoryImpl).
 */
interface PostWifiDataRepository {
    suspend fun postWiFiData(result: List<WifiDataResult>)
}
