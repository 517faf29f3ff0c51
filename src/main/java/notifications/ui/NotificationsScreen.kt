/*
 * Renders the notifications screen as a Scaffold with a top bar whose navigation click calls
 * onBack. The body switches on LoadState between the loading skeleton, the message list and an
 * error view with retry. The caller owns the state and both callbacks; this composable only
 * renders them.
 */
package notifications.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import dalrodex.today.feature.notifications.R
import app.orderstate.LoadState
import app.compose.TopAppBar
import app.compose.ErrorScreen

@Composable
fun NotificationsScreen(
    loadState: LoadState,
    onBack: () -> Unit,
    onRetry: () -> Unit,
) {
    // The Scaffold's window insets are zeroed, so its padding covers only the top bar.
    // consumeWindowInsets marks that padding as used, and the list adds the bottom system-bar
    // inset itself.
    Scaffold(
        modifier = Modifier.testTag("NotificationTestTags.SCREEN"),
        topBar = {
            TopAppBar(
                title = stringResource(R.string.notifications_title),
                onNavigationClick = onBack,
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .consumeWindowInsets(padding)
            ) {
                // Content hands its messages to NotificationsContent, and Error passes its
                // exception together with onRetry to ErrorScreen.
                when (loadState) {
                    is LoadState.Loading -> NotificationsLoading()
                    is LoadState.Content -> NotificationsContent(loadState.messages)
                    is LoadState.Error -> ErrorScreen(loadState.exception, onRetry)
                }
            }
        }
    )
}
