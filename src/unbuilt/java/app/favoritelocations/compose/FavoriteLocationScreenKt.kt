package app.favoritelocations.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import i2.e
import ui.snackbar.SnackbarController
import ui.snackbar.SnackbarHost
import dalrodex.today.feature.favoritelocations.FavoriteLocationState

/**
 * Chooses one view per state; callbacks that a state's view does not accept are simply not passed
 * on.
 */
@Composable
fun showScreen(
    state: FavoriteLocationState,
    snackbarController: SnackbarController,
    onSearchChanged: (String) -> Unit,
    onBackClick: () -> Unit,
    onAddClick: () -> Unit,
    onFieldChanged: (String) -> Unit,
    onFieldCleared: (String) -> Unit,
    onSaveClick: () -> Unit,
    onRetryClick: () -> Unit,
    onNoteChanged: (String) -> Unit,
    onLocationSelected: (FavoriteLocationState.LocationItem) -> Unit,
    onDeleteClick: () -> Unit,
) {
    // Scaffold insets are applied to the Box, so every state view and the snackbar host stay
    // inside the safe area.
    Scaffold(modifier = Modifier.fillMaxSize()) { paddingValues ->
        Box(Modifier.padding(paddingValues)) {
            // The four listed branches are the only ones handled; a new state type has to be added
            // here to be drawn.
            when (state) {
                is FavoriteLocationState.Loading -> {
                    showLoading(onBackClick)
                }
                is FavoriteLocationState.ErrorState -> {
                    showError(onBackClick, onAddClick)
                }
                is FavoriteLocationState.ChangeLocation -> {
                    showChangeLocation(
                        state,
                        onSearchChanged,
                        onFieldChanged,
                        onFieldCleared,
                        onBackClick,
                        onSaveClick,
                        onRetryClick,
                        onNoteChanged,
                    )
                }
                is FavoriteLocationState.LocationsList -> {
                    showLocationsList(
                        state,
                        onSearchChanged,
                        onLocationSelected,
                        onDeleteClick,
                        onBackClick,
                        onRetryClick,
                        onNoteChanged,
                    )
                }
            }
            // Drawn after the state view inside the same Box, so snackbars appear on top of
            // whichever view is shown.
            SnackbarHost(snackbarController, Modifier.e())
        }
    }
}
