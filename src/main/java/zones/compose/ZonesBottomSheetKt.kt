/*
 * Shows the zones bottom sheet. The route collects the view model's zones state with lifecycle
 * awareness and hands it, along with the callbacks, to a stateless screen. The screen draws a
 * title and then, depending on the state, the zones content, a loading view or nothing. Back
 * presses go to onClose.
 */
package zones.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.component.BottomSheetSurface
import ui.theme.CitydriveTheme as AppTheme
import zones.presentation.R
import zones.ZonesContentViewModel
import zones.ZonesState

@Composable
fun ZonesBottomSheetRoute(
    onClose: () -> Unit,
    onError: (Throwable) -> Unit,
    viewModel: ZonesContentViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and
    // reading value here recomposes the route on each new state.
    val zonesState = viewModel.zonesState.collectAsStateWithLifecycle().value
    ZonesBottomSheetScreen(state = zonesState, onError = onError, onClose = onClose)
}

@Composable
fun ZonesBottomSheetScreen(
    state: ZonesState,
    onError: (Throwable) -> Unit,
    onClose: () -> Unit,
) {
    BottomSheetSurface {
        Column(
            modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp).navigationBarsPadding()
        ) {
            Text(
                text = stringResource(R.string.zones_title_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 22.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title3,
            )
            when (state) {
                is ZonesState.Content -> {
                    ZonesBottomSheetContent(zones = state.zonesModels)
                }

                is ZonesState.Error -> {
                    // In the Error state nothing is drawn below the title; the throwable is handed
                    // to onError from composition.
                    onError.invoke(state.throwable)
                }

                ZonesState.Loading -> {
                    ZonesBottomSheetLoading()
                }
            }
        }
        // BackHandler is enabled by default, so a back press goes to onClose instead of the
        // default back behaviour.
        BackHandler(onBack = onClose)
    }
}
