/*
 * Shows a loyalty bottom sheet whose Compose screen draws the view model's UI state and sends its
 * callbacks either to the view model or to fragment actions such as dismissing. onCreateView
 * builds the screen, and onViewCreated then forces the sheet fully open and adds the snackbar host
 * that showErrorToast reaches through the shared SnackbarController. The login callback tells the
 * view model first, then opens the URL and dismisses the sheet. If that throws, the error snackbar
 * is shown and the sheet stays open. When the dialog closes, onDismiss passes the close on to the
 * view model.
 */
package dalrodex.today.feature.syrovel

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import app.ui.component.ThemeIds
import kotlinx.coroutines.launch
import loyalty.compose.SyrovelLoyaltyScreen
import sid.sdk.init.SID
import ui.snackbar.SnackbarController
import ui.snackbar.SnackbarHost
import ui.snackbar.SnackbarMessage
import ui.theme.CitydriveTheme as AppTheme
@AndroidEntryPoint
class SyrovelLoyaltyBottomSheet : Hilt_SyrovelLoyaltyBottomSheet() {

    private val viewModel: SyrovelLoyaltyViewModel by viewModels()
    /**
     * A single controller links the snackbar host added in onViewCreated with showErrorToast, so
     * both must use this same field.
     */
    private val messageState = SnackbarController()

    override fun getTheme() = ThemeIds.BOTTOM_SHEET

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        val context = LocalContext.current
        AppTheme {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            SyrovelLoyaltyScreen(
                state = uiState,
                onRetry = viewModel::refresh,
                onItemSelected = viewModel::onCheckboxChanged,
                onClose = viewModel::onAcceptClick,
                onOpenUrl = { loginUrl ->
                    try {
                        // This runs before the login call, so the view model has already been told
                        // even when the call throws and the catch branch shows the error instead.
                        viewModel.onLoginCompleted()
                        SID.Login.loginWithIDToCustomTab(context, loginUrl)
                        // The sheet is only dismissed when the login call returns without an
                        // exception, so a failure leaves the sheet visible under the error
                        // snackbar.
                        dismiss()
                    } catch (_: Exception) {
                        showErrorToast()
                    }
                },
                onDismiss = ::dismiss,
                onShowErrorToast = {
                    viewModel.onErrorDismissed()
                    showErrorToast()
                },
                onShowErrorScreen = {
                    viewModel.onRetry()
                    showErrorAndDismiss()
                },
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The view model is told after the base class has handled the close, including closes
        // caused by dismiss() in the screen callbacks.
        viewModel.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lookup uses Material's sheet container id. If the view is missing or is not a
        // FrameLayout, the behavior keeps its default settings.
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { v ->
            (v as? FrameLayout)?.let {
                BottomSheetBehavior.from(it).apply {
                    // Together with the expanded state set below, this makes the sheet open at
                    // full height and skip the half-open position when it is dragged down.
                    skipCollapsed = true
                    isFitToContents = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        // The snackbar host sits on the dialog window so messages appear above the sheet.
        dialog?.window?.addContentView(
            ComposeView(requireContext()).apply {
                setContent {
                    AppTheme {
                        SnackbarHost(messageState, Modifier.statusBarsPadding())
                    }
                }
            },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
        )
    }

    /**
     * The activity must listen on this exact key. The empty bundle means the key alone signals the
     * error. The sheet leaves the back stack before the result is set, so the sheet the listener
     * opens is not popped with it.
     */
    private fun showErrorAndDismiss() {
        // Popping the back stack removes this dialog destination, which also ends up in onDismiss
        // and notifies the view model.
        findNavController().popBackStack()
        requireActivity().supportFragmentManager.setFragmentResult(
            "SyrovelLoyaltyBottomSheet.ShowError",
            bundleOf(),
        )
    }

    private fun showErrorToast() {
        // The coroutine is tied to the view's lifecycle, so a message still pending when the view
        // is destroyed is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            messageState.show(
                SnackbarMessage(
                    type = SnackbarMessage.SnackbarType.ERROR,
                    title = getString(SyrovelStringIds.errorTitle),
                    message = getString(SyrovelStringIds.errorMessage),
                ),
            )
        }
    }

    companion object
}
