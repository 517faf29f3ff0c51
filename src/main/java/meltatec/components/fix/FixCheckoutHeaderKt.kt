package meltatec.components.fix

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dalrodex.today.R
import kit.Text as TextString
import meltatec.checkout.PreviewState
import ui.theme.CitydriveTheme as AppTheme

/** The address field: the chosen address (tap to change it) or a loader while it resolves. */
@Composable
private fun AddressSection(
    state: PreviewState,
    onAddressClick: () -> Unit,
) {
    // Shared by the corner radius, the leading spacer and the text padding.
    val gap = 12.dp
    // Clip comes before the background so the fill follows the 12 dp rounded corners; clickable
    // is applied after them, so the ripple and touch area match the rounded field.
    Row(
        modifier = Modifier
            .testTag("MeltaTecTestTags.CAR_PREVIEW_FIX_TARIFF_ADDRESS_FIELD")
            .fillMaxWidth()
            .height(44.dp)
            .clip(RoundedCornerShape(gap))
            .background(AppTheme.colors.background.secondary)
            .clickable(onClick = onAddressClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (state) {
            is PreviewState.Content -> {
                Spacer(Modifier.size(gap))
                Icon(
                    painter = painterResource(R.drawable.ic_address),
                    contentDescription = null,
                    tint = AppTheme.colors.icon.primary,
                )
                Spacer(Modifier.size(8.dp))
                // Address text is held to a single line and truncated with overflow, keeping the
                // field at its fixed 44 dp height.
                TextString(
                    text = state.address,
                    modifier = Modifier.padding(horizontal = gap),
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body,
                )
            }

            // Equal-weight spacers on both sides center the 24 dp loader inside the row.
            PreviewState.Loading -> {
                Spacer(Modifier.weight(1f))
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterVertically).size(24.dp),
                    color = AppTheme.colors.icon.accent,
                    strokeWidth = 2.dp,
                )
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

/** The fix checkout's title row (back, title, info) above the address field. */
@Composable
fun FixCheckoutHeader(
    state: PreviewState,
    onBackClick: () -> Unit,
    onInfoClick: () -> Unit,
    onAddressClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Children stack top to bottom with start alignment: title row, 20 dp gap, then address field.
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        HeaderSection(onInfoClick, onBackClick)
        Spacer(Modifier.size(20.dp))
        AddressSection(state, onAddressClick)
    }
}

@Composable
private fun HeaderSection(
    onInfoClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(
            onClick = onBackClick,
            modifier = Modifier.testTag("MeltaTecTestTags.CAR_PREVIEW_FIX_TARIFF_BACK_BUTTON").size(24.dp),
            content = FixCheckoutHeaderSingletons.headerIcon,
        )
        // Shared by the spacer after the back button and the info button size.
        val wideGap = 20.dp
        Spacer(Modifier.size(wideGap))
        TextString(
            text = stringResource(R.string.fix_checkout_title),
            style = AppTheme.typography.title3,
        )
        Spacer(Modifier.size(6.dp))
        IconButton(
            onClick = onInfoClick,
            modifier = Modifier.testTag("MeltaTecTestTags.CAR_PREVIEW_FIX_TARIFF_INFO_BUTTON").size(wideGap),
            content = FixCheckoutHeaderSingletons.headerBadge,
        )
    }
}
