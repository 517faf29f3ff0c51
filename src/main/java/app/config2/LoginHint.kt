/*
 * Carries nullable login texts, a partial-fallback flag and A/B test identifiers, any of which may
 * be missing.
 */
package app.config2

data class LoginHint(
    val authFlowDescription: String?,
    val authButtonTitle: String?,
    val authFallbackButtonTitle: String?,
    val showFallbackBtnPartially: Boolean?,
    val abTestId: String?,
    val abTestGroupId: String?
)
