/*
 * Shows a FavoriteLocations.DisabledDetails in a modal bottom sheet, using the shared drag handle
 * and the theme's primary background. The image, title and subtitle go straight to the content
 * composable. The optional action button supplies both the button text and the flag saying whether
 * to show it. Dismissing the sheet calls onDismiss, and tapping the action forwards the button's
 * deeplink through onAddressSelected.
 */
package app.favoritelocations.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import app.favoritelocations.components.FavoriteLocationDisabledDetailsContent
import favorites.FavoriteLocations
import ui.theme.CitydriveTheme as AppTheme
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FavoriteLocationDisabledDetailsBottomSheet(
    disabledDetails: FavoriteLocations.DisabledDetails,
    onDismiss: () -> Unit,
    onAddressSelected: (String) -> Unit
) {
    // With skipPartiallyExpanded set to true, the sheet has no half-open state and opens straight
    // to full height.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppTheme.colors.background.primary,
        dragHandle = FavoriteLocationDisabledDetailsSingletons.getDisabledDetailsContent()
    ) {
        val image = disabledDetails.image
        val title = disabledDetails.title
        val description = disabledDetails.subtitle
        // actionText is null whenever there is no action button, and hasAction tells the content
        // whether to show the button at all.
        val actionText = disabledDetails.actionButton?.title
        val hasAction = disabledDetails.actionButton != null
        FavoriteLocationDisabledDetailsContent(
            image,
            title,
            description,
            actionText,
            hasAction,
            {
                // Does nothing when the button or its deeplink is null, so the callback only ever
                // receives a non-null link.
                disabledDetails.actionButton?.deeplink?.let { onAddressSelected(it) }
            }
        )
    }
}
