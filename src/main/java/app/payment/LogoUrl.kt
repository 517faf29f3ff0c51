package app.payment

/** The merchant's logo address from the server's card list; null when the server gives none. */
data class LogoUrl(val url: String?)
