package dalrodex.today.registration.presentation.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import dagger.hilt.android.AndroidEntryPoint

import app.designsystem.DimenIds
import designsystem.FragmentAnimations

import app.registration.email.RegistrationEmailScreen

import javax.inject.Inject

import s7.a_2

import app.registration.RegistrationStepFactory

import registration.RegistrationStep

import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.AppResourceIds
import dalrodex.today.MainApplication
import dalrodex.today.ResourceIds
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.feature.feedback.FeedbackFragment
import dalrodex.today.feature.webview.WebViewFragment
import dalrodex.today.registration.presentation.result.RegistrationStatusFragment

/**
 * Registration step where the user enters an email and accepts the agreement. All taps go to the
 * view model first, and navigation happens here.
 */
@AndroidEntryPoint
class RegistrationEmailFragment : Hilt_RegistrationEmailFragment() {

    /**
     * Scoped to this fragment, so the state survives configuration changes but not leaving the
     * screen.
     */
    private val viewModel: RegistrationEmailViewModel by viewModels<RegistrationEmailViewModel>()

    @Inject
    lateinit var snackBar: TopSnackBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = a_2.a(this) {
        AppTheme {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            // Keyed on the flag, so this runs only when the flag changes, not on every
            // recomposition. Only a change to true shows the snackbar, and the send error is
            // cleared first.
            LaunchedEffect(uiState.actionsDialogVisible) {
                if (uiState.actionsDialogVisible) {
                    viewModel.clearSendError()
                    showErrorSnackBar()
                }
            }

            RegistrationEmailScreen(
                uiState = uiState,
                onShowEmailError = viewModel::onDotsClick,
                onAgreementToggled = viewModel::onAgreementCheckedChange,
                onEmailChanged = viewModel::onEmailChanged,
                clearSnackBar = viewModel::onActionsDialogDismissed,
                onReportProblem = viewModel::onReportProblemClick,
                onGoBack = viewModel::onLogoutClick,
                onSendEmailCallback = viewModel::onContinueButtonClicked,
                onOfferAgreementClick = {
                    viewModel.onAgreementDetailsHidden()
                    navigateToRejectDef()
                },
                onOfferErrorRetry = viewModel::onSendFeedbackEmailEventConsumed,
                onOfferNamedClick = {
                    viewModel.onAgreementLinkClick()
                    navigateToRejectTwoYears()
                },
                onOfferErrorActionClick = {
                    viewModel.onAgreementErrorDismissed()
                    requireActivity().application
                        .let { it as MainApplication }.clearAndRestartApp(activity)
                },
                onOfferOldClick = {
                    val link = uiState.supportWebViewParams
                    if (link != null) {
                        // With support web view params, their url opens in a web view; without
                        // them, the feedback screen is shown instead. The view model is told that
                        // details were shown in both cases.
                        parentFragmentManager.s().run {
                            r(
                                ResourceIds.fragmentContainer,
                                WebViewFragment.newInstance(link.url, null),
                            )
                            h(null)
                            i()
                        }
                    } else {
                        navigateToFeedback()
                    }
                    viewModel.onAgreementDetailsShown()
                },
                onOfferNewClick = viewModel::onLinksClick,
                onOfferClick = { stepName ->
                    viewModel.onAgreementInfoClick()
                    navigateToStep(stepName)
                },
                onCancelAgreementClick = viewModel::onStartSplashEventConsumed,
                onReloadTemplate = viewModel::onReloadClick,
                onAgreementHelpClick = viewModel::onInputEmailClick,
            )
        }
    }

    /**
     * The action is empty, so the snackbar only informs and offers nothing to retry.
     */
    private fun showErrorSnackBar() {
        snackBar.createCriticalSnackBar(
            title = getString(AppResourceIds.errorTitle),
            message = getString(AppResourceIds.errorMessage),
            view = requireActivity(),
            bottomMargin = resources.getDimension(DimenIds.snackBarMargin).toInt(),
            action = {},
        )
    }

    /**
     * Unlike replaceFragment, no custom animations are set here, so this transition uses the
     * default animation.
     */
    private fun navigateToFeedback() {
        parentFragmentManager.s().run {
            r(ResourceIds.fragmentContainer, FeedbackFragment())
            h(null)
            i()
        }
    }

    private fun navigateToRejectDef() {
        replaceFragment(
            RegistrationStatusFragment.newInstance(
                RegistrationStatusFragment.ResultStatus.REJECT_DEF,
            ),
        )
    }

    private fun navigateToRejectTwoYears() {
        replaceFragment(
            RegistrationStatusFragment.newInstance(
                RegistrationStatusFragment.ResultStatus.REJECT_TWO_YEARS,
            ),
        )
    }

    /**
     * If the factory returns null for a step name, no navigation happens. The click has already
     * been reported to the view model by the caller.
     */
    private fun navigateToStep(step: String) {
        RegistrationStepFactory.createStepFragment(
            RegistrationStep.fromString(step),
        )?.let { fragment ->
            replaceFragment(fragment)
        }
    }

    /**
     * Every registration transition goes through here, so they all share the same enter, exit and
     * pop animations and the same container.
     */
    private fun replaceFragment(fragment: Fragment) {
        parentFragmentManager.s()
            .h(null)
            .apply {
                v(
                    FragmentAnimations.enter,
                    FragmentAnimations.exit,
                    FragmentAnimations.popEnter,
                    FragmentAnimations.popExit,
                )
            }
            .r(ResourceIds.fragmentContainer, fragment)
            .i()
    }
}
