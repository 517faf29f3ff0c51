/*
 * Provides two Text overloads, one for AnnotatedString and one for String. Each renders with
 * Material Text unless a minimum font size is given, in which case BasicText auto-sizes the text.
 * The overloads differ in their defaults: the AnnotatedString one takes Color.Unspecified and
 * LocalTextStyle. The String one takes the theme's primary text color and body style and allows a
 * null onTextLayout.
 */
package kit

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text as MaterialText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import ui.theme.CitydriveTheme as AppTheme
@Composable
@Suppress("LongMethod", "MagicNumber")
internal fun Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    minFontSize: TextUnit? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) {
    // With a minimum font size the text shrinks step by step from the style's size to fit
    if (minFontSize == null) {
        // Without a minimum size, all other arguments go straight to Material Text at the style's
        // size.
        MaterialText(
            text = text,
            modifier = modifier,
            color = color,
            textDecoration = textDecoration,
            textAlign = textAlign,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            onTextLayout = onTextLayout,
            style = style,
        )
    } else {
        // BasicText takes color as a ColorProducer, and remember keyed on color keeps one producer
        // until the color changes. Auto-size spans minFontSize up to style.fontSize, so with 12.sp
        // and 16.sp the largest step in that range that fits is used.
        BasicText(
            text = text,
            modifier = modifier,
            style = style,
            onTextLayout = onTextLayout,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            color = remember(color) { ColorProducer { color } },
            autoSize = TextAutoSize.StepBased(minFontSize = minFontSize, maxFontSize = style.fontSize),
        )
    }
}

/**
 * Uses the same switch as the AnnotatedString overload, with theme defaults for color and style.
 */
@Composable
@Suppress("LongMethod", "MagicNumber")
internal fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.text.primary,
    minFontSize: TextUnit? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = AppTheme.typography.body,
) {
    // With a minimum font size the text shrinks step by step from the style's size to fit
    if (minFontSize == null) {
        // Material Text receives the nullable onTextLayout as given.
        MaterialText(
            text = text,
            modifier = modifier,
            color = color,
            textDecoration = textDecoration,
            textAlign = textAlign,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            onTextLayout = onTextLayout,
            style = style,
        )
    } else {
        // Uses the same wrapping as above: a remembered producer, and a size range from
        // minFontSize up to the body style's size unless another style is passed.
        BasicText(
            text = text,
            modifier = modifier,
            style = style,
            onTextLayout = onTextLayout,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            color = remember(color) { ColorProducer { color } },
            autoSize = TextAutoSize.StepBased(minFontSize = minFontSize, maxFontSize = style.fontSize),
        )
    }
}
