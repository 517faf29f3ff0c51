package app.aldenex.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.compose.ErrorContent
import app.compose.TopAppBar
import app.driving.AldeNex
import loadstate.DataState
import paging.DataViewModel
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.aldenex.AldeNexStrings

@Composable
fun AldeNexScreen(
    viewModel: DataViewModel<AldeNex>,
    onClick: (id: String) -> Unit,
    onBack: () -> Unit,
) {
    // Content insets are zeroed because the list applies its own bottom safe-drawing padding.
    Scaffold(
        modifier = Modifier.testTag("AldeNexTestTags.SCREEN"),
        topBar = {
            TopAppBar(
                stringResource(AldeNexStrings.title),
                onBack,
            )
        },
        containerColor = AppTheme.current.colors.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { padding ->
            Box(modifier = Modifier.padding(padding).consumeWindowInsets(padding)) {
                // The refresh state chooses the whole body, and the list appears only once refresh
                // succeeds.
                when (val state = viewModel.uiState().refresh) {
                    is DataState.Success -> AldeNexContent(
                        viewModel = viewModel,
                        onClick = onClick
                    )
                    is DataState.Error -> {
                        // The cast throws if the error is a Throwable that is not an Exception.
                        ErrorContent(
                            state.error as Exception,
                            {
                                // A refresh error calls retry, not reload as the append error in
                                // the list does.
                                viewModel.retry()
                            }
                        )
                    }
                    is DataState.Loading -> {
                        // Shows the same loading composable the list uses for appending.
                        AldeNexLoading()
                    }
                }
            }
        }
    )
}
