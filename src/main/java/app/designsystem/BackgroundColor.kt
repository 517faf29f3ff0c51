/*
 * Names the background colors, each constant holding a "Background/Name" key string.
 */
package app.designsystem

internal enum class BackgroundColor(val typeOfColor: String) {
    PRIMARY("Background/Primary"),
    SECONDARY("Background/Secondary"),
    /**
     * The "Tetriary" spelling appears in both the constant and its key, so lookups by either must
     * use it.
     */
    TETRIARY("Background/Tetriary"),
    OVERLAY("Background/Overlay"),
    OVERLAY_80("Background/Overlay80"),
    OVERLAY_20("Background/Overlay20"),
    ORDER("Background/Order"),
    AVAILABLE_ZONE("Background/AvailableZone"),
    REFERRAL_PASTEL("Background/ReferralPastel"),
    REFERRAL("Background/Referral"),
    CRITICAL("Background/Critical"),
    CRITICAL_PASTEL("Background/CriticalPastel"),
    SUCCESS_PASTEL("Background/SuccessPastel")
}
