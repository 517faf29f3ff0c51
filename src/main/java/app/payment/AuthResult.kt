package app.payment

/**
 * The outcome of an authentication that a payment goes on with.
 */
interface AuthResult {
    val isAuthSuccess: Boolean
}
