/*
 * Renders the updated-offer screen from an OfferUpdatedUiState and turns its event flags into side
 * effects. A scaffold holds the top bar and a body picked by the loading and retry flags, with an
 * optional actions dialog on top. ScreenEventsHandler watches the event booleans to restart at
 * SplashActivity, close the offer or send a support email. Agreement links go through openLink,
 * which ignores any failure.
 */
package agreements

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import agreement.update.UpdatedAgreementUiModel
import app.links.LinkOpener
import app.registration.RegistrationActionsDialog
import app.registration.RegistrationTopBar
import app.registration.sendSupportEmail
import dalrodex.today.registration.presentation.offer.OfferUpdatedUiState
import dalrodex.today.splash.SplashActivity

@Composable
fun OfferUpdatedScreen(
    state: OfferUpdatedUiState,
    onAgreeClicked: () -> Unit,
    onShowDeleteDialog: () -> Unit,
    onDismissActionsDialog: () -> Unit,
    onReportProblemClick: () -> Unit,
    onDeleteConfirmation: () -> Unit,
    onDeleteProfileHandled: () -> Unit,
    onFeedbackConfirmation: () -> Unit,
    closeOffer: () -> Unit,
    onReloadUpdatedAgreements: () -> Unit
) {
    val context = LocalContext.current
    // Arguments are positional: onDeleteProfileHandled runs on restart, onFeedbackConfirmation on
    // the feedback-email event and closeOffer on close, whatever the handler's parameter names
    // say.
    ScreenEventsHandler(state.events, onDeleteProfileHandled, onFeedbackConfirmation, closeOffer)

    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Scaffold(
            topBar = { OfferTopBar(onShowDeleteDialog) },
            content = { innerPadding ->
                OfferScreenContent(state, onAgreeClicked, onReloadUpdatedAgreements, context, innerPadding)
            }
        )
    }

    // Composed after the Box, so the dialog draws over the scaffold; its first button reports a
    // problem and its second confirms deletion.
    if(state.actionsDialogVisible) {
        RegistrationActionsDialog(
            onFirstClick = onReportProblemClick,
            onSecondClick = onDeleteConfirmation,
            onCloseClick = onDismissActionsDialog
        )
    }
}

@Composable
private fun OfferTopBar(onDotsClick: () -> Unit) {
    RegistrationTopBar(onDotsClick)
}

@Composable
private fun OfferScreenContent(
    state: OfferUpdatedUiState,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    context: Context,
    paddingValues: PaddingValues
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
    ) {
        // shimmerVisible wins over retryVisible, and content shows only when both are false.
        when {
            state.shimmerVisible -> OfferUpdatedLoading(
                Modifier.fillMaxWidth()
            )

            state.retryVisible -> OfferUpdatedError(
                onRetry,
                Modifier.fillMaxWidth()
            )

            else -> OfferUpdatedContent(
                state,
                onBack,
                { agreement -> handleLinkClick(context, agreement) },
                Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Clicking an agreement without a link does nothing.
 */
private fun handleLinkClick(context: Context, agreement: UpdatedAgreementUiModel) {
    agreement.link?.let { openLink(context, it) }
}

@Composable
private fun ScreenEventsHandler(
    events: OfferUpdatedUiState.Events,
    onRetry: () -> Unit,
    onContinue: () -> Unit,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    // The effects are keyed only on the event flags, so rememberUpdatedState lets them call the
    // latest callbacks without restarting when the lambdas change.
    val restartAppState = rememberUpdatedState(onRetry)
    val sendEventState = rememberUpdatedState(onContinue)
    val feedbackEmailState = rememberUpdatedState(onClose)

    // Each effect reruns only when its flag changes, so a flag that stays true fires once and must
    // go false before it can fire again.
    LaunchedEffect(events.restartApp) {
        if (events.restartApp) {
            restartAppState.value()

            val intent = Intent(context, SplashActivity::class.java)
            // NEW_TASK with CLEAR_TOP starts the splash screen as a new task entry and clears any
            // activities above an existing instance of it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)

            // LocalActivity can be null, and then the splash screen starts but no activity is
            // finished.
            activity?.finish()
        }
    }

    LaunchedEffect(events.close) {
        if (events.close) feedbackEmailState.value()
    }

    LaunchedEffect(events.sendFeedbackEmail) {
        if (events.sendFeedbackEmail) {
            sendEventState.value()
            context.sendSupportEmail()
        }
    }
}

private fun openLink(context: Context, agreementLink: String) {
    // runCatching swallows any exception from parsing or opening, so a bad link fails silently.
    runCatching {
        LinkOpener.open(Uri.parse(agreementLink), context)
    }
}
