package spayment

/** Hands the SberPay SDK's answer of a card binding back to the server. */
interface SPayRepository {
    suspend fun postSPay(sessionId: String?, payload: String)
}
