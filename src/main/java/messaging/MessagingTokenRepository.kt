package messaging

/** Keeps the push messaging token of this device. */
interface MessagingTokenRepository {
    suspend fun saveToken(token: String)
}
