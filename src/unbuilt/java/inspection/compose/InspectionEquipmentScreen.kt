/*
 * Chooses what the equipment step shows from its state: content built from sections and a
 * primary-enabled flag, an error view with retry, or a loading indicator. Each branch only
 * forwards caller callbacks. From both content and error, navigation reports the equipment step's
 * number to onNavigate.
 */
package inspection.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import dalrodex.today.feature.inspection.InspectionStep
import dalrodex.today.feature.inspection.InspectionUiState

@Composable
fun InspectionEquipmentScreen(
    state: InspectionUiState.Equipment,
    onPrimaryClick: () -> Unit,
    onItemClick: (InspectionUiState.Equipment.EquipmentContent.EquipmentItem) -> Unit,
    onSecondaryClick: () -> Unit,
    onRetry: () -> Unit,
    onErrorShown: () -> Unit,
    onNavigate: (Int) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Content is matched by type because it carries data, while error and loading are matched
        // by equality as single instances.
        when (state) {
            is InspectionUiState.Equipment.EquipmentContent -> {
                // The sections and the flag are read into locals and passed on unchanged to the
                // content.
                val sections = state.sections
                val isPrimaryEnabled = state.isPrimaryEnabled

                InspectionEquipmentContent(
                    sections = sections,
                    isPrimaryEnabled = isPrimaryEnabled,
                    onPrimaryClick = onPrimaryClick,
                    onItemClick = onItemClick,
                    onSecondaryClick = onSecondaryClick,
                    onNavigateToEquipmentScreen = {
                        onNavigate(InspectionStep.EQUIPMENT_SCREEN.number)
                    },
                )
            }

            // The error branch both draws the error and acknowledges it; onErrorShown runs once in
            // an effect when the error state enters composition.
            InspectionUiState.Equipment.EquipmentError -> {
                EquipmentError(
                    onRetry = onRetry,
                    onNavigateToEquipmentScreen = {
                        onNavigate(InspectionStep.EQUIPMENT_SCREEN.number)
                    },
                )
                // Invoked once when the error state is shown.
                LaunchedEffect(Unit) {
                    onErrorShown()
                }
            }

            // The loading branch takes no callbacks, so nothing can be triggered from it until the
            // state changes.
            InspectionUiState.Equipment.EquipmentLoading -> {
                Loading()
            }
        }
    }
}
