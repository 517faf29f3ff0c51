/*
 * Renders a full-screen error state: an image, a title and message, a support line whose phone
 * number is a tappable link, and a reload button pinned to the bottom. The phone string and both
 * callbacks come from the caller, and the screen only forwards taps without keeping any state.
 */
package dalrodex.today.feature.malfunction

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
import app.compose.Button as AppButton
import dalrodex.today.R
import kit.Text as AppText

@Composable
public fun MalfunctionScreen(
    phone: String,
    onCallClick: () -> Unit,
    onReloadClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // systemBarsPadding is applied before background, so the primary background fills only the
    // area inside the system bars.
    Column(
        modifier = modifier
            .systemBarsPadding()
            .background(AppTheme.colors.background.primary),
    ) {
        MalfunctionImage()
        Spacer(Modifier.height(32.dp))
        // spacedBy puts 20dp between the title, the message and the support line, and the 32dp
        // side padding keeps this text narrower than the full-width image.
        Column(
            modifier = Modifier.padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            AppText(
                text = stringResource(R.string.malfunction_title),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title1,
            )
            AppText(
                text = stringResource(R.string.malfunction_message),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
            CallToSupportText(phone, onCallClick)
        }
        // The weighted spacer takes whatever height is left over, which pushes the reload button
        // to the bottom when the caller gives the column a bounded height.
        Spacer(Modifier.weight(1f))
        // The test tag lets UI tests find the reload button by that exact string.
        AppButton(
            onClick = onReloadClick,
            text = stringResource(R.string.malfunction_reload),
            modifier = Modifier.fillMaxWidth()
                .padding(start = 32.dp, end = 32.dp, bottom = 8.dp)
                .testTag("MalfunctionTestTag.Reload"),
        )
    }
}

@Composable
private fun CallToSupportText(
    phone: String,
    onClick: () -> Unit,
) {
    val linkStyles = TextLinkStyles(
        style = SpanStyle(color = AppTheme.colors.text.link)
    )
    Text(
        text = buildAnnotatedString {
            append(stringResource(R.string.malfunction_call_support))
            append(" ")
            // Only the appended phone text carries the link and its colour, while the prefix and
            // the space stay plain. The listener ignores the link it receives and just calls
            // onClick, so the caller must already know the number. An empty phone leaves no
            // tappable text.
            withLink(
                LinkAnnotation.Clickable(
                    tag = phone,
                    styles = linkStyles,
                    linkInteractionListener = { onClick.invoke() },
                )
            ) {
                append(phone)
            }
        },
        textAlign = TextAlign.Center,
        style = AppTheme.typography.body,
    )
}

@Composable
private fun MalfunctionImage() {
    Image(
        painter = painterResource(R.drawable.malfunction_image),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth()
    )
}
