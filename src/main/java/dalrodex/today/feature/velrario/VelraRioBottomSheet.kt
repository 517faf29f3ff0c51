/*
 * Shows a Compose-based bottom sheet whose content is driven by state from a fragment-scoped
 * VelraRioViewModel. `create` packs the launch parameters into the fragment arguments. The
 * screen's callbacks pass toggles, deeplink taps and the OK button to the view model, and OK also
 * closes the sheet. Errors in the collected state appear as a snackbar on the host activity: an
 * Error state also dismisses the sheet, while a Content state with an exception is cleared and the
 * sheet stays open. Once the view exists, the sheet is forced fully expanded.
 */
package dalrodex.today.feature.velrario

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import app.deeplinks.AnalyticsTracker
import velrario.compose.VelraRioScreen
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarMessage
import ui.theme.CitydriveTheme as AppTheme
import app.ui.component.ThemeIds
internal class VelraRioBottomSheet : Hilt_VelraRioBottomSheet() {
    /**
     * Set by injection before the view is built; only the deeplink callback uses it.
     */
    @Inject
    lateinit var shareManager: AnalyticsTracker

    /**
     * Scoped to this fragment, so the view model lives as long as the sheet.
     */
    private val viewModelDelegate: VelraRioViewModel by viewModels()

    companion object {
        fun create(
            flow: String,
            orderId: String?,
            promoCodeId: String? = null,
            code: String? = null,
            appliedPromoCode: String? = null,
            showSuccessHeader: Boolean = false
        ): VelraRioBottomSheet {
            return VelraRioBottomSheet().apply {
                // Null ids and codes are stored as null entries, and the Boolean defaults to
                // false.
                arguments = bundleOf(
                    "Flow" to flow,
                    "OrderId" to orderId,
                    "PromoCodeId" to promoCodeId,
                    "Code" to code,
                    "AppliedPromoCode" to appliedPromoCode,
                    "ShowSuccessHeader" to showSuccessHeader
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = content {
        AppTheme {
            // The state is collected only while the lifecycle is at least STARTED, so no updates
            // arrive while the sheet is in the background.
            val uiState by viewModelDelegate.uiState.collectAsStateWithLifecycle()
            ShowErrorLaunchedEffect(uiState)
            VelraRioScreen(
                state = uiState,
                onToggle = { toggleModel ->
                    viewModelDelegate.onToggleChange(
                        enabled = toggleModel.checked,
                        promoCode = toggleModel.id,
                        id = toggleModel.code,
                    )
                },
                onCopyPromoCode = { code ->
                    viewModelDelegate.openDeeplink(deeplink = code)
                    shareManager.handleDeeplink(requireActivity(), code)
                },
                onOkClick = {
                    viewModelDelegate.observePromoCode()
                    dismiss()
                }
            )
        }
    }

    /**
     * Supplies the style that the dialog window is built with.
     */
    override fun getTheme() = ThemeIds.BOTTOM_SHEET

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Show the sheet fully expanded and let it be swiped away without a collapsed state.
        (dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout)?.let { bottomSheetView ->
            BottomSheetBehavior.from(bottomSheetView).apply {
                isHideable = true
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    @Composable
    private fun ShowErrorLaunchedEffect(state: VelraRioState) {
        // The effect restarts whenever the state value changes, so each new error is handled once
        // per emission.
        LaunchedEffect(state) {
            when (state) {
                is VelraRioState.Content -> {
                    if (state.exception != null) {
                        // Clears the error in the view model before showing it, and the sheet
                        // stays open.
                        viewModelDelegate.clearError()
                        showError(state.exception)
                    }
                }

                is VelraRioState.Error -> {
                    showError(state.exception)
                    // The snackbar is posted on the host activity first, so it can outlive the
                    // dismissed sheet.
                    dismiss()
                }

                else -> Unit
            }
        }
    }

    /**
     * Nothing is shown if the host activity does not implement SnackbarDisplay.
     */
    private fun showError(exception: Exception) {
        (requireActivity() as? SnackbarDisplay)
            ?.show(
                SnackbarMessage(
                    throwable = exception,
                    context = requireContext()
                )
            )
    }
}
