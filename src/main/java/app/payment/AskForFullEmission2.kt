/*
 * Result asking for a full emission in a given screen mode. A non-null authResult sets
 * isTokenRenewNeeded, and that flag is included in hashCode and toString.
 */
package app.payment

data class AskForFullEmission2(
    val mode: ScreenContract,
    val authResult: AuthResult?,
) : OrderCardsResult() {
    val isTokenRenewNeeded = authResult != null

    override fun hashCode(): Int =
        (mode.hashCode() * 31 + (authResult?.hashCode() ?: 0)) * 31 + (if (isTokenRenewNeeded) 1 else 0)

    override fun toString(): String =
        "AskForFullEmission(mode=$mode, authResult=$authResult, isTokenRenewNeeded=$isTokenRenewNeeded)"
}
