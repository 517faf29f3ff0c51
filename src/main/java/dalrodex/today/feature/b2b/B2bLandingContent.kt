/*
 * Renders a B2B landing screen as one scrollable column: a full-width header image, a row of icon
 * and text for each description, then a stack of link buttons. BoxWithConstraints supplies the
 * viewport height so that the column is at least that tall. The flexible spacer then pushes the
 * buttons to the bottom when the content is short. Button taps pass only the link's action URL up
 * to the caller.
 */
package dalrodex.today.feature.b2b

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.b2b.B2bLanding
import dalrodex.today.R
import kit.Text as TextString
import app.ui.component.BackendColorsButton
import coil3.compose.AsyncImage
import link.ui.LinkUiModel
import ui.theme.CitydriveTheme

@Composable
internal fun B2bLandingContent(
    descriptions: List<B2bLanding.Description>,
    links: List<LinkUiModel>,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // BoxWithConstraints is used to read maxHeight, which the inner column needs as its minimum
    // height.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(CitydriveTheme.colors.background.primary),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .heightIn(min = maxHeight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Image(
                painter = painterResource(R.drawable.b2b_icon_primary),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            // Each description gets 20dp of top padding, so the first one also sits 20dp below the
            // header image.
            descriptions.forEach { element ->
                Description(element.text, element.iconUrl, modifier = Modifier.padding(top = 20.dp))
            }
            // This takes whatever space is left between the last description and the buttons,
            // anchoring the buttons to the bottom of the viewport.
            Spacer(modifier = Modifier.weight(1f))
            LinkButtons(links, onLinkClick)
        }
    }
}

@Composable
private fun Description(
    text: String,
    iconUrl: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is loaded from a URL and has no content description, so accessibility services
        // treat it as decorative.
        AsyncImage(iconUrl, null)
        TextString(
            text = text,
            style = CitydriveTheme.typography.body,
            color = CitydriveTheme.colors.text.primary,
            textAlign = TextAlign.Start,
            modifier = Modifier.padding(horizontal = 24.dp),
        )
    }
}

@Composable
private fun LinkButtons(
    links: List<LinkUiModel>,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp)
            .navigationBarsPadding(),
        verticalAlignment = Alignment.Bottom,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The index drives both the test tag and the spacing. With three links the tags end in
            // 0, 1 and 2, and two 12dp spacers are added.
            links.forEachIndexed { count, element ->
                BackendColorsButton(
                    onClick = { onLinkClick(element.actionUrl) },
                    text = element.title,
                    backgroundColor = element.backgroundColor,
                    textColor = element.textColor,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .testTag("B2BTestTag.B2B_BUTTON_$count"),
                )
                // No spacer is added after the last button, so the bottom gap stays exactly the
                // 20dp padding.
                if (count != links.lastIndex) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }
}
