/*
 * Connects the force-finish sheet to WeldaRelContentViewModel and renders it from AddressState.
 * WeldaRelRoute collects the view model's state and wraps the callbacks so that the view model is
 * told about user actions. WeldaRelScreen is stateless: it always draws a title and message, then
 * picks one body per state. Errors reach the caller through keyed effects rather than on every
 * recomposition.
 */
package app.weldarel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.address.state.AddressError
import app.address.state.AddressState
import weldarel.WeldaRelContentViewModel
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme
/**
 * Location picks call viewModel.onContactClick before forwarding. Errors are forwarded to the
 * caller first and only then dismissed in the view model, so the caller sees each error before the
 * state is cleared.
 */
@Composable
internal fun WeldaRelRoute(
    onLocationSelected: (location: String) -> Unit,
    onFinished: (success: Boolean) -> Unit,
    onError: (exception: AddressError) -> Unit,
    viewModel: WeldaRelContentViewModel = hiltViewModel()
) {

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // updates pause when the screen is in the background.
    val state: AddressState by viewModel.state.collectAsStateWithLifecycle()

    WeldaRelScreen(
        state = state,
        onLocationSelected = { location ->
            viewModel.onContactClick()
            onLocationSelected(location)
        },
        onSendLocationClick = viewModel::onSendLocationClick,
        onFinished = onFinished,
        onError = {
            onError(it)
            viewModel.onSendLocationDismiss()
        }
    )
}

/**
 * Takes state and callbacks only and holds no view model, so it can be driven directly with any
 * AddressState.
 */
@Composable
fun WeldaRelScreen(
    state: AddressState,
    onLocationSelected: (location: String) -> Unit,
    onSendLocationClick: () -> Unit,
    onFinished: (success: Boolean) -> Unit,
    onError: (exception: AddressError) -> Unit,
) {

    Column(
        modifier = Modifier
            .background(color = AppTheme.colors.background.primary)
            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(R.string.force_finish_order_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title3
        )

        Text(
            text = stringResource(R.string.force_finish_order_message),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body
        )

        // Exactly one body is shown per state. The title and message above stay in place across
        // every transition.
        when (state) {

            AddressState.Initial -> WeldaRelInitial(onAddressChange = onLocationSelected)

            AddressState.Loading -> WeldaRelLoading()

            is AddressState.Error -> {

                // The error body keeps onLocationSelected wired, so the user can still choose a
                // location after a failure.
                WeldaRelError(onAddressChange = onLocationSelected)
                // This runs in an effect keyed on the exception, so onError is called once per
                // error rather than on every recomposition.
                LaunchedEffect(state.exception) {
                    onError(state.exception)
                }
            }

            is AddressState.Content -> {

                // onFinishOrder maps to onSendLocationClick, and completion is reported separately
                // through onFinished.
                WeldaRelContent(
                    content = state,
                    onAddressChange = onLocationSelected,
                    onFinishOrder = onSendLocationClick,
                    onFinished = onFinished,
                )
                // Copying the error into a local lets the null check smart-cast it for the effect
                // below.
                val contentError = state.error
                if (contentError != null) {
                    // Keyed on the error value, the effect fires once per distinct error. It is
                    // cancelled when error turns null, and it does not fire again while an equal
                    // error stays in place.
                    LaunchedEffect(contentError) {
                        onError(contentError)
                    }
                }
            }
        }
    }
}
