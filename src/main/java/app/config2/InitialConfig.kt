/*
 * Module-internal pair of optional feature settings and an optional login hint.
 */
package app.config2

internal data class InitialConfig(
    val features: AppConfig2.Features?,
    val loginHint: LoginHint?
)
