package app.text.style

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import geometry.TextDirection
import androidx.compose.ui.graphics.Color
import intl.TextDecoration
import paint.PaintState
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextMotion
import text.TextStyleData
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 *  Apply this [TextStyleData] to the given [PaintState].
 * @return Unapplied TextStyles or null if all styles are applied.
 */
fun PaintState.applyTextStyle(
    style: TextStyleData,
    resolveTypeface: (
        fontFamily: FontFamily?,
        fontWeight: FontWeight,
        fontStyle: FontStyle,
        fontSynthesis: FontSynthesis
    ) -> Typeface,
    density: Density,
    requiresLetterSpacing: Boolean
): TextStyleData? {
    // Only apply font size styles if they are sp or em type.
    when (style.fontSize.type) {
        // Sp is converted through density, while Em scales the size already on the paint: 14px at
        // 1.5em gives 21px. Any other unit leaves textSize unchanged.
        TextUnitType.Sp -> textSize = with(density) { style.fontSize.toPx() }
        TextUnitType.Em -> textSize *= style.fontSize.value
    }

    // fontSynthesis alone never triggers a typeface change; only family, style or weight do. A
    // missing weight or style falls back to Normal, and missing synthesis to All.
    if (style.hasTypefaceAttributes()) {
        val fontFamily = style.fontFamily
        val weight = style.fontWeight ?: FontWeight.Normal
        val fontStyle = style.fontStyle ?: FontStyle.Normal
        val fontSynthesis = style.fontSynthesis ?: FontSynthesis.All
        typeface = resolveTypeface(fontFamily, weight, fontStyle, fontSynthesis)
    }

    if (style.textDecoration != null && style.textDecoration != TextDecoration.None) {
        TextDecorationApplier.apply(this, style.textDecoration)
    }

    // An empty string keeps whatever settings are already on the paint.
    if (style.fontFeatureSettings != null && style.fontFeatureSettings != "") {
        fontFeatureSettings = style.fontFeatureSettings
    }

    if (style.textGeometricTransform != null &&
        style.textGeometricTransform != TextGeometricTransform.None
    ) {
        // Both compound onto the paint's current values rather than replacing them.
        textScaleX *= style.textGeometricTransform.scaleX
        textSkewX += style.textGeometricTransform.skewX
    }

    setColor(style.color)
    setShadow(
        shadow = style.shadow,
        textDirection = TextDirection.ContentOrLtr,
        alpha = style.alpha
    )
    setDrawStyle(drawStyle = style.drawStyle)
    setBrush(brush = style.brush)
    setBlendMode(blendMode = style.blendMode)

    // Must run after the font size and geometric transform steps, since emInPx reads both.
    // Example: 4px of spacing on 16px text with scaleX 1 gives 0.25.
    if (style.letterSpacing.type == TextUnitType.Sp &&
        style.letterSpacing.value != 0f
    ) {
        // The letter spacing unit is 'EM' hence when we are getting the letter spacing in pixel
        // we get it in terms of pixels per Em. The letter spacing in terms of Em is dependent on
        // both the fontSize of the text and the scale for horizontal text. To offset the fontSize
        // and scale, we divide the Em by those values. In other words, for the calculation of
        // pixels, we need to transform Em units to pixels using the fontSize of the text and the
        // scaleX of the text.

        val emInPx = textSize * textScaleX
        val letterSpacingPx = with(density) { style.letterSpacing.toPx() }

        // Em cannot be 0, no need to calculate.
        if (emInPx != 0f) {
            letterSpacing = letterSpacingPx / emInPx
        }
    } else if (style.letterSpacing.type == TextUnitType.Em) {
        letterSpacing = style.letterSpacing.value
    }

    // Sp letter spacing is reported back only when requiresLetterSpacing is set, even though it
    // was also applied to the paint above.
    return extractUnappliedStyle(
        letterSpacing = style.letterSpacing,
        requiresLetterSpacing = requiresLetterSpacing,
        background = style.background,
        baselineShift = style.baselineShift
    )
}

// Replaces a zero blur radius with the smallest positive float.
fun Float.nonZeroBlurRadius(): Float = if (this == 0f) {
    // Negative radii are returned unchanged.
    Float.MIN_VALUE
} else {
    this
}

private fun extractUnappliedStyle(
    letterSpacing: TextUnit,
    requiresLetterSpacing: Boolean,
    background: Color,
    baselineShift: BaselineShift?
): TextStyleData? {

    val needsLetterSpacing = requiresLetterSpacing && (
            letterSpacing.type == TextUnitType.Sp &&
                    letterSpacing.value != 0f
            )
    // Background and baseline shift are never applied to the paint here, so any meaningful value
    // is always returned.
    val needsBackground = background != Color.Unspecified &&
            background != Color.Transparent
    val needsBaselineShift =
        (baselineShift != null && baselineShift != BaselineShift.None)
    return if (!needsLetterSpacing && !needsBackground && !needsBaselineShift) {
        null
    } else {
        TextStyleData(
            // Only return styles that were not applied.
            letterSpacing = if (needsLetterSpacing) letterSpacing else TextUnit.Unspecified,
            baselineShift = if (needsBaselineShift) baselineShift else null,
            background = if (needsBackground) background else Color.Unspecified
        )
    }
}

fun TextStyleData.hasTypefaceAttributes() =
    this.fontFamily != null || this.fontStyle != null || this.fontWeight != null

fun PaintState.applyTextMotion(textMotion: TextMotion?) {
    // A null motion behaves as Static.
    val usedTextMotion = textMotion ?: TextMotion.Static
    flags = if (usedTextMotion.subpixelTextPositioning) {
        flags or Paint.SUBPIXEL_TEXT_FLAG
    } else {
        @Suppress("DEPRECATION")
        flags and Paint.SUBPIXEL_TEXT_FLAG.inv()
    }

    // Disabled and Auto both turn hinting off, but only Disabled sets LINEAR_TEXT_FLAG, and no
    // branch clears it.
    when (usedTextMotion.hinting) {
        TextMotion.TextMotionHinting.Companion.Disabled -> {
            flags = flags or Paint.LINEAR_TEXT_FLAG
            hinting = Paint.HINTING_OFF
        }
        TextMotion.TextMotionHinting.Companion.Enabled -> {
            // Flags are left unchanged.
            flags
            hinting = Paint.HINTING_ON
        }
        TextMotion.TextMotionHinting.Companion.Auto -> {
            // Flags are left unchanged.
            flags
            hinting = Paint.HINTING_OFF
        }
        else -> flags
    }
}
