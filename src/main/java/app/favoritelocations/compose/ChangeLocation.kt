/*
 * Renders the screen for changing a favorite location from a FavoriteLocationState.ChangeLocation,
 * and hands every user action back to the caller through callbacks instead of changing state
 * itself. A header, an address section, an optional FAQ and a save button are stacked in a column.
 * A blocking loader and a disabled-details bottom sheet are layered over that column when the
 * state asks for them. Saving clears keyboard focus before onSave runs.
 */
package app.favoritelocations.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Button
import app.favoritelocations.components.AddressSection
import app.favoritelocations.components.ContentHeader
import app.favoritelocations.components.Faq
import app.ui.component.BlockingLoader
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.favoritelocations.FavoriteLocationState
import dalrodex.today.R

@Composable
internal fun ChangeLocation(
    state: FavoriteLocationState.ChangeLocation,
    onFaqClick: (String) -> Unit,
    onAddressSelected: (String) -> Unit,
    onAddressSearch: (String) -> Unit,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onDisabledDetailsAction: () -> Unit,
    onDisabledDetailsAddressSelected: (String) -> Unit
) {
    // The outer Box stacks later children above earlier ones, which lets the loader and bottom
    // sheet cover the column.
    Box(modifier = Modifier.fillMaxSize()) {
        Column {
            // CompositionLocal values can only be read during composition, so the focus manager is
            // captured here for later use inside the save click lambda.
            val currentFocusManager = LocalFocusManager.current
            ContentHeader(
                state.header,
                state.faq,
                onBack,
                onFaqClick
            )
            Column(modifier = Modifier.fillMaxWidth().background(AppTheme.colors.background.primary)
                .padding(horizontal = 20.dp)) {
                Spacer(modifier = Modifier.height(24.dp))
                AddressSection(
                    state.address,
                    onAddressSearch,
                    onAddressSelected
                )

                // This weighted spacer takes the column's leftover height, which pushes the FAQ
                // and save button toward the bottom.
                Spacer(modifier = Modifier.weight(1f))

                // show FAQ if there is one
                if (state.faq != null) {
                    Faq(
                        state.faq,
                        onFaqClick
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // save button
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.favorite_location_save),
                    enabled = state.saveButtonEnabled,
                    onClick = {
                        currentFocusManager.clearFocus()
                        onSave()
                    }
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

        // The loader's visibility is driven only by state; nothing in this composable turns it
        // off.
        if (state.showLoader) {
            BlockingLoader()
        }

        // The sheet stays composed while disabledDetails is non-null, so the caller must clear it
        // in onDisabledDetailsAction for a dismiss to close the sheet.
        if (state.disabledDetails != null) {
            FavoriteLocationDisabledDetailsBottomSheet(
                disabledDetails = state.disabledDetails,
                onDismiss = onDisabledDetailsAction,
                onAddressSelected = onDisabledDetailsAddressSelected
            )
        }
    }
}
