/*
 * Builds a device registration request from the caller's identifiers, the OS build details and a
 * freshly fetched push token, then hands it to the device API. The build flavor decides which
 * token field is filled and which push service name is sent.
 */
package devices

import android.os.Build
import api.device.DeviceApi
import app.device2.DeviceIdentifiers
import fetch.Fetcher
import request.DeviceRequest

class DeviceRegistrationRepositoryImpl(
    private val service: DeviceApi,
    private val isGoogleFlavor: Boolean,
    private val mobileServices: Fetcher
) : DeviceRegistrationRepository {
    private suspend fun asData(body: DeviceIdentifiers): DeviceRequest {
        // Fetched on every registration, so the request never carries a stale token.
        val token = mobileServices.fetch()
        // The single token goes into exactly one field: fcmToken when isGoogleFlavor is true,
        // hmsToken otherwise, with the other left null.
        return DeviceRequest(
            token = body.token,
            vendorId = body.vendorId,
            appsflyerId = body.appsflyer,
            device = "android",
            osVersion = Build.VERSION.RELEASE,
            model = Build.MODEL,
            fcmToken = token.takeIf { isGoogleFlavor },
            hmsToken = token.takeIf { !isGoogleFlavor },
            pushService = if (isGoogleFlavor) "fcm" else "hms",
            advertisingId = body.advertisingId,
        )
    }

    /**
     * asData suspends for the token fetch first; the Result comes straight from
     * service.registerDevice.
     */
    override suspend fun registerDevice(
        body: DeviceIdentifiers,
        sessionId: String?,
        apiVersion: Int
    ) = service.registerDevice(asData(body), sessionId, apiVersion)
}
