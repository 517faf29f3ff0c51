/*
 * Hosts the favorite locations feature in a Scaffold and picks one sub-screen from the current
 * FavoriteLocationState: loading, error, the change-location form or the locations list. Every
 * callback is taken once at this level and handed down only to the sub-screens that use it. The
 * SnackbarHost is drawn after the state content inside the same Box, so snackbars overlay
 * whichever sub-screen is shown.
 */
package app.favoritelocations.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.statusBarsPadding
import favoritelocations.LocationsList
import ui.snackbar.SnackbarController
import ui.snackbar.SnackbarHost
import dalrodex.today.feature.favoritelocations.FavoriteLocationState

@Composable
fun showScreen(
    state: FavoriteLocationState,
    snackbarController: SnackbarController,
    onUrlClick: (String) -> Unit,
    onBackPressed: () -> Unit,
    reloadData: () -> Unit,
    onTitleChange: (String) -> Unit,
    onChangeAddress: (String) -> Unit,
    onSaveClick: () -> Unit,
    onClose: () -> Unit,
    onAddressSelected: (String) -> Unit,
    onLocationClick: (FavoriteLocationState.Address?) -> Unit,
    onClearSearch: () -> Unit,
) {
    Scaffold(modifier = Modifier.fillMaxSize()) { paddingValues ->
        Box(Modifier.padding(paddingValues)) {
            // The four state types are the only ones handled; a new state type has to be added
            // here to be drawn.
            when (state) {
                is FavoriteLocationState.Loading -> {
                    showLoading(onBackPressed)
                }
                is FavoriteLocationState.ErrorState -> {
                    // Within this screen, reloadData is passed only here, where it backs the error
                    // view's reload button.
                    showError(onBackPressed, reloadData)
                }
                is FavoriteLocationState.ChangeLocation -> {
                    ChangeLocation(
                        state,
                        onUrlClick,
                        onChangeAddress,
                        onTitleChange,
                        onBackPressed,
                        onSaveClick,
                        onClearSearch,
                        onAddressSelected,
                    )
                }
                is FavoriteLocationState.LocationsList -> {
                    LocationsList(
                        state,
                        onUrlClick,
                        onLocationClick,
                        { onLocationClick(null) },
                        onClose,
                        onClearSearch,
                        onAddressSelected,
                    )
                }
            }
            // statusBarsPadding keeps snackbars below the system status bar.
            SnackbarHost(snackbarController, Modifier.statusBarsPadding())
        }
    }
}
