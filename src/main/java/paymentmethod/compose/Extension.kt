/*
 * Builds two composable helpers that read composition locals: one turns a base name into a
 * density-specific icon file name from `LocalDensity`, the other turns a list of loyalty badges
 * into one `AnnotatedString`, colouring link badges with the theme link colour and sending their
 * clicks to the caller.
 */
package paymentmethod.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import kotlin.math.roundToInt
import payment.LoyaltyFeature
import ui.theme.CitydriveTheme as AppTheme
// Appends the screen density suffix used by icon assets, e.g. "name_x3.png".
@Composable
fun String.iconWithDensity(): String {
    val mds = LocalDensity.current.density
    // `roundToInt` rounds to the nearest whole number, so "icon" at density 2.625 gives
    // "icon_x3.png" and at 1.5 gives "icon_x2.png".
    return this + "_x${mds.roundToInt()}.png"
}

// Link badges with a link become clickable spans, everything else is appended as plain text.
@Composable
fun List<LoyaltyFeature.Badge>.text(onLinkClick: (link: String, target: String?) -> Unit): AnnotatedString {
    return buildAnnotatedString {
        for (text in this@text) {
            // A `LINK` badge whose link is null is not clickable and falls through to the plain
            // append.
            if (text.kind == LoyaltyFeature.Badge.Kind.LINK && text.link != null) {
                // The badge text is both the annotation tag and the first argument to
                // `onLinkClick`; the badge's link is passed as the second argument.
                withLink(
                    LinkAnnotation.Clickable(
                        text.text,
                        TextLinkStyles(
                            SpanStyle(
                                AppTheme.colors.text.link
                            )
                        )
                    ) { onLinkClick(text.text, text.link) }) {
                    append(text.text)
                }
            } else {
                append(text.text)
            }
        }
    }
}
