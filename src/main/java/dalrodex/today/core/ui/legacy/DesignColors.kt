/*
 * Turns a color string into an Android color value. Strings that contain '/' are treated as
 * design-system references, and anything else goes to Color.parseColor. parseColor picks the
 * category from the text after the last '/' and passes the lowercased full string to that
 * category's parser. Each parser matches the string against its enum entries' typeOfColor and ends
 * in parseColorWithType. That step either resolves the resource through the held Context or
 * returns the resource id unchanged, depending on isNeedCompatContextColorType. Unknown names
 * never throw; every path falls back to a fixed resource.
 */
package dalrodex.today.core.ui.legacy

import android.content.Context
import android.graphics.Color
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import app.designsystem.AdditionalColor
import app.designsystem.BackgroundColor
import app.designsystem.BrandColor
import app.designsystem.ColorCategory
import app.designsystem.ColorRes
import app.designsystem.ControlsColor
import app.designsystem.IconColor
import app.designsystem.PinColor
import app.designsystem.StrokeColor
import app.designsystem.TextColor

/**
 * Keep stops the class from being removed during code shrinking. The held Context is used only by
 * parseColorWithType to look up color resources when the flag is set.
 */
@Keep
class DesignColors(private val context: Context) {

    /**
     * The result is either a resolved color int or a color resource id. With
     * isNeedCompatContextColorType false, a design-system reference returns the resource id
     * itself. The plain-string path still returns the parsed color int, so "#FF0000" has no '/'
     * and yields 0xFFFF0000 whatever the flag is.
     */
    fun parseColor(color: String, isNeedCompatContextColorType: Boolean): Int {
        // Design-system references contain a '/', anything else is parsed as a plain color string
        return if (color.contains("/")) {
            // Only the segment after the last '/' selects the category, so for "a/b/c" the type is
            // "c" and the earlier segments play no part in the dispatch.
            val type = color.split("/").last()
            // This match is case-sensitive because type keeps its original case, while the
            // category parsers compare lowercased text. A final segment that differs from a
            // ColorCategory value only in case therefore lands in the else branch and becomes
            // textPrimary.
            when (type) {
                // Each parser receives the whole lowercased string, not just the category segment.
                // An entry's typeOfColor must therefore equal the full reference, '/' and all, to
                // match.
                ColorCategory.TEXT.value -> parseTextColor(color.lowercase(), isNeedCompatContextColorType)
                ColorCategory.ICON.value -> parseIconColor(color.lowercase(), isNeedCompatContextColorType)
                ColorCategory.CONTROLS.value -> parseControlsColor(color.lowercase(), isNeedCompatContextColorType)
                ColorCategory.BACKGROUND.value -> parseBackgroundColor(color.lowercase(), isNeedCompatContextColorType)
                ColorCategory.STROKE.value -> parseStrokeColor(color.lowercase(), isNeedCompatContextColorType)
                ColorCategory.PIN.value -> parsePinColor(color.lowercase(), isNeedCompatContextColorType)
                ColorCategory.BRAND.value -> parseBrandColor(color.lowercase(), isNeedCompatContextColorType)
                ColorCategory.BRAND_ADDITIONAL.value -> parseBrandAdditionalColor(color.lowercase(), isNeedCompatContextColorType)
                else -> parseColorWithType(ColorRes.textPrimary, isNeedCompatContextColorType)
            }
        } else {
            // Without a '/', the string is handed to Color.parseColor unchanged, with no
            // lowercasing.
            tryParseColorBySystem(color, isNeedCompatContextColorType)
        }
    }

    /**
     * Matching is case-insensitive overall, because parseColor lowercases the input and every
     * branch lowercases its enum key. Branches are checked top to bottom and the first equal key
     * wins. An unmatched name gives textPrimary, and the parsers below follow the same pattern.
     */
    private fun parseTextColor(color: String, isNeedCompatContextColorType: Boolean): Int {
        val result: Int = when (color) {
            TextColor.PRIMARY.typeOfColor.lowercase() -> ColorRes.textPrimary
            TextColor.PRIMARY_OPPOSITE.typeOfColor.lowercase() -> ColorRes.textPrimaryOpposite
            TextColor.SECONDARY.typeOfColor.lowercase() -> ColorRes.textSecondary
            TextColor.SECONDARY_OPPOSITE.typeOfColor.lowercase() -> ColorRes.textSecondaryOpposite
            TextColor.TERTIARY.typeOfColor.lowercase() -> ColorRes.textTertiary
            TextColor.DISABLED.typeOfColor.lowercase() -> ColorRes.textDisabled
            TextColor.DISABLED_OPPOSITE.typeOfColor.lowercase() -> ColorRes.textDisabledOpposite
            TextColor.CRITICAL.typeOfColor.lowercase() -> ColorRes.textCritical
            TextColor.ACTION.typeOfColor.lowercase() -> ColorRes.textAction
            TextColor.LINK.typeOfColor.lowercase() -> ColorRes.textLink
            TextColor.ACTION_SECONDARY.typeOfColor.lowercase() -> ColorRes.textActionSecondary
            TextColor.PRIMARY_ADDITIONAL.typeOfColor.lowercase() -> ColorRes.textPrimaryAdditional
            else -> ColorRes.textPrimary
        }
        // result is always a color resource id here; the flag alone decides whether it becomes a
        // color int.
        return parseColorWithType(result, isNeedCompatContextColorType)
    }

    /**
     * Unmatched control names fall back to controlsPrimary, the category's own primary resource.
     */
    private fun parseControlsColor(color: String, isNeedCompatContextColorType: Boolean): Int {
        val result: Int = when (color) {
            ControlsColor.PRIMARY.typeOfColor.lowercase() -> ColorRes.controlsPrimary
            ControlsColor.PRIMARY_OPPOSITE.typeOfColor.lowercase() -> ColorRes.controlsPrimaryOpposite
            ControlsColor.SECONDARY.typeOfColor.lowercase() -> ColorRes.controlsSecondary
            ControlsColor.SECONDARY_OPPOSITE_20.typeOfColor.lowercase() -> ColorRes.controlsSecondaryOpposite20
            ControlsColor.TETRIARY.typeOfColor.lowercase() -> ColorRes.controlsTetriary
            ControlsColor.DISABLED.typeOfColor.lowercase() -> ColorRes.controlsDisabled
            ControlsColor.ACCENT.typeOfColor.lowercase() -> ColorRes.controlsAccent
            ControlsColor.CRITICAL.typeOfColor.lowercase() -> ColorRes.controlsCritical
            ControlsColor.NATIVE.typeOfColor.lowercase() -> ColorRes.controlsNative
            ControlsColor.ORDER.typeOfColor.lowercase() -> ColorRes.controlsOrder
            else -> ColorRes.controlsPrimary
        }
        return parseColorWithType(result, isNeedCompatContextColorType)
    }

    /**
     * Unmatched icon names fall back to iconPrimary.
     */
    private fun parseIconColor(color: String, isNeedCompatContextColorType: Boolean): Int {
        val result: Int = when (color) {
            IconColor.PRIMARY.typeOfColor.lowercase() -> ColorRes.iconPrimary
            IconColor.PRIMARY_OPPOSITE.typeOfColor.lowercase() -> ColorRes.iconPrimaryOpposite
            IconColor.SECONDARY.typeOfColor.lowercase() -> ColorRes.iconSecondary
            IconColor.TERTIARY.typeOfColor.lowercase() -> ColorRes.iconTertiary
            IconColor.DISABLED.typeOfColor.lowercase() -> ColorRes.iconDisabled
            IconColor.DISABLED_OPPOSITE.typeOfColor.lowercase() -> ColorRes.iconDisabledOpposite
            IconColor.ACTIVE.typeOfColor.lowercase() -> ColorRes.iconActive
            IconColor.CRITICAL.typeOfColor.lowercase() -> ColorRes.iconCritical
            IconColor.ACCENT.typeOfColor.lowercase() -> ColorRes.iconAccent
            else -> ColorRes.iconPrimary
        }
        return parseColorWithType(result, isNeedCompatContextColorType)
    }

    /**
     * Unmatched background names fall back to backgroundPrimary.
     */
    private fun parseBackgroundColor(color: String, isNeedCompatContextColorType: Boolean): Int {
        val result: Int = when (color) {
            BackgroundColor.PRIMARY.typeOfColor.lowercase() -> ColorRes.backgroundPrimary
            BackgroundColor.SECONDARY.typeOfColor.lowercase() -> ColorRes.backgroundSecondary
            BackgroundColor.TETRIARY.typeOfColor.lowercase() -> ColorRes.backgroundTetriary
            BackgroundColor.OVERLAY.typeOfColor.lowercase() -> ColorRes.backgroundOverlay
            BackgroundColor.OVERLAY_80.typeOfColor.lowercase() -> ColorRes.backgroundOverlay80
            BackgroundColor.OVERLAY_20.typeOfColor.lowercase() -> ColorRes.backgroundOverlay20
            BackgroundColor.ORDER.typeOfColor.lowercase() -> ColorRes.backgroundOrder
            BackgroundColor.AVAILABLE_ZONE.typeOfColor.lowercase() -> ColorRes.backgroundAvailableZone
            BackgroundColor.REFERRAL_PASTEL.typeOfColor.lowercase() -> ColorRes.backgroundReferral
            // REFERRAL_PASTEL and REFERRAL both map to backgroundReferral, so the two references
            // yield the same color.
            BackgroundColor.REFERRAL.typeOfColor.lowercase() -> ColorRes.backgroundReferral
            BackgroundColor.CRITICAL.typeOfColor.lowercase() -> ColorRes.backgroundCritical
            BackgroundColor.CRITICAL_PASTEL.typeOfColor.lowercase() -> ColorRes.backgroundCriticalPastel
            BackgroundColor.SUCCESS_PASTEL.typeOfColor.lowercase() -> ColorRes.backgroundSuccessPastel
            else -> ColorRes.backgroundPrimary
        }
        return parseColorWithType(result, isNeedCompatContextColorType)
    }

    /**
     * Unlike the text, control, icon, background and stroke parsers, an unmatched pin name falls
     * back to textPrimary rather than to a pin resource.
     */
    private fun parsePinColor(color: String, isNeedCompatContextColorType: Boolean): Int {
        val result: Int = when (color) {
            PinColor.AVAILABLE.typeOfColor.lowercase() -> ColorRes.pinAvailable
            PinColor.SELECTED.typeOfColor.lowercase() -> ColorRes.pinSelected
            PinColor.ORDER.typeOfColor.lowercase() -> ColorRes.pinOrder
            PinColor.UNAVAILABLE_BY_RATING.typeOfColor.lowercase() -> ColorRes.pinUnavailableByRating
            PinColor.MY_PIN.typeOfColor.lowercase() -> ColorRes.pinMyPin
            PinColor.PARKING_OR_ELECTROSTATION.typeOfColor.lowercase() -> ColorRes.pinParkingOrElectrostation
            PinColor.OUT_OF_ZONE.typeOfColor.lowercase() -> ColorRes.pinOutOfZone
            PinColor.ECONOM.typeOfColor.lowercase() -> ColorRes.pinEconom
            PinColor.COMFORT.typeOfColor.lowercase() -> ColorRes.pinComfort
            PinColor.PREMIUM.typeOfColor.lowercase() -> ColorRes.pinPremium
            else -> ColorRes.textPrimary
        }
        return parseColorWithType(result, isNeedCompatContextColorType)
    }

    /**
     * Unmatched stroke names fall back to strokePrimary.
     */
    private fun parseStrokeColor(color: String, isNeedCompatContextColorType: Boolean): Int {
        val result: Int = when (color) {
            StrokeColor.PRIMARY.typeOfColor.lowercase() -> ColorRes.strokePrimary
            StrokeColor.SECONDARY.typeOfColor.lowercase() -> ColorRes.strokeSecondary
            StrokeColor.SECONDARY_OPPOSITE.typeOfColor.lowercase() -> ColorRes.strokeSecondaryOpposite
            StrokeColor.NATIVE.typeOfColor.lowercase() -> ColorRes.strokeNative
            StrokeColor.ACCENT.typeOfColor.lowercase() -> ColorRes.strokeAccent
            else -> ColorRes.strokePrimary
        }
        return parseColorWithType(result, isNeedCompatContextColorType)
    }

    /**
     * An unmatched brand name falls back to textPrimary, not to a brand resource.
     */
    private fun parseBrandColor(color: String, isNeedCompatContextColorType: Boolean): Int {
        val result: Int = when (color) {
            BrandColor.BRAND_ACCENT.typeOfColor.lowercase() -> ColorRes.brandAccent
            BrandColor.BRAND_ACCENT_LOGO.typeOfColor.lowercase() -> ColorRes.brandAccentLogo
            BrandColor.BRAND_ACCENT_DARK.typeOfColor.lowercase() -> ColorRes.brandAccentDark
            BrandColor.BRAND_PRIMARY_LIGHT.typeOfColor.lowercase() -> ColorRes.brandPrimaryLight
            BrandColor.BRAND_PRIMARY.typeOfColor.lowercase() -> ColorRes.brandPrimary
            BrandColor.BRAND_PRIMARY_DARK.typeOfColor.lowercase() -> ColorRes.brandPrimaryDark
            BrandColor.BRAND_PRIMARY_DARKER.typeOfColor.lowercase() -> ColorRes.brandPrimaryDarker
            BrandColor.BRAND_VK_COMBO.typeOfColor.lowercase() -> ColorRes.brandVkCombo
            else -> ColorRes.textPrimary
        }
        return parseColorWithType(result, isNeedCompatContextColorType)
    }

    /**
     * An unmatched additional brand name also falls back to textPrimary.
     */
    private fun parseBrandAdditionalColor(color: String, isNeedCompatContextColorType: Boolean): Int {
        val result: Int = when (color) {
            AdditionalColor.BRAND_ADDITIONAL_BLACK.typeOfColor.lowercase() -> ColorRes.brandAdditionalBlack
            AdditionalColor.BRAND_ADDITIONAL_BLACK_A.typeOfColor.lowercase() -> ColorRes.brandAdditionalBlackA
            AdditionalColor.BRAND_ADDITIONAL_YELLOW.typeOfColor.lowercase() -> ColorRes.brandAdditionalYellow
            AdditionalColor.BRAND_ADDITIONAL_DARK_YELLOW.typeOfColor.lowercase() -> ColorRes.brandAdditionalDarkYellow
            AdditionalColor.BRAND_ADDITIONAL_DARK_YELLOW_A.typeOfColor.lowercase() -> ColorRes.brandAdditionalDarkYellowA
            AdditionalColor.BRAND_ADDITIONAL_LIGHT_YELLOW.typeOfColor.lowercase() -> ColorRes.brandAdditionalLightYellow
            AdditionalColor.BRAND_ADDITIONAL_LIGHT_YELLOW_A.typeOfColor.lowercase() -> ColorRes.brandAdditionalLightYellowA
            AdditionalColor.BRAND_ADDITIONAL_TURQUOISE.typeOfColor.lowercase() -> ColorRes.brandAdditionalTurquoise
            AdditionalColor.BRAND_ADDITIONAL_DARK_TURQUOISE.typeOfColor.lowercase() -> ColorRes.brandAdditionalDarkTurquoise
            AdditionalColor.BRAND_ADDITIONAL_DARK_TURQUOISE_A.typeOfColor.lowercase() -> ColorRes.brandAdditionalDarkTurquoiseA
            AdditionalColor.BRAND_ADDITIONAL_LIGHT_TURQUOISE.typeOfColor.lowercase() -> ColorRes.brandAdditionalLightTurquoise
            AdditionalColor.BRAND_ADDITIONAL_LIGHT_TURQUOISE_A.typeOfColor.lowercase() -> ColorRes.brandAdditionalLightTurquoiseA
            AdditionalColor.BRAND_ADDITIONAL_RED.typeOfColor.lowercase() -> ColorRes.brandAdditionalRed
            AdditionalColor.BRAND_ADDITIONAL_RED_A.typeOfColor.lowercase() -> ColorRes.brandAdditionalRedA
            AdditionalColor.BRAND_ADDITIONAL_LIGHT_RED.typeOfColor.lowercase() -> ColorRes.brandAdditionalLightRed
            AdditionalColor.BRAND_ADDITIONAL_LIGHT_RED_A.typeOfColor.lowercase() -> ColorRes.brandAdditionalLightRedA
            else -> ColorRes.textPrimary
        }
        return parseColorWithType(result, isNeedCompatContextColorType)
    }

    /**
     * Returns the color int that Color.parseColor produces. An unparsable string, including an
     * empty one, gives ColorRes.textPrimary instead, passed through parseColorWithType.
     */
    private fun tryParseColorBySystem(color: String, isNeedCompatContextColorType: Boolean): Int {
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is caught. With the flag false, this fallback returns
            // a resource id, whereas a successful parse above returns a color int.
            parseColorWithType(ColorRes.textPrimary, isNeedCompatContextColorType)
        }
    }

    /**
     * With the flag set, ContextCompat.getColor resolves the id against the context's resources
     * and theme. It throws Resources.NotFoundException if no such resource exists.
     */
    private fun parseColorWithType(resultColor: Int, isNeedCompatContextColorType: Boolean): Int {
        return if (isNeedCompatContextColorType) {
            ContextCompat.getColor(context, resultColor)
        } else {
            // Without the flag, the resource id is returned unchanged and the caller must resolve
            // it.
            resultColor
        }
    }
}
