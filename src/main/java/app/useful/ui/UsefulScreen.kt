/*
 * Shows the Useful tab inside a Scaffold. The top bar carries the localized title and calls onBack
 * on navigation. The body shows the loading, error, empty or content view chosen from the state.
 */
package app.useful.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import dalrodex.today.feature.useful.UsefulStringResources
import dalrodex.today.feature.useful.UsefulUiState
import app.compose.ErrorScreen
import app.compose.TopAppBar

/**
 * Экран вкладки "Полезное": верхняя панель и содержимое, выбранное по [UsefulUiState].
 */
@Composable
fun UsefulScreen(
    state: UsefulUiState,
    onRetry: () -> Unit,
    onBack: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = stringResource(UsefulStringResources.USEFUL_TITLE),
                onNavigationClick = onBack,
            )
        },
        // Системные отступы не добавляются: содержимое получает только отступы панели.
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { contentPadding ->
        Box(modifier = Modifier.padding(contentPadding)) {
            // Exactly one view is shown for each state. The error view gets the state's exception
            // and calls onRetry to reload. The content view receives only the state's feedId.
            when (state) {
                is UsefulUiState.Loading -> UsefulLoading()
                is UsefulUiState.Error -> ErrorScreen(
                    throwable = state.exception,
                    onReload = onRetry,
                )
                is UsefulUiState.Empty -> UsefulEmpty()
                is UsefulUiState.Content -> UsefulContent(feed = state.feedId)
            }
        }
    }
}
