package messaging

import app.device.DeviceIdProvider
import app.device2.DeviceIdentifiers
import app.source.StringSource
import devices.DeviceRegistrationRepository

/**
 * Registers this device for the session: the session token, the device's Android id and its
 * advertising id go to the server (the repository adds the push token), in version 23 of the API.
 */
class RegisterDeviceUseCaseImpl(
    private val deviceRegistrationRepository: DeviceRegistrationRepository,
    private val deviceIdProvider: DeviceIdProvider,
    private val advertisingIdClient: StringSource,
) : RegisterDeviceUseCase {
    override suspend fun registerDevice(sessionId: String): Result<Unit> =
        deviceRegistrationRepository.registerDevice(
            DeviceIdentifiers(
                token = sessionId,
                vendorId = deviceIdProvider.androidId(),
                appsflyer = null,
                advertisingId = advertisingIdClient.load(),
            ),
            sessionId,
            23,
        )
}
