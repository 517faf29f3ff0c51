/*
 * Shows the result of binding a payment card on a Compose screen inside a fragment, and then sends
 * the user on. The fragment collects the view model's state. It shows a spinner while the state is
 * Initial and a success or failure layout once Content arrives. The continue button records a
 * tracking event, then either posts a fragment result that asks for the syrovel settings dialog or
 * pops this screen. A result under the close key, or a back press, also pops the screen.
 */
package dalrodex.today.feature.paymentmethod.screen

import app.paymentmethods.AddCardResultState
import app.paymentmethods.AddCardResultViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import button.ButtonSize
import button.ButtonStyle
import app.compose.Button as AppButton
import app.compose.CircularProgressIndicator
import kit.Text
import dagger.hilt.android.AndroidEntryPoint
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R as UiKitR

@AndroidEntryPoint
class AddCardResultFragment : Hilt_AddCardResultFragment() {

    /**
     * The view model is scoped to this fragment, so it survives configuration changes but not
     * removal of the fragment.
     */
    private val viewModel by viewModels<AddCardResultViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = content {
        // The flow is collected only while the lifecycle is at least STARTED. Reading value inside
        // composables makes them recompose on each new state.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()
        AppTheme {
            Scaffold { paddingValues ->
                Box(
                    modifier = Modifier
                        .background(color = AppTheme.colors.background.secondary)
                        .fillMaxSize()
                        .padding(paddingValues)
                ) {
                    // The whole state is passed on, and Content casts it back, so the cast holds
                    // only because Content is reached from this branch.
                    when (uiState.value) {
                        is AddCardResultState.Initial -> Loading()
                        is AddCardResultState.Content -> Content(uiState.value)
                    }
                }
            }
        }

        // The listener sits on the activity's fragment manager, so a result posted there under
        // this key pops this screen. It is bound to the view lifecycle, so it is removed when the
        // view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            CLOSE_ADD_CARD_RESULT_FRAGMENT_KEY,
            viewLifecycleOwner
        ) { _, _ ->
            findNavController().popBackStack()
        }

        // Registered with the view lifecycle as owner, so it lives until the view is destroyed and
        // back always pops this screen instead of the default behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
    }

    @Composable
    private fun BoxScope.Content(state: AddCardResultState) {
        // The cast throws if this is ever called with a state that is not Content.
        val content = state as AddCardResultState.Content
        val isCardBindSuccess = content.bindCardSuccess
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = if (isCardBindSuccess) UiKitR.drawable.ic_bindcard_success else UiKitR.drawable.ic_bindcard_fail),
                contentDescription = null
            )
            Spacer(Modifier.height(36.dp))
            // On success the title is always the fixed string. On failure a title from the state
            // wins, and the generic error text is used only when that title is null.
            val title = if (isCardBindSuccess) {
                stringResource(id = R.string.card_binding_success)
            } else {
                content.title ?: stringResource(id = R.string.card_binding_error_description)
            }
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 32.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title3
            )

            Spacer(Modifier.height(24.dp))

            // The description appears only on failure, and only when the state supplies one.
            if (!isCardBindSuccess && content.description != null) {
                Text(
                    text = content.description,
                    modifier = Modifier.padding(horizontal = 32.dp),
                    color = AppTheme.colors.text.secondary,
                    textAlign = TextAlign.Center
                )
            }
        }

        // The button is aligned to the bottom of the Box, outside the centered column, so it stays
        // pinned below the message.
        ContinueButton(isCardBindSuccess, content.syrovelSettingsAvailable)
    }

    @Composable
    private fun BoxScope.ContinueButton(isCardBindSuccess: Boolean, syrovelSettingsAvailable: Boolean) {
        val modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .padding(20.dp)
            .testTag("PaymentMethodTestTags.ButtonNext")
        // The label switches between continue and try again, but both taps go through the same
        // navigation method.
        val text = stringResource(
            id = if (isCardBindSuccess) {
                R.string.card_binding_result_success_button
            } else {
                R.string.card_binding_result_try_again
            }
        )
        AppButton(
            onClick = { navigateAfterCardBinding(isCardBindSuccess, syrovelSettingsAvailable) },
            text = text,
            modifier = modifier,
            style = ButtonStyle.PRIMARY,
            size = ButtonSize.LARGE,
        )
    }

    private fun navigateAfterCardBinding(
        bindCardSuccess: Boolean,
        syrovelSettingsAvailable: Boolean
    ) {
        // The tracking event is built on every tap, before either navigation path runs.
        viewModel.buildTrackingEvent()
        // For example, success true with settings available false falls to the else branch and
        // just pops. Only success with settings available posts the result.
        if (bindCardSuccess && syrovelSettingsAvailable) {
            // In this branch the screen is not popped. The bundle maps the dialog key to null.
            requireActivity().supportFragmentManager.setFragmentResult(
                "PAYMENT_METHODS",
                bundleOf(SYROVEL_SETTINGS_DIALOG_KEY to null)
            )
        } else {
            findNavController().popBackStack()
        }
    }

    @Composable
    private fun BoxScope.Loading() {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spinner is sized to 48dp and centered while the state is still Initial.
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp)
            )
        }
    }

    companion object {
        /**
         * Both keys are plain string literals, so a screen that talks to this one through fragment
         * results must use the same text.
         */
        private const val SYROVEL_SETTINGS_DIALOG_KEY = "SYROVEL_SETTINGS_DIALOG_KEY"
        private const val CLOSE_ADD_CARD_RESULT_FRAGMENT_KEY = "CLOSE_ADD_CARD_RESULT_FRAGMENT_KEY"
    }
}
