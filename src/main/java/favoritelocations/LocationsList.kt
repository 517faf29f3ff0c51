/*
 * Renders the favorite-locations screen from a single LocationsList state and reports user actions
 * through callbacks, holding no state of its own. A header with FAQ link sits above a padded
 * column with one row per address, then an optional add button. A bottom sheet is layered on top
 * whenever the state carries disabled details.
 */
package favoritelocations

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
import androidx.compose.ui.unit.dp
import app.favoritelocations.components.AddFavoriteLocationButton
import app.favoritelocations.components.ContentHeader
import app.favoritelocations.components.FavoriteLocationItem
import app.favoritelocations.compose.FavoriteLocationDisabledDetailsBottomSheet
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.favoritelocations.FavoriteLocationState.Address
import dalrodex.today.feature.favoritelocations.FavoriteLocationState.LocationsList

/**
 * Each tap target maps to its own callback, so callers can tell the header's add action apart from
 * the add button under the list.
 */
@Composable
fun LocationsList(
    state: LocationsList,
    onLinkClick: (String) -> Unit,
    onLocationSelected: (Address) -> Unit,
    onAddLocationClick: () -> Unit,
    onAddButtonClick: () -> Unit,
    onDisabledDetailsDismiss: () -> Unit,
    onDisabledDetailsLinkClick: (String) -> Unit,
) {
    // The Box lets the optional bottom sheet, emitted after the Column, draw over the list instead
    // of below it.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Header clicks go to onAddButtonClick, and FAQ link clicks go to onLinkClick.
            ContentHeader(
                header = state.header,
                faq = state.faq,
                onClick = onAddButtonClick,
                onFaqClick = onLinkClick
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.background.primary)
                    .padding(horizontal = 20.dp)
            ) {
                // Rows keep the order of state.addresses; an empty list leaves only the header and
                // the optional button.
                state.addresses.forEach { address ->
                    FavoriteLocationItem(
                        name = address.title,
                        address = address.description,
                        secondary = address.titleCaption,
                        iconUrl = address.titleImageUrl,
                        isChangeAllowed = address.editAllowed,
                        statusText = address.caption,
                        onClick = { notifyLocationSelected(onLocationSelected, address) }
                    )
                    // Added after every row, including the last, so the add button is also 20dp
                    // below the final item.
                    Spacer(Modifier.height(20.dp))
                }
                // With no button in the state, nothing is drawn here and onAddLocationClick is
                // never triggered.
                if (state.addLocationButton != null) {
                    AddFavoriteLocationButton(state.addLocationButton, onClick = onAddLocationClick)
                }
            }
        }
        // The sheet's dismiss and link actions go straight to the caller, so hiding it depends on
        // the state changing.
        if (state.disabledDetails != null) {
            FavoriteLocationDisabledDetailsBottomSheet(
                disabledDetails = state.disabledDetails,
                onDismiss = onDisabledDetailsDismiss,
                onAddressSelected = onDisabledDetailsLinkClick
            )
        }
    }
}

/**
 * Forwards the tapped Address to the caller's callback unchanged.
 */
private fun notifyLocationSelected(onLocationSelected: (Address) -> Unit, address: Address) {
    onLocationSelected.invoke(address)
}
