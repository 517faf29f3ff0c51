/*
 * Shows a confirmation screen after a payment card is added, with Compose content hosted in a
 * fragment. The view model's UI state picks between a centred spinner while loading and a success
 * image, title and Next button. Pressing Next reports the screen and the success to the view
 * model. It then either opens the GarlaVik settings dialog as a child fragment or removes this
 * fragment from its parent's manager. With the dialog open, the fragment waits for the
 * "UPDATE_DATA_FROM_GARLAVIK" result on the child manager, reports success again and removes
 * itself, and Back removes it at any time.
 */
package dalrodex.today.garlavik.presentation.addedcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.commitNow
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import button.ButtonSize
import button.ButtonStyle

import app.compose.Button as DefaultButton
import androidx.compose.material3.CircularProgressIndicator
import kit.Text

import app.designsystem.DrawableResources

import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R.string as AppResourceIds
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.feature.paymentmethod.model.SberAcquiringType
import dalrodex.today.garlavik.presentation.settings.GarlaVikSettingsDialogFragment

internal class AddCardSuccessFragment : Hilt_AddCardSuccessFragment() {

    private val viewModel: AddCardCuccessViewModel by viewModels()

    /**
     * commitNow runs the removal synchronously, so the fragment is gone before this returns. It is
     * a plain remove with no back stack entry, so the parent's back stack is left as it was.
     */
    private fun removeSelf() {
        parentFragmentManager.commitNow {
            remove(this@AddCardSuccessFragment)
        }
    }

    /**
     * Only the Next button calls this, so both view model calls fire on every tap. The uiState
     * argument is the value captured at the last composition, so the branch follows the flag as it
     * was when the button was drawn.
     */
    private fun handleUiState(uiState: AddCardSuccessUiState) {
        viewModel.trackScreenShown()
        viewModel.addCardSuccess()
        if (uiState.syrovelSettingsAvailable) {
            showGarlaVikSettings()
        } else {
            removeSelf()
        }
    }

    private fun showGarlaVikSettings() {
        // The dialog goes into childFragmentManager so that its result reaches the listener
        // registered on that same manager in onViewCreated.
        GarlaVikSettingsDialogFragment
            .newInstance(hideSwitcher = true, flow = viewModel.getFlowScreenType())
            .show(childFragmentManager, "GarlaVikSettingsDialogFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = content {
        AppTheme {
            // Reading .value here makes the content recompose on each new state.
            // collectAsStateWithLifecycle stops collecting while the view lifecycle is below
            // STARTED.
            val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

            Scaffold { paddingValues ->
                Box(
                    modifier = Modifier
                        .background(color = AppTheme.colors.background.primary)
                        .fillMaxSize()
                        .padding(paddingValues),
                ) {
                    // While loading, only the spinner is drawn and no button exists, so
                    // handleUiState cannot run until loading turns false.
                    if (uiState.loading) {
                        Column(
                            modifier = Modifier.align(Alignment.Center),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            CircularProgressIndicator(modifier = Modifier.size(48.dp))
                        }
                    } else {
                        Column(
                            modifier = Modifier.align(Alignment.Center),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Image(
                                painter = painterResource(id = DrawableResources.paymentMethodSuccessLogo),
                                contentDescription = null,
                            )

                            Spacer(modifier = Modifier.height(36.dp))

                            Text(
                                modifier = Modifier.padding(horizontal = 32.dp),
                                text = stringResource(id = AppResourceIds.Payment_method_success_title),
                                style = AppTheme.typography.title2,
                                textAlign = TextAlign.Center,
                            )

                            Spacer(modifier = Modifier.height(24.dp))
                        }

                        // The button is aligned inside the Box rather than the column, so it sits
                        // at the bottom edge while the image and title stay centred. The testTag
                        // string gives UI tests a way to find it.
                        DefaultButton(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .padding(20.dp)
                                .testTag("PaymentMethodTestTags.ButtonNext"),
                            text = stringResource(id = AppResourceIds.Button_next),
                            style = ButtonStyle.PRIMARY,
                            size = ButtonSize.LARGE,
                            onClick = { handleUiState(uiState) },
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Passing the view lifecycle owner ties the callback to this screen, so Back removes
        // this screen instead of popping the activity's back stack, and the callback stops when
        // the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            removeSelf()
        }

        // The settings dialog reports back through the child fragment manager.
        childFragmentManager.setFragmentResultListener("UPDATE_DATA_FROM_GARLAVIK", viewLifecycleOwner) { _, _ ->
            viewModel.addCardSuccess()
            removeSelf()
        }
    }

    companion object {
        /**
         * Both values go into the arguments bundle under fixed string keys, and a null
         * sberAcquiringType is stored as null. bundleOf throws IllegalArgumentException for a
         * value type that a Bundle cannot hold.
         */
        fun newInstance(
            flowScreenType: FlowScreenType,
            sberAcquiringType: SberAcquiringType?,
        ): AddCardSuccessFragment = AddCardSuccessFragment().apply {
            arguments = bundleOf(
                "FLOW_SCREEN_TYPE_KEY" to flowScreenType,
                "EXTRA_SBER_TYPE" to sberAcquiringType,
            )
        }
    }
}
