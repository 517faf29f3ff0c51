package app.payment

/**
 * Result of exchanging the app session token.
 */
internal data class ExchangeTokenModel(
    // url OIDC с токеном обмена
    val oidcUrl: String,
    // время создания токена
    val createTimeAppToken: Long,
    // тип авторизации
    val typeAuth: AuthType?
)
