/*
 * Exposes fixed build values as getters that return the same constant on every read, with both
 * flags true.
 */
package dalrodex.today

internal class AppConfig {

    val applicationId: String
        get() = "dalrodex.today"

    val versionName: String
        get() = "5.14.0"

    val isPromoEnabled: Boolean
        get() = true

    val isFeatureEnabled: Boolean
        get() = true

    val flavor: String
        get() = "googleRelease"
}
