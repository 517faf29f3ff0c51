/*
 * Renders the email step of registration and turns one-shot flags in the UI state into callbacks
 * and side effects. RegistrationEmailScreen passes its callbacks on under other parameter names to
 * two helpers: ScreenEventsHandler reacts to the flags in state.events, and ScreenStateBlock picks
 * the loading, error or content body. The screen-level callbacks are not forwarded by name, so
 * each must be traced to its helper parameter before it is changed. A network-error dialog is
 * composed on top whenever state.networkErrorVisible is set.
 */
package app.registration.email

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.links.LinkOpener
import dalrodex.today.registration.presentation.email.RegistrationEmailUiState
import dalrodex.today.splash.SplashActivity
import app.registration.RegistrationTopBar
import app.registration.RegistrationActionsDialog
import app.registration.sendSupportEmail

/**
 * The callback wiring into the two helpers is positional and renamed. For example, the restartApp
 * event calls onDialogConfirm, and the content's continue button calls onFeedbackClick.
 */
@Composable
fun RegistrationEmailScreen(
    state: RegistrationEmailUiState,
    onBackClick: () -> Unit,
    onAgreementClick: (Int) -> Unit,
    onEmailChange: (String) -> Unit,
    onContinueClick: () -> Unit,
    onRetryClick: () -> Unit,
    onSupportClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    onStatusRejectDefClick: () -> Unit,
    onStatusRejectTwoYearsClick: () -> Unit,
    onDismissDialog: () -> Unit,
    onDialogConfirm: () -> Unit,
    onDialogDismiss: () -> Unit,
    onDialogExtra: () -> Unit,
    onLinkClick: (String) -> Unit,
    onRestartClick: () -> Unit,
    onStartSplashClick: () -> Unit,
    onSnackbarDismiss: () -> Unit,
) {
    val events = state.events
    ScreenEventsHandler(
        events = events,
        onSupportClick = onDialogDismiss,
        onFeedbackClick = onStatusRejectTwoYearsClick,
        onStartSplashClick = onStatusRejectDefClick,
        onContinueClick = onDismissDialog,
        onRestartClick = onDialogConfirm,
        onSplashStart = onRestartClick,
        onLinkClick = onLinkClick,
    )
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Scaffold(
            topBar = { RegistrationTopBar(onBackClick) },
        ) { paddingValues ->
            ScreenStateBlock(
                state = state,
                onRetryClick = onStartSplashClick,
                onLinkClick = onDialogExtra,
                onAgreementClick = onAgreementClick,
                onContinueClick = onFeedbackClick,
                onEmailChange = onEmailChange,
                onSystemMessageDismiss = onSnackbarDismiss,
                modifier = Modifier.fillMaxSize().padding(paddingValues),
            )
        }
    }

    if (state.networkErrorVisible) {
        // The arguments are positional, so the dialog's parameter order decides which of
        // onContinueClick, onRetryClick and onSupportClick each action gets.
        RegistrationActionsDialog(
            onContinueClick,
            onRetryClick,
            onSupportClick
        )
    }
}

@Composable
private fun ScreenEventsHandler(
    events: RegistrationEmailUiState.Events,
    onSupportClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    onStartSplashClick: () -> Unit,
    onContinueClick: () -> Unit,
    onRestartClick: () -> Unit,
    onSplashStart: () -> Unit,
    onLinkClick: (String) -> Unit,
) {
    val context = LocalContext.current
    // rememberUpdatedState lets each effect below call the newest lambda without restarting when
    // the caller passes a new lambda instance.
    val currentOnStartSplashClick by rememberUpdatedState(newValue = onStartSplashClick)
    val currentOnContinueClick by rememberUpdatedState(newValue = onContinueClick)
    val currentOnSupportClick by rememberUpdatedState(newValue = onSupportClick)
    val currentOnFeedbackClick by rememberUpdatedState(newValue = onFeedbackClick)
    val currentOnSplashStart by rememberUpdatedState(newValue = onSplashStart)
    val currentOnRestartClick by rememberUpdatedState(newValue = onRestartClick)
    val currentOnLinkClick by rememberUpdatedState(newValue = onLinkClick)

    // Each effect is keyed on its flag's value, so it runs on first composition and again on every
    // change. The if check skips the run when the flag turns false. A flag that stays true fires
    // once and only fires again after it goes false and back to true.
    LaunchedEffect(events.restartApp) {
        if (events.restartApp) currentOnRestartClick()
    }
    LaunchedEffect(events.navigateFeedback) {
        if (events.navigateFeedback) currentOnSupportClick()
    }
    // The state callback runs before the email is sent, so the caller sees the event even if
    // sendSupportEmail then fails.
    LaunchedEffect(events.sendFeedbackEmail) {
        if (events.sendFeedbackEmail) {
            currentOnFeedbackClick()
            context.sendSupportEmail()
        }
    }
    LaunchedEffect(events.navigateStatusRejectDef) {
        if (events.navigateStatusRejectDef) currentOnStartSplashClick()
    }
    LaunchedEffect(events.navigateStatusRejectTwoYears) {
        if (events.navigateStatusRejectTwoYears) currentOnContinueClick()
    }
    // The effect is keyed on the step value itself, so a new non-null value fires again, while
    // null does nothing.
    LaunchedEffect(events.navigateStep) {
        events.navigateStep?.let { currentOnLinkClick(it) }
    }
    // As with the email event, the callback is invoked before the splash activity is started.
    LaunchedEffect(events.startSplash) {
        if (events.startSplash) {
            currentOnSplashStart()
            context.openSplashScreen()
        }
    }
}

private fun Context.openSplashScreen() {
    val intent = Intent(this, SplashActivity::class.java)
    // NEW_TASK allows starting the activity from a non-Activity context. CLEAR_TOP removes any
    // activities above an existing SplashActivity in the task.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    startActivity(intent)
}

@Composable
private fun ScreenStateBlock(
    state: RegistrationEmailUiState,
    onRetryClick: () -> Unit,
    onLinkClick: () -> Unit,
    onAgreementClick: (Int) -> Unit,
    onContinueClick: () -> Unit,
    onEmailChange: (String) -> Unit,
    onSystemMessageDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The checks run in order, so if shimmerVisible and shimmerLoaderErrorVisible are both true,
    // the loading shimmer wins.
    when {
        state.shimmerVisible -> RegistrationEmailLoading(
            modifier,
        )

        state.shimmerLoaderErrorVisible -> RegistrationEmailError(
            onRetryClick,
            modifier
        )

        else -> RegistrationEmailContent(
            state,
            { url ->
                onLinkClick()
                // onLinkClick fires before the open attempt, so it runs even when parsing or
                // opening fails. runCatching discards such failures instead of letting them
                // propagate from the click.
                runCatching { LinkOpener.open(Uri.parse(url), context) }
            },
            onAgreementClick,
            onEmailChange,
            onContinueClick,
            {
                // This callback opens a fixed privacy URL and reports nothing to the state. A
                // failure to open is silently ignored.
                runCatching { LinkOpener.open(Uri.parse("https://carshare.example/privacy/"), context) }
            },
            onSystemMessageDismiss,
            modifier,
        )
    }
}
