package spayment

/** Hands the SberPay SDK's answer of a card binding back to the server; a failure comes back as the result. */
interface SPayRepository {
    suspend fun postSPay(sessionId: String?, payload: String): Result<Unit>
}
