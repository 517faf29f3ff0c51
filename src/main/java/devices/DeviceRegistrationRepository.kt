/*
 * Contract for registering a device's identifiers, optionally under a session, for an API version.
 */
package devices

import app.device2.DeviceIdentifiers

interface DeviceRegistrationRepository {
    suspend fun registerDevice(body: DeviceIdentifiers, sessionId: String?, apiVersion: Int): Result<Unit>
}
