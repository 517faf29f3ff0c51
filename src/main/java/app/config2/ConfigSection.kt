/*
 * Enumerates the named configuration sections as a fixed set of constants.
 */
package app.config2

enum class ConfigSection {
    FEATURES,
    FILTER,
    MEDIA,
    POST_FEEDBACK,
    UPLOAD,
    SUPPORT,
    START_OVERLAYS,
    MAP,
    VIEWPORT,
    WALLET,
    S_PAY,
    INSURANCE,
    REFUELING_BONUS
}
