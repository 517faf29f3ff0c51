package messaging

/** Registers this device (its push token) for the session on the server. */
interface RegisterDeviceUseCase {
    suspend fun registerDevice(sessionId: String): Result<Unit>
}
