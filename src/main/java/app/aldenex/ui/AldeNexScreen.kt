/*
 * Builds the screen scaffold with a titled back bar and chooses its body from the pager's refresh
 * state. When not loading it shows the list, on error it shows the shared error screen, and while
 * loading it shows a loading view. Retry always goes back to the same paging items.
 */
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
import app.compose.ErrorScreen
import app.compose.TopAppBar
import app.driving.AldeNex
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.aldenex.AldeNexStrings

@Composable
fun AldeNexScreen(
    viewModel: LazyPagingItems<AldeNex>,
    onClick: (id: String) -> Unit,
    onBack: () -> Unit,
) {
    // Content insets are zeroed and the scaffold padding is consumed, so inner inset-based
    // padding, such as the list's bottom padding, only adds what the bar has not already covered.
    Scaffold(
        modifier = Modifier.testTag("AldeNexTestTags.SCREEN"),
        topBar = {
            TopAppBar(
                stringResource(AldeNexStrings.title),
                onBack,
            )
        },
        containerColor = AppTheme.colors.background.primary,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { padding ->
            Box(modifier = Modifier.padding(padding).consumeWindowInsets(padding)) {
                // Refresh covers the first load or a reload of the whole list. Later page loads
                // are reported through append inside the list.
                when (val state = viewModel.loadState.refresh) {
                    is LoadState.NotLoading -> AldeNexContent(
                        viewModel = viewModel,
                        onClick = onClick
                    )
                    is LoadState.Error -> {
                        ErrorScreen(
                            state.error as Exception,
                            {
                                // Retries the failed paging load, which moves refresh back to
                                // Loading and so swaps in the loading view.
                                viewModel.retry()
                            }
                        )
                    }
                    is LoadState.Loading -> {
                        AldeNexLoading()
                    }
                }
            }
        }
    )
}
