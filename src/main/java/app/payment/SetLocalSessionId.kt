/*
 * Event that carries a new local session id string.
 */
package app.payment

data class SetLocalSessionId(val localSessionId: String) : BaseHolder()
