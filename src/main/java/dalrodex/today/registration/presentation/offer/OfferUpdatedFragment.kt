/*
 * Hosts the offer-updated Compose screen in a Hilt fragment, rendering the view model's UI state
 * and routing each screen callback to the view model. A true error flag in the state shows a top
 * snackbar, and closing the offer clears the feedback email event, then restarts the app through
 * the application class.
 */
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

import javax.inject.Inject

import agreements.OfferUpdatedScreen

import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R
import dalrodex.today.DalroDexApplication
import dalrodex.today.core.ui.legacy.TopSnackBar

@AndroidEntryPoint
class OfferUpdatedFragment : Hilt_OfferUpdatedFragment() {

    /**
     * Set by Hilt field injection during attach, so it is ready before onCreateView uses it.
     */
    @Inject
    lateinit var topSnackBar: TopSnackBar

    /**
     * Scoped to this fragment by the viewModels delegate, so it survives configuration changes.
     */
    private val viewModel: OfferUpdatedViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        AppTheme {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            // Keyed on the flag, so the effect reruns only when its value changes, not on every
            // recomposition.
            LaunchedEffect(uiState.errorSnackbarVisible) {
                if (uiState.errorSnackbarVisible) {
                    viewModel.dismissErrorSnackbar()
                    showSnackBar()
                }
            }

            OfferUpdatedScreen(
                state = uiState,
                onAgreeClicked = viewModel::onAgreeClicked,
                onShowDeleteDialog = viewModel::showActionsDialog,
                onDismissActionsDialog = viewModel::onActionsDialogDismissed,
                onReportProblemClick = viewModel::onReportProblemClick,
                onDeleteConfirmation = viewModel::deleteRegistrationAndRestart,
                onDeleteProfileHandled = viewModel::clearEvents,
                onFeedbackConfirmation = viewModel::resetFeedbackEmailEvent,
                closeOffer = { closeOffer() },
                onReloadUpdatedAgreements = viewModel::reloadUpdatedAgreements
            )
        }
    }

    private fun closeOffer() {
        viewModel.clearFeedbackEmailEvent()
        // This cast throws if the hosting application is not DalroDexApplication.
        val application = requireActivity().application as DalroDexApplication
        application.clearAndRestartApp(activity)
    }

    private fun showSnackBar() {
        // getDimension returns pixels as a float; toInt truncates, so 12.7 becomes 12.
        val snackBarTopMargin = resources.getDimension(R.dimen.snackbarTopMargin).toInt()
        topSnackBar.createCriticalSnackBar(
            getString(R.string.offer_snackbar_title),
            getString(R.string.offer_snackbar_message),
            requireActivity(),
            snackBarTopMargin
        ) { doNothing() }
    }

    /**
     * Passed as the snackbar's action callback, so that action adds no behaviour of its own.
     */
    private fun doNothing() {
    }

}
