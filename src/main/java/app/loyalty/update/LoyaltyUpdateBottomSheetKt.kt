/*
 * Shows LoyaltyUpdateContent inside a Material 3 modal bottom sheet with the theme's secondary
 * background and a custom drag handle. Dismissing the sheet calls onDismiss, and the button
 * callback is passed straight through to the content.
 */
package app.loyalty.update

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import app.compose.DragHandle
import app.syrovel.ui.LoyaltyUpdateInfoUiModel
import ui.theme.CitydriveTheme as AppTheme
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoyaltyUpdateBottomSheet(
    info: LoyaltyUpdateInfoUiModel,
    onActionClick: (String?) -> Unit,
    onDismiss: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        ),
        containerColor = AppTheme.colors.background.secondary,
        dragHandle = { DragHandle() }
    ) {
        LoyaltyUpdateContent(
            info,
            onActionClick
        )
    }
}
