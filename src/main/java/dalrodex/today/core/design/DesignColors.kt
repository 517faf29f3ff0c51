package dalrodex.today.core.design

import app.designsystem.BackgroundColor
import app.designsystem.AdditionalColor as BrandAdditionalColor
import app.designsystem.BrandColor
import app.designsystem.ColorCategory as ColorType
import app.designsystem.ControlsColor
import app.designsystem.IconColor
import app.designsystem.PinColor
import app.designsystem.StrokeColor
import app.designsystem.TextColor

import android.content.Context
import android.graphics.Color

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import java.util.Locale

import dalrodex.today.R

/**
 * Класс для преобразования строкозначения цвета в собственную
 * реализацию цвета из ресурсов
 */
@Keep
class DesignColors(private val context: Context) {

    /**
     * Преобразование цвета из BackgroundColor (строкового обозначения цвета) в собственную
     * реализацию. Если цвет не распознан, используется основной цвет фона
     *
     * @param color - строковое обозначение цвета в нижнем регистре
     * @param isNeedCompatContextColorType - признак, того что нужно приводить цвет к
     * классу Color, для дальнейшего рисования вью с этим цветом
     *
     * @return
     * цвет, если isNeedCompatContextColorType, иначе ID ресурса цвета
     */
    private fun parseBackgroundColor(color: String, isNeedCompatContextColorType: Boolean) = parseColorWithType(
        when (color) {
            // Both sides are lowercased with Locale.ROOT, so matching does not depend on the
            // device locale; a locale-sensitive lowercase such as the Turkish one would change
            // "I".
            BackgroundColor.PRIMARY.typeOfColor.lowercase(Locale.ROOT) -> R.color.backgroundPrimaryColor
            BackgroundColor.SECONDARY.typeOfColor.lowercase(Locale.ROOT) -> R.color.backgroundSecondaryColor
            BackgroundColor.TETRIARY.typeOfColor.lowercase(Locale.ROOT) -> R.color.backgroundTetriaryColor
            BackgroundColor.OVERLAY.typeOfColor.lowercase(Locale.ROOT) -> R.color.backgroundOverlayColor
            BackgroundColor.OVERLAY_80.typeOfColor.lowercase(Locale.ROOT) -> R.color.backgroundOverlay80Color
            BackgroundColor.OVERLAY_20.typeOfColor.lowercase(Locale.ROOT) -> R.color.backgroundOverlay20Color
            BackgroundColor.ORDER.typeOfColor.lowercase(Locale.ROOT) -> R.color.backgroundOrderColor
            BackgroundColor.AVAILABLE_ZONE.typeOfColor.lowercase(Locale.ROOT) -> R.color.backgroundAvailableZoneColor
            BackgroundColor.REFERRAL_PASTEL.typeOfColor.lowercase(Locale.ROOT) -> R.color.backgroundReferralPastelColor
            BackgroundColor.CRITICAL.typeOfColor.lowercase(Locale.ROOT) -> R.color.backgroundCriticalColor
            BackgroundColor.CRITICAL_PASTEL.typeOfColor.lowercase(Locale.ROOT) -> R.color.backgroundCriticalPastelColor
            // Branches are checked in order, and the first equal typeOfColor wins. If two enum
            // entries share a value, the later branch is never reached.
            BackgroundColor.SUCCESS_PASTEL.typeOfColor.lowercase(Locale.ROOT) -> R.color.backgroundSuccessPastelColor
            else -> R.color.backgroundPrimaryColor
        },
        isNeedCompatContextColorType
    )

    /**
     * Преобразование цвета из BrandAdditionalColor (строкового обозначения цвета) в собственную
     * реализацию. Если цвет не распознан, используется основной цвет текста
     *
     * @param color - строковое обозначение цвета в нижнем регистре
     * @param isNeedCompatContextColorType - признак, того что нужно приводить цвет к
     * классу Color, для дальнейшего рисования вью с этим цветом
     *
     * @return
     * цвет, если isNeedCompatContextColorType, иначе ID ресурса цвета
     */
    private fun parseBrandAdditionalColor(color: String, isNeedCompatContextColorType: Boolean) = parseColorWithType(
        when (color) {
            BrandAdditionalColor.BRAND_ADDITIONAL_BLACK.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAdditionalBlack
            BrandAdditionalColor.BRAND_ADDITIONAL_BLACK_A.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAdditionalBlackA
            BrandAdditionalColor.BRAND_ADDITIONAL_YELLOW.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAdditionalYellow
            BrandAdditionalColor.BRAND_ADDITIONAL_DARK_YELLOW.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAdditionalDarkYellow
            BrandAdditionalColor.BRAND_ADDITIONAL_DARK_YELLOW_A.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAdditionalDarkYellowA
            BrandAdditionalColor.BRAND_ADDITIONAL_LIGHT_YELLOW.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAdditionalLightYellow
            BrandAdditionalColor.BRAND_ADDITIONAL_LIGHT_YELLOW_A.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAdditionalLightYellowA
            BrandAdditionalColor.BRAND_ADDITIONAL_TURQUOISE.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAdditionalTurquoise
            BrandAdditionalColor.BRAND_ADDITIONAL_DARK_TURQUOISE.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAdditionalDarkTurquoise
            BrandAdditionalColor.BRAND_ADDITIONAL_DARK_TURQUOISE_A.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAdditionalDarkTurquoiseA
            BrandAdditionalColor.BRAND_ADDITIONAL_LIGHT_TURQUOISE.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAdditionalLightTurquoise
            BrandAdditionalColor.BRAND_ADDITIONAL_LIGHT_TURQUOISE_A.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAdditionalLightTurquoiseA
            BrandAdditionalColor.BRAND_ADDITIONAL_RED.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAdditionalRed
            BrandAdditionalColor.BRAND_ADDITIONAL_RED_A.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAdditionalRedA
            BrandAdditionalColor.BRAND_ADDITIONAL_LIGHT_RED.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAdditionalLightRed
            // Unknown brand-additional names fall back to textPrimaryColor, not to a brand color.
            BrandAdditionalColor.BRAND_ADDITIONAL_LIGHT_RED_A.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAdditionalLightRedA
            else -> R.color.textPrimaryColor
        },
        isNeedCompatContextColorType
    )

    /**
     * Преобразование цвета из BrandColor (строкового обозначения цвета) в собственную
     * реализацию. Если цвет не распознан, используется основной цвет текста
     *
     * @param color - строковое обозначение цвета в нижнем регистре
     * @param isNeedCompatContextColorType - признак, того что нужно приводить цвет к
     * классу Color, для дальнейшего рисования вью с этим цветом
     *
     * @return
     * цвет, если isNeedCompatContextColorType, иначе ID ресурса цвета
     */
    private fun parseBrandColor(color: String, isNeedCompatContextColorType: Boolean) = parseColorWithType(
        when (color) {
            BrandColor.BRAND_ACCENT.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAccentColor
            BrandColor.BRAND_ACCENT_LOGO.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAccentLogoColor
            BrandColor.BRAND_ACCENT_DARK.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandAccentDarkColor
            BrandColor.BRAND_PRIMARY_LIGHT.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandPrimaryLightColor
            BrandColor.BRAND_PRIMARY.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandPrimaryColor
            BrandColor.BRAND_PRIMARY_DARK.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandPrimaryDarkColor
            BrandColor.BRAND_PRIMARY_DARKER.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandPrimaryDarkerColor
            // Unknown brand names also fall back to textPrimaryColor.
            BrandColor.BRAND_VK_COMBO.typeOfColor.lowercase(Locale.ROOT) -> R.color.brandVkComboColor
            else -> R.color.textPrimaryColor
        },
        isNeedCompatContextColorType
    )

    /**
     * Преобразование цвета из resultColor (ID цвета) в собственную реализацию.
     *
     * @param resultColor - представление цвета в виде ссылки на его ID, например, R.color.smth.
     * Если условие для трансформации выполняется, resultColor трансформируется далее
     * @param isNeedCompatContextColorType - признак, того что нужно приводить цвет к
     * классу Color, для дальнейшего рисования вью с этим цветом
     *
     * @return
     * цвет, полученный при помощи ContextCompat, если isNeedCompatContextColorType, иначе resultColor
     */
    private fun parseColorWithType(@ColorRes resultColor: Int, isNeedCompatContextColorType: Boolean): Int {
        // ContextCompat.getColor resolves the resource against the current context's theme and
        // configuration, so the result can differ between light and dark mode. With false, the raw
        // @ColorRes ID is returned and resolution is left to the caller.
        return if (isNeedCompatContextColorType) ContextCompat.getColor(context, resultColor) else resultColor
    }

    /**
     * Преобразование цвета из ControlsColor (строкового обозначения цвета) в собственную
     * реализацию. Если цвет не распознан, используется основной цвет контролов
     *
     * @param color - строковое обозначение цвета в нижнем регистре
     * @param isNeedCompatContextColorType - признак, того что нужно приводить цвет к
     * классу Color, для дальнейшего рисования вью с этим цветом
     *
     * @return
     * цвет, если isNeedCompatContextColorType, иначе ID ресурса цвета
     */
    private fun parseControlsColor(color: String, isNeedCompatContextColorType: Boolean) = parseColorWithType(
        when (color) {
            ControlsColor.PRIMARY.typeOfColor.lowercase(Locale.ROOT) -> R.color.controlsPrimaryColor
            ControlsColor.PRIMARY_OPPOSITE.typeOfColor.lowercase(Locale.ROOT) -> R.color.controlsPrimaryOppositeColor
            ControlsColor.SECONDARY.typeOfColor.lowercase(Locale.ROOT) -> R.color.controlsSecondaryColor
            ControlsColor.SECONDARY_OPPOSITE_20.typeOfColor.lowercase(Locale.ROOT) -> R.color.controlsSecondaryOpposite20Color
            ControlsColor.TETRIARY.typeOfColor.lowercase(Locale.ROOT) -> R.color.controlsTetriaryColor
            ControlsColor.DISABLED.typeOfColor.lowercase(Locale.ROOT) -> R.color.controlsDisabledColor
            ControlsColor.ACCENT.typeOfColor.lowercase(Locale.ROOT) -> R.color.controlsAccentColor
            ControlsColor.CRITICAL.typeOfColor.lowercase(Locale.ROOT) -> R.color.controlsCriticalColor
            ControlsColor.NATIVE.typeOfColor.lowercase(Locale.ROOT) -> R.color.controlsNativeColor
            // An unrecognized controls color falls back to controlsPrimaryColor, which is the same
            // resource as the PRIMARY branch.
            ControlsColor.ORDER.typeOfColor.lowercase(Locale.ROOT) -> R.color.controlsOrderColor
            else -> R.color.controlsPrimaryColor
        },
        isNeedCompatContextColorType
    )

    /**
     * Преобразование цвета из IconColor (строкового обозначения цвета) в собственную
     * реализацию. Если цвет не распознан, используется основной цвет иконок
     *
     * @param color - строковое обозначение цвета в нижнем регистре
     * @param isNeedCompatContextColorType - признак, того что нужно приводить цвет к
     * классу Color, для дальнейшего рисования вью с этим цветом
     *
     * @return
     * цвет, если isNeedCompatContextColorType, иначе ID ресурса цвета
     */
    private fun parseIconColor(color: String, isNeedCompatContextColorType: Boolean) = parseColorWithType(
        when (color) {
            IconColor.PRIMARY.typeOfColor.lowercase(Locale.ROOT) -> R.color.iconPrimaryColor
            IconColor.PRIMARY_OPPOSITE.typeOfColor.lowercase(Locale.ROOT) -> R.color.iconPrimaryOppositeColor
            IconColor.SECONDARY.typeOfColor.lowercase(Locale.ROOT) -> R.color.iconSecondaryColor
            IconColor.TERTIARY.typeOfColor.lowercase(Locale.ROOT) -> R.color.iconTetriaryColor
            IconColor.DISABLED.typeOfColor.lowercase(Locale.ROOT) -> R.color.iconDisabledColor
            IconColor.DISABLED_OPPOSITE.typeOfColor.lowercase(Locale.ROOT) -> R.color.iconDisabledOppositeColor
            IconColor.ACTIVE.typeOfColor.lowercase(Locale.ROOT) -> R.color.iconActiveColor
            IconColor.CRITICAL.typeOfColor.lowercase(Locale.ROOT) -> R.color.iconCriticalColor
            // IconColor.TERTIARY maps to iconTetriaryColor; the resource name is spelled
            // differently from the enum entry, and both must stay as they are.
            IconColor.ACCENT.typeOfColor.lowercase(Locale.ROOT) -> R.color.iconAccentColor
            else -> R.color.iconPrimaryColor
        },
        isNeedCompatContextColorType
    )

    /**
     * Преобразование цвета из PinColor (строкового обозначения цвета) в собственную
     * реализацию. Если цвет не распознан, используется основной цвет текста
     *
     * @param color - строковое обозначение цвета в нижнем регистре
     * @param isNeedCompatContextColorType - признак, того что нужно приводить цвет к
     * классу Color, для дальнейшего рисования вью с этим цветом
     *
     * @return
     * цвет, если isNeedCompatContextColorType, иначе ID ресурса цвета
     */
    private fun parsePinColor(color: String, isNeedCompatContextColorType: Boolean): Int {
        // This mirrors the other parsers but first stores the ID in a local. An unknown pin color
        // falls back to the text primary color, not to a pin color.
        val res = when (color) {
            PinColor.AVAILABLE.typeOfColor.lowercase(Locale.ROOT) -> R.color.pinAvailableColor
            PinColor.SELECTED.typeOfColor.lowercase(Locale.ROOT) -> R.color.pinSelectedColor
            PinColor.ORDER.typeOfColor.lowercase(Locale.ROOT) -> R.color.pinOrderColor
            PinColor.UNAVAILABLE_BY_RATING.typeOfColor.lowercase(Locale.ROOT) -> R.color.pinUnavailableByRatingColor
            PinColor.MY_PIN.typeOfColor.lowercase(Locale.ROOT) -> R.color.pinMyPinColor
            PinColor.PARKING_OR_ELECTROSTATION.typeOfColor.lowercase(Locale.ROOT) -> R.color.pinParkingOrElectrostationColor
            PinColor.OUT_OF_ZONE.typeOfColor.lowercase(Locale.ROOT) -> R.color.pinOutOfZoneColor
            PinColor.ECONOM.typeOfColor.lowercase(Locale.ROOT) -> R.color.pinEconomColor
            PinColor.COMFORT.typeOfColor.lowercase(Locale.ROOT) -> R.color.pinComfortColor
            PinColor.PREMIUM.typeOfColor.lowercase(Locale.ROOT) -> R.color.pinPremiumColor
            else -> R.color.textPrimaryColor
        }
        // The resolve-or-ID choice is made in one place for every parser, so all of them behave
        // the same for isNeedCompatContextColorType.
        return parseColorWithType(res, isNeedCompatContextColorType)
    }

    /**
     * Преобразование цвета из StrokeColor (строкового обозначения цвета) в собственную
     * реализацию. Если цвет не распознан, используется основной цвет обводки
     *
     * @param color - строковое обозначение цвета в нижнем регистре
     * @param isNeedCompatContextColorType - признак, того что нужно приводить цвет к
     * классу Color, для дальнейшего рисования вью с этим цветом
     *
     * @return
     * цвет, если isNeedCompatContextColorType, иначе ID ресурса цвета
     */
    private fun parseStrokeColor(color: String, isNeedCompatContextColorType: Boolean) = parseColorWithType(
        when (color) {
            StrokeColor.PRIMARY.typeOfColor.lowercase(Locale.ROOT) -> R.color.strokePrimaryColor
            StrokeColor.SECONDARY.typeOfColor.lowercase(Locale.ROOT) -> R.color.strokeSecondaryColor
            StrokeColor.SECONDARY_OPPOSITE.typeOfColor.lowercase(Locale.ROOT) -> R.color.strokeSecondaryOppositeColor
            StrokeColor.NATIVE.typeOfColor.lowercase(Locale.ROOT) -> R.color.strokeNativeColor
            // An unrecognized stroke color falls back to strokePrimaryColor.
            StrokeColor.ACCENT.typeOfColor.lowercase(Locale.ROOT) -> R.color.strokeAccentColor
            else -> R.color.strokePrimaryColor
        },
        isNeedCompatContextColorType
    )

    /**
     * Преобразование цвета из TextColor (строкового обозначения цвета) в собственную
     * реализацию. Если цвет не распознан, используется основной цвет текста
     *
     * @param color - строковое обозначение цвета в нижнем регистре
     * @param isNeedCompatContextColorType - признак, того что нужно приводить цвет к
     * классу Color, для дальнейшего рисования вью с этим цветом
     *
     * @return
     * цвет, если isNeedCompatContextColorType, иначе ID ресурса цвета
     */
    private fun parseTextColor(color: String, isNeedCompatContextColorType: Boolean) = parseColorWithType(
        when (color) {
            TextColor.PRIMARY.typeOfColor.lowercase(Locale.ROOT) -> R.color.textPrimaryColor
            TextColor.PRIMARY_OPPOSITE.typeOfColor.lowercase(Locale.ROOT) -> R.color.textPrimaryOppositeColor
            TextColor.SECONDARY.typeOfColor.lowercase(Locale.ROOT) -> R.color.textSecondaryColor
            TextColor.SECONDARY_OPPOSITE.typeOfColor.lowercase(Locale.ROOT) -> R.color.textSecondaryOppositeColor
            // TextColor.TERTIARY maps to the textTetriaryColor resource.
            TextColor.TERTIARY.typeOfColor.lowercase(Locale.ROOT) -> R.color.textTetriaryColor
            TextColor.DISABLED.typeOfColor.lowercase(Locale.ROOT) -> R.color.textDisabledColor
            TextColor.DISABLED_OPPOSITE.typeOfColor.lowercase(Locale.ROOT) -> R.color.textDisabledOppositeColor
            TextColor.CRITICAL.typeOfColor.lowercase(Locale.ROOT) -> R.color.textCriticalColor
            TextColor.ACTION.typeOfColor.lowercase(Locale.ROOT) -> R.color.textActionColor
            TextColor.LINK.typeOfColor.lowercase(Locale.ROOT) -> R.color.textLinkColor
            TextColor.ACTION_SECONDARY.typeOfColor.lowercase(Locale.ROOT) -> R.color.textActionSecondaryColor
            TextColor.PRIMARY_ADDITIONAL.typeOfColor.lowercase(Locale.ROOT) -> R.color.textPrimaryAdditionalColor
            else -> R.color.textPrimaryColor
        },
        isNeedCompatContextColorType
    )

    /**
     * Color.parseColor throws IllegalArgumentException for strings it does not recognize, such as
     * "#FFF" or "blue-ish". The fallback here is R.color.textPrimaryColor, resolved or as a
     * resource ID according to isNeedCompatContextColorType.
     */
    private fun tryParseColorBySystem(color: String, isNeedCompatContextColorType: Boolean) = try {
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        parseColorWithType(R.color.textPrimaryColor, isNeedCompatContextColorType)
    }

    /**
     * Общий парсинг всех имеющихся видов цветов. На входе строка вида "<тип>/<цвет>" или строка по типу
     * "#FFFFFF". С помощью ColorType парсим в зависимости от первой части строки, иначе пытаемся
     * достать цвет с помощью системной парсилки.
     *
     * @param color - представление цвета в виде строки
     * @param isNeedCompatContextColorType - признак, того что нужно приводить цвет к
     * классу Color, для дальнейшего рисования вью с этим цветом
     *
     * @return
     * цвет или ID ресурса цвета; если строку не удалось разобрать, основной цвет текста
     */
    fun parseColor(color: String, isNeedCompatContextColorType: Boolean) = if (color.contains("/")) {
        // The prefix is compared before lowercasing, so the type part must match ColorType.value
        // exactly in case. For example, "Text/primary" falls to the else branch while
        // "text/primary" reaches parseTextColor. A string such as "/primary" gives an empty prefix
        // and also falls through.
        when (color.split("/").first()) {
            // The whole string, prefix included, is lowercased and passed on. So each typeOfColor
            // must hold the full "<type>/<color>" form, or no branch of the nested when can match.
            ColorType.TEXT.value -> parseTextColor(color.lowercase(Locale.ROOT), isNeedCompatContextColorType)
            ColorType.ICON.value -> parseIconColor(color.lowercase(Locale.ROOT), isNeedCompatContextColorType)
            ColorType.CONTROLS.value -> parseControlsColor(color.lowercase(Locale.ROOT), isNeedCompatContextColorType)
            ColorType.BACKGROUND.value -> parseBackgroundColor(color.lowercase(Locale.ROOT), isNeedCompatContextColorType)
            ColorType.STROKE.value -> parseStrokeColor(color.lowercase(Locale.ROOT), isNeedCompatContextColorType)
            ColorType.PIN.value -> parsePinColor(color.lowercase(Locale.ROOT), isNeedCompatContextColorType)
            ColorType.BRAND.value -> parseBrandColor(color.lowercase(Locale.ROOT), isNeedCompatContextColorType)
            // An unknown type prefix falls back to textPrimaryColor, resolved or as a resource ID
            // according to isNeedCompatContextColorType.
            ColorType.BRAND_ADDITIONAL.value -> parseBrandAdditionalColor(color.lowercase(Locale.ROOT), isNeedCompatContextColorType)
            else -> parseColorWithType(R.color.textPrimaryColor, isNeedCompatContextColorType)
        }
    } else {
        // No "/" means a raw color string such as "#FFFFFF" or "#80FFFFFF"; Color.parseColor
        // returns a packed ARGB int no matter what isNeedCompatContextColorType says, so callers
        // that expect a resource ID get a color value from this branch.
        tryParseColorBySystem(color, isNeedCompatContextColorType)
    }
}
