package loyalty.prime

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import app.syrovel.ui.PrimeUiModel
import ui.theme.CitydriveTheme as AppTheme

/**
 * The Prime connect sheet (before or after connecting): opens fully expanded, its content's button
 * calls [onAction], a swipe, scrim tap or back press calls [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun bottomSheet(
    connectInfo: PrimeUiModel.ConnectInfo,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
) {
    // onDismiss goes in first so a dismissal is reported through the same callback the caller
    // supplied.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppTheme.colors.background.primary,
        dragHandle = PrimeConnectSingletons.content,
    ) {
        content(connectInfo, onAction)
    }
}
