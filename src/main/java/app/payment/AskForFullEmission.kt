/*
 * Action result carrying the screen mode, an optional auth result and a token-renewal flag.
 */
package app.payment

data class AskForFullEmission(
    val mode: ScreenContract,
    val authResult: AuthResult?,
    val isTokenRenewNeeded: Boolean
) : ActionResult()
