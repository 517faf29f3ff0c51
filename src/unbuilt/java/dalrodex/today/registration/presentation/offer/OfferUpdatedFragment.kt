package dalrodex.today.registration.presentation.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import dagger.hilt.android.AndroidEntryPoint

import app.designsystem.DimenIds

import javax.inject.Inject

import offer.OfferUpdatedScreen

import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.AppResourceIds
import dalrodex.today.MainApplication
import dalrodex.today.core.ui.legacy.TopSnackBar

@AndroidEntryPoint
class OfferUpdatedFragment : Hilt_OfferUpdatedFragment() {

    @Inject
    lateinit var topSnackBar: TopSnackBar

    private val viewModel: OfferUpdatedViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        AppTheme {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            // Keyed on the flag, so this effect re-runs only when it flips; clearing it first
            // means a recomposition with the flag still set cannot show the snackbar a second
            // time.
            LaunchedEffect(uiState.errorSnackbarVisible) {
                if (uiState.errorSnackbarVisible) {
                    viewModel.dismissErrorSnackbar()
                    showSnackBar()
                }
            }

            OfferUpdatedScreen(
                state = uiState,
                onAgreeClicked = viewModel::onContinueButtonClick,
                onShowDeleteDialog = viewModel::onDotsClick,
                onDismissActionsDialog = viewModel::onActionsDialogDismiss,
                onReportProblemClick = viewModel::onReportProblemClick,
                onDeleteConfirmation = viewModel::onLogoutClick,
                onDeleteProfileHandled = viewModel::onCloseEventConsumed,
                onFeedbackConfirmation = viewModel::onSendFeedbackEmailEventConsumed,
                closeOffer = { closeOffer() },
                onReloadUpdatedAgreements = viewModel::onReloadClick
            )
        }
    }

    private fun closeOffer() {
        // Clears the pending feedback event before the restart, so it is not handled against a
        // torn-down screen.
        viewModel.clearFeedbackEmailEvent()
        // This cast throws if the hosting application is not MainApplication.
        val application = requireActivity().application as MainApplication
        // Clears the app state and restarts it from the current activity, so this screen is not
        // returned to.
        application.clearAndRestartApp(activity)
    }

    private fun showSnackBar() {
        // The dimension is in pixels and is truncated to a whole pixel for the top offset.
        val snackBarTopMargin = resources.getDimension(DimenIds.snackbarTopMargin).toInt()
        topSnackBar.createCriticalSnackBar(
            getString(AppResourceIds.snackBarTitle),
            getString(AppResourceIds.snackBarMessage),
            requireActivity(),
            snackBarTopMargin
        ) { doNothing() }
    }

    private fun doNothing() {
    }

}
