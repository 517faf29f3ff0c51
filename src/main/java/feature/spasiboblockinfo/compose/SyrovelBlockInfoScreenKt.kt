/*
 * Renders an info bottom sheet from a UI state: an optional image, an optional title and subtitle,
 * and an action button. SyrovelBlockInfoScreen reads state.syrovelBlockInfo and passes its parts
 * to ImageSection and TextSection. Each part can be given as a literal string or URL, or as a
 * resource id, and a literal string wins over a resource. Closing is driven by the state: once
 * state.dismiss turns true, the latest onDismiss callback runs. Gaps between sections are added
 * only when there is content on both sides of them.
 */
package feature.spasiboblockinfo.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.component.BottomSheetSurface
import coil3.compose.AsyncImage
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.spasiboblockinfo.SyrovelBlockInfoUiState

@Composable
internal fun SyrovelBlockInfoScreen(
    state: SyrovelBlockInfoUiState,
    onButtonClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The effect below is keyed only on state.dismiss, so wrapping the callback lets it call the
    // newest onDismiss lambda without restarting when the caller passes a new one.
    val onDismissState by rememberUpdatedState(onDismiss)
    // Closes the sheet as soon as the state requests it
    LaunchedEffect(state.dismiss) {
        // The effect also runs on first composition, so this check keeps the sheet from closing at
        // once while dismiss is false.
        if (state.dismiss) {
            onDismissState()
        }
    }
    val syrovelBlockInfo = state.syrovelBlockInfo

    BottomSheetSurface {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .testTag("LoyaltyTestTags.InfoDialog"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The flag is true when any title or subtitle source exists, so the 8dp gap under the
            // image appears only when text follows it.
            ImageSection(
                imageUrl = syrovelBlockInfo.imageUrl,
                imageRes = syrovelBlockInfo.imageRes,
                withSpacer = syrovelBlockInfo.title != null ||
                    syrovelBlockInfo.subtitle != null ||
                    syrovelBlockInfo.titleRes != null ||
                    syrovelBlockInfo.subtitleRes != null
            )
            TextSection(
                title = syrovelBlockInfo.title,
                titleRes = syrovelBlockInfo.titleRes,
                subtitle = syrovelBlockInfo.subtitle,
                subtitleRes = syrovelBlockInfo.subtitleRes
            )
            Spacer(
                modifier = Modifier.height(32.dp)
            )
            // A literal title is used before titleRes; if neither is set, the button gets an empty
            // label.
            val buttonText = syrovelBlockInfo.actionButton.title
                ?: syrovelBlockInfo.actionButton.titleRes?.let { stringResource(it) }
            // The state's loading flag is passed in as the button's selected value.
            ActionButton(
               text = buttonText ?: "",
                selected = state.buttonLoading,
                onClick = onButtonClick
            )
            Spacer(
                modifier = Modifier.height(8.dp)
            )
        }
    }
}

@Composable
private fun ImageSection(
    imageUrl: String?,
    imageRes: Int?,
    withSpacer: Boolean,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With neither an image URL nor a resource, nothing is drawn here, not even the spacer.
        if (imageUrl != null || imageRes != null) {
            // If both a URL and a resource are set, both images are drawn, one above the other,
            // each capped at 120dp tall.
            if (imageUrl != null) {
                AsyncImage(
                    modifier = Modifier.heightIn(max = 120.dp),
                    model = imageUrl,
                    contentDescription = null
                )
            }
            if (imageRes != null) {
                Image(
                    modifier = Modifier.heightIn(max = 120.dp),
                    contentDescription = null,
                    painter = painterResource(imageRes)
                )
            }
            if (withSpacer) {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

@Composable
private fun TextSection(
    title: String?,
    titleRes: Int?,
    subtitle: String?,
    subtitleRes: Int?,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (title != null || titleRes != null) {
            // The guard means titleRes is non-null whenever title is null, so for example title
            // "Hi" plus a titleRes shows "Hi", and the empty fallback is never reached.
            val titleText = title ?: titleRes?.let { stringResource(it) } ?: ""
            Text(
                text = titleText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title2,
                color = AppTheme.colors.text.primary
            )
            // The 16dp gap is added only when a subtitle follows, so a lone title has no trailing
            // space.
            if (subtitle != null || subtitleRes != null) {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        // A subtitle is shown even without a title, and in that case it has no gap above it.
        if (subtitle != null || subtitleRes != null) {
            val subtitleText = subtitle ?: subtitleRes?.let { stringResource(it) } ?: ""
            Text(
                text = subtitleText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
                color = AppTheme.colors.text.primary
            )
        }
    }
}
