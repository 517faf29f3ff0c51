/*
 * Shows details in a modal bottom sheet on the theme's primary background with a custom drag
 * handle, and passes link clicks through to the content unchanged.
 */
package loyalty.details

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import app.compose.DragHandle
import app.syrovel.ui.DetailsUiModel
import ui.theme.CitydriveTheme as AppTheme
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailsBottomSheet(
  details: DetailsUiModel,
  onLinkClick: (String) -> Unit,
  onClose: () -> Unit,
) {
  // skipPartiallyExpanded makes the sheet open straight to full height, with no half-height stop,
  // and the remembered state lasts across recompositions.
  ModalBottomSheet(
    onDismissRequest = onClose,
    sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    containerColor = AppTheme.colors.background.primary,
    dragHandle = @Composable { DragHandle() },
  ) {
    // The button closes the sheet, the same as a dismiss.
    DetailsContent(
      details = details,
      onLinkClick = onLinkClick,
      onButtonClick = onClose,
    )
  }
}
