package model

/**
 * How the server confirms a phone sign-in: type "sms" (a code by SMS) or a push, the request's
 * transaction id, when the push wait ends (epoch ms), the confirmation page (url) and the address
 * that ends it (content), and the phone the request was made for.
 */
data class SmsAuthData(
    val type: String?,
    val transactionId: String,
    val expiresAt: Long,
    val content: String?,
    val url: String,
    val phone: String?,
)
