package messaging

/** Keeps the push messaging token of this device. */
interface MessagingTokenRepository {
    suspend fun saveToken(token: String)

    /** The token last saved; null before the first one arrives. */
    suspend fun fetchToken(): String?
}
