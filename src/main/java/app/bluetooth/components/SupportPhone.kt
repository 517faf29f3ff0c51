/*
 * Renders a support message: a prefix, then a clickable phone number on its own line, then an
 * optional suffix. Tapping the number only calls onCall; the link opens nothing by itself.
 */
package app.bluetooth.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun SupportPhoneInfo(
    prefix: String,
    phone: String,
    onCall: () -> Unit,
    modifier: Modifier = Modifier,
    suffix: String? = null
) {
    // The string is rebuilt from the current arguments on each recomposition, and the link color
    // is read from the theme here.
    val errorMessage = buildAnnotatedString {
        append("$prefix ")
        // The link covers only the newline and the number, so the prefix and suffix stay plain
        // text.
        withLink(
            link = LinkAnnotation.Clickable(
                tag = "TAG",
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = AppTheme.colors.text.link
                    )
                ),
                linkInteractionListener = { onCall.invoke() }
            )
        ) {
            append("\n")
            append(phone)
        }
        // A null suffix adds nothing. A non-null suffix follows the number directly, with no space
        // or newline added.
        suffix?.let(::append)
    }
    Text(
        text = errorMessage,
        modifier = modifier,
        color = AppTheme.colors.text.secondary,
        style = AppTheme.typography.body
    )
}
