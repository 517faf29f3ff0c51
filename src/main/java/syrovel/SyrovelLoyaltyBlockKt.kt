/*
 * Renders a single loyalty row: an image loaded from a URL, a title with an optional tappable hint
 * icon, a subtitle, and a trailing control. The public composable lays out the row and passes the
 * switcher state to private helpers. That state alone decides the padding, the subtitle's text and
 * style, and whether the trailing slot shows a close icon, a spinner or a toggle. Callbacks are
 * passed through unchanged, so every tap ends in one of the caller's lambdas.
 */
package syrovel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import coil3.compose.AsyncImage
import dalrodex.today.R.drawable as Drawables
import dalrodex.today.R.string as Strings
import app.compose.Switch as Switcher
import ui.theme.CitydriveTheme as AppTheme
@Composable
public fun SyrovelLoyaltyBlock(
    title: String,
    syrovelText: AnnotatedString,
    imageUrl: String,
    switcherState: SyrovelSwitcherState,
    showSberFeeHintDialog: Boolean,
    onClickHintDialog: () -> Unit,
    onClick: () -> Unit,
    onSyrovelSwitchChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Vertical padding is 4.dp in CLOSE and 6.dp in every other state, so the row's height shifts
    // slightly when the state changes.
    Row(
        modifier = modifier.padding(
            vertical = if (switcherState == SyrovelSwitcherState.CLOSE) 4.dp else 6.dp
        ).testTag("SyrovelLoyaltyTestTags.SyrovelLoyaltyButton"),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null contentDescription keeps the image out of accessibility. The fixed 34×24 box
        // holds the layout steady while the image loads or if it fails.
        AsyncImage(
            model = imageUrl, 
            contentDescription = null, 
            modifier = Modifier.width(34.dp).height(24.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the text column all the width left after the image, the spacers and the
        // trailing control, so a long title wraps instead of pushing the control off the row.
        Column(
            modifier = Modifier.weight(1f).testTag("MeltaTecTestTags.CarGarlaVikTitle"),
            verticalArrangement = Arrangement.Top, 
            horizontalAlignment = Alignment.Start
        ) {
            title(title, showSberFeeHintDialog, onClickHintDialog)
            Spacer(modifier = Modifier.height(4.dp))
            subtitle(syrovelText, switcherState)
        }
        Spacer(modifier = Modifier.width(12.dp))
        trailingContent(switcherState, onClick, onSyrovelSwitchChanged)
    }
}

@Composable
private fun RowScope.trailingContent(
    switcherState: SyrovelSwitcherState,
    onClick: () -> Unit,
    onSyrovelSwitchChanged: (Boolean) -> Unit
) {
    // Only CLOSE and LOADING are matched by name; any other state falls through to the toggle.
    when (switcherState) {
        SyrovelSwitcherState.CLOSE -> {
            closeIcon(onClick)
        }
        SyrovelSwitcherState.LOADING -> {
            // The spinner is also 26.dp wide, so in LOADING the trailing slot takes 52.dp plus the
            // row's 12.dp spacer.
            Spacer(modifier = Modifier.width(26.dp))
            loader(modifier = Modifier.align(Alignment.CenterVertically))
        }
        else -> {
            // Passes whether the state is ON and whether it is not DISABLED. DISABLED therefore
            // shows an unchecked toggle, because DISABLED is not ON.
            Switcher(
                switcherState == SyrovelSwitcherState.ON,
                onSyrovelSwitchChanged,
                Modifier.align(Alignment.CenterVertically),
                switcherState != SyrovelSwitcherState.DISABLED
            )
        }
    }
}

@Composable
private fun closeIcon(onClick: () -> Unit) {
    Icon(
        painter = painterResource(id = Drawables.ic_close),
        modifier = Modifier
            .clickable(onClick = { onClick() })
            .testTag("SyrovelLoyaltyBlockTestTags.CloseSyrovelLoyaltyBlock"),
        contentDescription = null,
        tint = AppTheme.colors.icon.primary
    )
}

@Composable
private fun title(
    title: String,
    showSberFeeHintDialog: Boolean,
    onClickHintDialog: () -> Unit
) {
    // This id ties the placeholder appended below to its entry in the inlineContent map, so both
    // uses must match.
    val inlineContentId = "inlineContentId"
    Text(
        text = buildAnnotatedString {
            append(title)
            // The non-breaking space keeps the icon on the same line as the title's last word. It
            // is appended even when no icon follows.
            append("\u00A0")
            // When the flag is false, the map entry is still supplied, but with no placeholder in
            // the text nothing is drawn.
            if (showSberFeeHintDialog) appendInlineContent(inlineContentId)
        },
        inlineContent = mapOf(
            inlineContentId to InlineTextContent(
                Placeholder(
                    width = 16.sp,
                    height = 16.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
                titleContent(
                    onClickHintDialog = onClickHintDialog
                )
            }
        ),
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.subtitle1
    )
}

@Composable
private fun titleContent(
    onClickHintDialog: () -> Unit
) {
    Icon(
        painter = painterResource(id = Drawables.ic_details),
        modifier = Modifier.size(16.dp).clickable(onClick = { onClickHintDialog() }),
        contentDescription = null,
        tint = AppTheme.colors.icon.primary
    )
}

@Composable
private fun subtitle(
    syrovelText: AnnotatedString,
    switcherState: SyrovelSwitcherState
) {
    Text(
        text = if (switcherState == SyrovelSwitcherState.LOADING) {
            buildAnnotatedString { 
                append(stringResource(Strings.syrovel_loading))
            }
        } else {
            syrovelText
        },
        color = AppTheme.colors.text.secondary,
        style = if (switcherState == SyrovelSwitcherState.CLOSE) {
            AppTheme.typography.caption1
        } else {
            AppTheme.typography.body
        }
    )
}

@Composable
private fun loader(modifier: Modifier = Modifier) {
    // Callers' modifiers come first and the size is applied after them, so the indicator is 26.dp
    // with a 3.dp stroke.
    CircularProgressIndicator(
        modifier = modifier.size(26.dp),
        color = AppTheme.colors.icon.primary,
        strokeWidth = 3.dp
    )
}
