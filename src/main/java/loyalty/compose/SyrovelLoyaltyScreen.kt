/*
 * Shows a loyalty bottom sheet whose body follows the state: a loading view, an error screen with
 * retry, or the content. A separate effect handler reacts to each new state and fires the one-off
 * actions that a Content state carries: opening a login URI, dismissing, or showing an error toast
 * or error screen. Item taps open external links straight through the Android context, and the
 * action button calls onClose.
 */
package loyalty.compose

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import app.compose.ErrorScreen
import app.ui.component.BottomSheetSurface
import app.links.LinkOpener
import dalrodex.today.feature.syrovel.SyrovelLoyaltyState

@Composable
fun SyrovelLoyaltyScreen(
    state: SyrovelLoyaltyState,
    onRetry: () -> Unit,
    onItemSelected: (Int) -> Unit,
    onClose: () -> Unit,
    onOpenUrl: (Uri) -> Unit,
    onDismiss: () -> Unit,
    onShowErrorToast: () -> Unit,
    onShowErrorScreen: () -> Unit,
) {
    // Runs alongside the sheet, so state-driven actions fire whatever the sheet shows.
    EventsHandler(
        state = state,
        onOpenUrl = onOpenUrl,
        onDismiss = onDismiss,
        onShowErrorToast = onShowErrorToast,
        onShowErrorScreen = onShowErrorScreen,
    )

    // Read during composition because LocalContext cannot be read inside the click lambda, which
    // is not composable.
    val context = LocalContext.current
    BottomSheetSurface {
        when (state) {
            is SyrovelLoyaltyState.Loading -> SyrovelLoyaltyLoading()
            is SyrovelLoyaltyState.Error -> ErrorScreen(
                throwable = state.exception,
                onReload = onRetry,
            )

            is SyrovelLoyaltyState.Content -> SyrovelLoyaltyContent(
                content = state,
                onItemSelected = onItemSelected,
                onItemClick = { openExternalLink(context, it) },
                onActionButtonClick = onClose,
            )
        }
    }
}

@Composable
private fun EventsHandler(
    state: SyrovelLoyaltyState,
    onOpenUrl: (Uri) -> Unit,
    onDismiss: () -> Unit,
    onShowErrorToast: () -> Unit,
    onShowErrorScreen: () -> Unit,
) {
    // Lets the effect call the latest callbacks without restarting when only a lambda changes.
    val currentOnOpenUrl = rememberUpdatedState(onOpenUrl)
    val currentOnDismiss = rememberUpdatedState(onDismiss)
    val currentOnShowErrorToast = rememberUpdatedState(onShowErrorToast)
    val currentOnShowErrorScreen = rememberUpdatedState(onShowErrorScreen)

    // Restarts only when state changes by equality, so an equal state will not fire the actions
    // again.
    LaunchedEffect(state) {
        val content = state as? SyrovelLoyaltyState.Content
        // Non-Content states make content null and trigger nothing; one Content can fire several
        // callbacks, in this order.
        content?.sidLoginUri?.let(currentOnOpenUrl.value)
        if (content?.dismiss == true) {
            currentOnDismiss.value.invoke()
        }
        if (content?.showErrorToast == true) {
            currentOnShowErrorToast.value.invoke()
        }
        if (content?.showErrorScreen == true) {
            currentOnShowErrorScreen.value.invoke()
        }
    }
}

// Failures to open the link are ignored.
private fun openExternalLink(context: Context, url: String) {
    try {
        LinkOpener.open(url.toUri(), context)
    } catch (_: Exception) {
    }
}
