/*
 * Renders the name-and-address part of a favorite-location form from a
 * FavoriteLocationState.Address. That state supplies the title, the address, the note and the
 * editAllowed flag. Edits to the name go straight out through onTitleChange. A tap on the address
 * row first clears keyboard focus and then hands the current address to onAddressClick. A single
 * editAllowed flag enables or disables both the name field and the address row, so they always
 * lock together.
 */
package app.favoritelocations.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kit.Text as TextString
import app.textfield.TextField
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.favoritelocations.FavoriteLocationState
import dalrodex.today.R

/**
 * The caller owns the state: the name field shows address.title and reports typed text through
 * onTitleChange instead of storing it here.
 */
@Composable
internal fun AddressSection(
    address: FavoriteLocationState.Address,
    onTitleChange: (String) -> Unit,
    onAddressClick: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The focus manager is read here in composable scope because a CompositionLocal cannot be
        // read inside the non-composable click lambda that uses it later.
        val focusManager = LocalFocusManager.current
        TextString(
            text = stringResource(R.string.favorite_location_name),
            modifier = Modifier.testTag("FavoriteLocationTestTags.NAME"),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The name field is enabled by the same editAllowed flag as AddressButton below.
        TextField(
            value = address.title,
            onValueChange = onTitleChange,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("FavoriteLocationTestTags.INPUT_NAME"),
            enabled = address.editAllowed,
            placeholder = stringResource(R.string.favorite_location_name_hint),
            singleLine = true,
        )
        Spacer(modifier = Modifier.height(20.dp))
        TextString(
            text = stringResource(R.string.favorite_location_address),
            modifier = Modifier.testTag("FavoriteLocationTestTags.ADDRESS"),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The lambda captures address.address from this composition, so the callback receives the
        // address being displayed when the row is tapped.
        AddressButton(
            address = address.address,
            enabled = address.editAllowed,
            onClick = {
                // Drop focus from the name field before leaving for address selection.
                focusManager.clearFocus()
                onAddressClick(address.address)
            },
        )
        Spacer(modifier = Modifier.height(32.dp))
        // The note is rendered unconditionally, so an empty note still draws the info icon with
        // blank text beside it.
        Note(text = address.note)
    }
}

/**
 * The icon has no content description, so accessibility services announce only the note text.
 */
@Composable
private fun Note(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.favorite_location_info),
            contentDescription = null,
            tint = AppTheme.colors.icon.secondary,
        )
        Spacer(modifier = Modifier.width(12.dp))
        TextString(
            text = text,
            modifier = Modifier.testTag("FavoriteLocationTestTags.NOTE"),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * Clip comes before clickable and background, so the tap ripple and the fill are both cut to the
 * 12dp corners. heightIn keeps the row at least 56dp tall even for a single line of text.
 */
@Composable
private fun AddressButton(address: String, enabled: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .background(AppTheme.colors.background.secondary)
            .padding(horizontal = 16.dp)
            .testTag("FavoriteLocationTestTags.HINT"),
        contentAlignment = Alignment.CenterStart,
    ) {
        // A blank address shows the hint text instead.
        val text = if (address.isBlank()) stringResource(R.string.favorite_location_address_hint) else address
        // The disabled colour takes priority over the hint colour. With enabled false and a blank
        // address, the hint text is drawn in the disabled colour. With enabled true and a blank
        // address, it is drawn in the secondary colour. Only a non-blank address on an enabled row
        // uses the primary colour.
        val color = if (!enabled) {
            AppTheme.colors.text.disabled
        } else if (address.isBlank()) {
            AppTheme.colors.text.secondary
        } else {
            AppTheme.colors.text.primary
        }
        // Long addresses are cut to one line ending in an ellipsis, so the row never grows past a
        // single line of text.
        TextString(
            text = text,
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body,
        )
    }
}
