/*
 * Shows the insurance screen in Compose from the view model's uiState. While the state is loading,
 * the screen shows a shimmer placeholder and no top bar. Once loaded, it shows the insurance list
 * with switches and links, a back button, and an app bar whose action posts a fragment result
 * carrying the insurance info. A load error shows an error screen whose reload calls loadData. A
 * casco change error becomes an error snackbar on the hosting activity, and then the view model's
 * clearDialogState is called. getErrorMessageRes picks the local fallback text from the insurance
 * type and the requested switch direction.
 */
package dalrodex.today.feature.insurance.v2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import button.ButtonSize
import button.ButtonStyle
import ui.theme.CitydriveTheme as AppTheme
import app.compose.Button
import app.compose.ErrorScreen
import app.compose.StringIds
import app.compose.TopAppBar
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarMessage
import insurancestate.InsuranceUiState
import app.insurance.ui.ChangeCascoErrorUiModel
import app.insurance.ui.InsuranceListContent
import app.insurance.ui.InsuranceShimmer
import app.insurance.ui.InsuranceUiModel
import dalrodex.today.feature.insurance.InsuranceStringIds
import dalrodex.today.R

class InsuranceFragment : Hilt_InsuranceFragment() {
    private val viewModel: InsuranceViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        val view = content {
            val currentState: InsuranceUiState = viewModel.uiState.collectAsStateWithLifecycle().value
            // This runs during composition, so it fires again on every recomposition while
            // changeCascoError stays non-null. showError ends by calling clearDialogState for that
            // reason.
            currentState.changeCascoError?.let(::showError)

            Scaffold(
                topBar = {
                    if (!currentState.loading) {
                        // Only shown after loading finishes. insuranceInfo may still be null here,
                        // and then the bar has no title and no action.
                        InsuranceTopAppBar(insuranceUiModel = currentState.insuranceInfo)
                    }
                },
                content = { paddingValues ->
                    Column(
                        modifier = Modifier
                            .padding(paddingValues)
                            .padding(horizontal = 20.dp),
                    ) {
                        if (currentState.loading) {
                            Spacer(modifier = Modifier.size(20.dp))
                            InsuranceShimmer()
                        } else {
                            // Nothing in this block renders when insuranceInfo is null. The error
                            // block below is checked separately, so if both insuranceInfo and
                            // error are set, the list and the error screen appear together.
                            currentState.insuranceInfo?.let {
                                InsuranceListContent(
                                    insuranceUiModel = it,
                                    onSwitchChanged = viewModel::onInsuranceSwitchCheckedChange,
                                    onLinkClick = ::openLink,
                                )

                                // Weight 1 takes all the leftover height in the Column, which
                                // pushes the back button to the bottom of the screen.
                                Spacer(modifier = Modifier.weight(1f))

                                val navController = findNavController()

                                Button(
                                    onClick = { navController.popBackStack() },
                                    text = stringResource(InsuranceStringIds.insurance_back_button),
                                    modifier = Modifier.fillMaxWidth(),
                                    style = ButtonStyle.SECONDARY,
                                    size = ButtonSize.LARGE,
                                )
                            }

                            currentState.error?.let {
                                ErrorScreen(
                                    throwable = it,
                                    onReload = { viewModel.loadData() },
                                )
                            }
                        }
                    }
                },
            )
        }
        // The callback is registered disabled, so the dispatcher passes back presses to other
        // callbacks until its isEnabled is set to true. It is removed when the view lifecycle is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, enabled = false) {
            findNavController().popBackStack()
        }
        return view
    }

    /**
     * A non-null backend message wins. Otherwise the text comes from getErrorMessageRes. Nothing
     * is shown if the activity does not implement SnackbarDisplay, but clearDialogState is still
     * called.
     */
    private fun showError(error: ChangeCascoErrorUiModel) {
        (requireActivity() as? SnackbarDisplay)?.show(
            SnackbarMessage(
                type = SnackbarMessage.SnackbarType.ERROR,
                message = error.backendMessage ?: getString(getErrorMessageRes(error)),
            ),
        )

        viewModel.clearDialogState()
    }

    @Composable
    private fun InsuranceTopAppBar(insuranceUiModel: InsuranceUiModel?) {
        val title = insuranceUiModel?.title
        TopAppBar(
            title = title,
            onNavigationClick = findNavController()::popBackStack,
            actions = {
                if (insuranceUiModel != null) {
                    // The result goes to the activity's supportFragmentManager, not this
                    // fragment's manager. Only a listener registered there for this key receives
                    // the bundle with insuranceInfo.
                    IconButton(onClick = {
                        requireActivity().supportFragmentManager.setFragmentResult(
                            "NAVIGATE_TO_INSURANCE_INFO_KEY", bundleOf(
                                "INSURANCE_INFO_KEY" to insuranceUiModel.insuranceInfo
                            )
                        )
                    }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_app_ui_40),
                            tint = AppTheme.colors.icon.critical,
                            contentDescription = null,
                        )
                    }
                }
            },
        )
    }

    private fun openLink(link: String) {
        // Failures such as a missing handler for the URI are caught and dropped, so a bad link
        // click silently does nothing.
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(link)))
        }
    }
}

@StringRes
internal fun getErrorMessageRes(error: ChangeCascoErrorUiModel) = when (error.type) {
    InsuranceUiModel.Insurance.InsuranceType.SUPERCASCO -> if (error.checked) {
        InsuranceStringIds.insurance_error_super_casco_failed_to_connect
    } else {
        InsuranceStringIds.insurance_error_super_casco_failed_to_disconnect
    }

    InsuranceUiModel.Insurance.InsuranceType.CASCO -> if (error.checked) {
        InsuranceStringIds.insurance_error_casco_failed_to_connect
    } else {
        InsuranceStringIds.insurance_error_casco_failed_to_disconnect
    }

    else -> StringIds.FailedToLoad
}
