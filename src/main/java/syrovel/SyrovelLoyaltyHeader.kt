/*
 * Lays out the loyalty header row: a weighted column with a title, an optional clickable details
 * icon and a subtitle, then trailing content picked by SyrovelSwitcherState. One state value
 * drives both the subtitle text and the trailing control, so LOADING swaps the subtitle and shows
 * a spinner together. Clicks and switch changes are only forwarded to the caller's lambdas, and no
 * state is kept here.
 */
package syrovel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.Switch as Switcher
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun SyrovelLoyaltyHeader(
    title: String,
    subtitle: AnnotatedString,
    state: SyrovelSwitcherState,
    isTitleInline: Boolean,
    onDetailsClick: () -> Unit,
    onSwitchChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(vertical = 12.dp),
    ) {
        // weight(1f) gives the text column whatever width is left after the 12dp spacer and the
        // trailing content, so long text wraps instead of pushing the control aside.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Title(
                title = title,
                hasInline = isTitleInline,
                onDetailsClick = onDetailsClick,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Subtitle(
                subtitle = subtitle,
                state = state,
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        TrailingContent(
            state = state,
            onSwitchChange = onSwitchChange,
        )
    }
}

/**
 * The two spaces are appended even without the icon. The inlineContent map is always passed but is
 * only drawn when hasInline appends the id, and that id must equal the map key exactly.
 */
@Composable
private fun Title(
    title: String,
    hasInline: Boolean,
    onDetailsClick: () -> Unit,
) {
    Text(
        text = buildAnnotatedString {
            append(title)
            append("  ")
            if (hasInline) {
                appendInlineContent("inlineContentId")
            }
        },
        color = AppTheme.colors.text.primary,
        inlineContent = mapOf(
            "inlineContentId" to InlineTextContent(
                placeholder = Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center),
                children = {
                    DetailsIcon(onDetailsClick = onDetailsClick)
                },
            ),
        ),
        style = AppTheme.typography.subtitle1,
    )
}

@Composable
private fun Subtitle(
    subtitle: AnnotatedString,
    state: SyrovelSwitcherState,
) {
    // In LOADING the caller's subtitle is ignored in favour of a string resource. Every other
    // state shows subtitle unchanged.
    val text = if (state == SyrovelSwitcherState.LOADING) {
        buildAnnotatedString { append(stringResource(R.string.loyalty_loading_subtitle)) }
    } else {
        subtitle
    }
    Text(
        text = text,
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.caption1,
    )
}

@Composable
private fun RowScope.TrailingContent(
    state: SyrovelSwitcherState,
    onSwitchChange: (Boolean) -> Unit,
) {
    // CLOSE renders nothing, so the column spans the row except for the 12dp spacer. ON, OFF and
    // DISABLED reach the switch. Its first flag is true only for ON and its last flag is false
    // only for DISABLED, so DISABLED passes false for both.
    when (state) {
        SyrovelSwitcherState.CLOSE -> {
            Unit
        }
        SyrovelSwitcherState.LOADING -> {
            // The 26dp spacer plus the 26dp loader take 52dp, the width of the shimmer's trailing
            // pill.
            Spacer(modifier = Modifier.width(26.dp))
            Loader(modifier = Modifier.align(Alignment.CenterVertically))
        }
        else -> Switcher(
            state == SyrovelSwitcherState.ON,
            onSwitchChange,
            Modifier
                .align(Alignment.CenterVertically)
                .testTag("LoyaltyTestTags.SwitcherLoyalty"),
            state != SyrovelSwitcherState.DISABLED,
        )
    }
}

@Composable
private fun Loader(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier.size(26.dp),
        color = AppTheme.colors.icon.accent,
        strokeWidth = 3.dp,
    )
}

@Composable
private fun DetailsIcon(onDetailsClick: () -> Unit) {
    // The icon is drawn at 16dp inside a 16sp inline placeholder, has no content description, and
    // handles the click on itself.
    Icon(
        painter = painterResource(R.drawable.ic_details),
        contentDescription = null,
        modifier = Modifier
            .size(16.dp)
            .clickable { onDetailsClick() }
            .testTag("LoyaltyTestTags.HeaderDetailsButton"),
        tint = AppTheme.colors.icon.accent,
    )
}
