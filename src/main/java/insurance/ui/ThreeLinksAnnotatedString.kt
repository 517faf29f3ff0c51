/*
 * Builds one styled sentence from up to three optional link texts, each tagged with its URL as a
 * string annotation and drawn in the theme's link color, then joined by separators and ended with
 * a period.
 */
package insurance.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.insurance.InsuranceStringIds

// Pushes a string annotation for the link and appends its colored text; the caller pops the annotation
private fun AnnotatedString.Builder.appendLink(tag: String, link: String, color: Color) {
    // The visible text doubles as the annotation tag, so any tag lookup uses the link's wording.
    pushStringAnnotation(tag, link)
    withStyle(SpanStyle(color)) {
        append(tag)
    }
}

@Composable
fun threeLinksAnnotatedString(
    firstText: String?,
    secondText: String?,
    thirdText: String?,
    firstUrl: String?,
    secondUrl: String?,
    thirdUrl: String?,
    style: SpanStyle
): AnnotatedString {
    val linkColor = AppTheme.colors.text.link
    return buildAnnotatedString {
        withStyle(style) {
            if (firstText != null) {
                // A null URL becomes an empty annotation item, so the text is still annotated.
                appendLink(firstText, firstUrl ?: "", linkColor)
                // Closes the annotation; withStyle already closed its own span.
                pop()
                append(", ")
            }
            if (secondText != null) {
                appendLink(secondText, secondUrl ?: "", linkColor)
                pop()
                // With all three texts present the result reads "A, B <separator> C.".
                append(" ${stringResource(InsuranceStringIds.lastLinkSeparator)} ")
            }
            if (thirdText != null) {
                appendLink(thirdText, thirdUrl ?: "", linkColor)
                pop()
            }
            // Appended even when all three texts are null.
            append(".")
        }
    }
}
