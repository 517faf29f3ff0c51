/*
 * Hosts a Compose registration email screen inside a Fragment, collecting UI state from a
 * Hilt-backed view model and passing the screen's callbacks to view model methods or local
 * navigation. Navigation always replaces the content of R.id.fragment_container in the parent
 * fragment manager and adds the change to the back stack, so pressing back returns here. The
 * one-off send-email error is turned into a snackbar by clearing its flag in the view model before
 * showing it.
 */
package dalrodex.today.registration.presentation.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import dagger.hilt.android.AndroidEntryPoint

import app.designsystem.DimenIds
import designsystem.FragmentAnimations

import app.registration.email.RegistrationEmailScreen

import javax.inject.Inject


import registration.RegistrationStep

import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.DalroDexApplication
import dalrodex.today.R
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.feature.feedback.FeedbackFragment
import dalrodex.today.feature.webview.WebViewFragment
import dalrodex.today.registration.presentation.main.NewRegistrationFragment
import dalrodex.today.registration.presentation.result.RegistrationStatusFragment

/**
 * Hilt injects the lateinit snackBar field through the generated base class, so it must not be
 * read before injection has run.
 */
@AndroidEntryPoint
class RegistrationEmailFragment : Hilt_RegistrationEmailFragment() {

    /**
     * viewModels scopes the view model to this fragment, so the same instance survives
     * configuration changes.
     */
    private val viewModel: RegistrationEmailViewModel by viewModels<RegistrationEmailViewModel>()

    @Inject
    lateinit var snackBar: TopSnackBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = content {
        AppTheme {
            // Collection only runs while the lifecycle is at least STARTED, and each new state
            // recomposes the screen.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            // The effect restarts whenever the flag changes. Clearing the flag first makes it
            // false again, so one true value gives exactly one snackbar, not one per
            // recomposition.
            LaunchedEffect(uiState.sendEmailErrorVisible) {
                if (uiState.sendEmailErrorVisible) {
                    viewModel.dismissSendEmailError()
                    showErrorSnackBar()
                }
            }

            // Each lambda below first notifies the view model and then navigates; the method
            // references only forward the event.
            RegistrationEmailScreen(
                state = uiState,
                onBackClick = viewModel::setNetworkErrorVisible,
                onAgreementClick = viewModel::toggle,
                onEmailChange = viewModel::emailChanged,
                onContinueClick = viewModel::dismissError,
                onRetryClick = viewModel::onReportProblemClick,
                onSupportClick = viewModel::setExitDialogVisible,
                onFeedbackClick = viewModel::sendEmailBtnClicked,
                onStatusRejectDefClick = {
                    viewModel.onStatusRejectDefHidden()
                    navigateToRejectDef()
                },
                onStatusRejectTwoYearsClick = viewModel::onResetFeedbackEmailEvent,
                onDismissDialog = {
                    viewModel.onStatusRejectTwoYearsNavigated()
                    navigateToRejectTwoYears()
                },
                onDialogConfirm = {
                    viewModel.onRestartAppNavigated()
                    requireActivity().application
                        .let { it as DalroDexApplication }.clearAndRestartApp(activity)
                },
                onDialogDismiss = {
                    val link = uiState.supportWebViewParams
                    if (link != null) {
                        // This branch and navigateToFeedback add no custom animations, unlike
                        // replaceFragment.
                        parentFragmentManager.beginTransaction().run {
                            replace(
                                R.id.fragment_container,
                                WebViewFragment.newInstance(link.url, null),
                            )
                            addToBackStack(null)
                            commit()
                        }
                    } else {
                        // With no support link in the current state, feedback is shown instead. In
                        // both branches onStatusRejectDefShown is called right after commit, which
                        // schedules the transaction rather than running it at once.
                        navigateToFeedback()
                    }
                    viewModel.onStatusRejectDefShown()
                },
                onDialogExtra = viewModel::onAgreementInfoClicked,
                onLinkClick = { stepName ->
                    viewModel.onNavigateStepOpened()
                    navigateToStep(stepName)
                },
                onRestartClick = viewModel::onStartSplashEventNavigated,
                onStartSplashClick = viewModel::onRetryLoadingClick,
                onSnackbarDismiss = viewModel::onAgreementHelpClicked,
            )
        }
    }

    /**
     * getDimension returns pixels as a Float; toInt truncates it, so 12.75 becomes 12.
     * requireActivity throws if the fragment is detached.
     */
    private fun showErrorSnackBar() {
        snackBar.createCriticalSnackBar(
            title = getString(R.string.error_title),
            text = getString(R.string.error_message),
            activity = requireActivity(),
            paddingTop = resources.getDimension(DimenIds.snackBarMargin).toInt(),
            onClose = {},
        )
    }

    private fun navigateToFeedback() {
        parentFragmentManager.beginTransaction().run {
            replace(R.id.fragment_container, FeedbackFragment())
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Shows the status screen with the REJECT_DEF result through the animated replace.
     */
    private fun navigateToRejectDef() {
        replaceFragment(
            RegistrationStatusFragment.newInstance(
                RegistrationStatusFragment.ResultStatus.REJECT_DEF,
            ),
        )
    }

    /**
     * Same as navigateToRejectDef but with the REJECT_TWO_YEARS result.
     */
    private fun navigateToRejectTwoYears() {
        replaceFragment(
            RegistrationStatusFragment.newInstance(
                RegistrationStatusFragment.ResultStatus.REJECT_TWO_YEARS,
            ),
        )
    }

    /**
     * If createFragmentForStep returns null for the parsed step, nothing is replaced and the user
     * stays on this screen.
     */
    private fun navigateToStep(step: String) {
        NewRegistrationFragment.createFragmentForStep(
            RegistrationStep.fromString(step),
        )?.let { fragment ->
            replaceFragment(fragment)
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .addToBackStack(null)
            .apply {
                // Custom animations apply only to operations added after this call, so it must
                // come before replace.
                setCustomAnimations(
                    FragmentAnimations.enter,
                    FragmentAnimations.exit,
                    FragmentAnimations.popEnter,
                    FragmentAnimations.popExit,
                )
            }
            .replace(R.id.fragment_container, fragment)
            .commit()
    }
}
