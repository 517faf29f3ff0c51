/*
 * Renders the car's insurances as a bottom sheet whose content is redrawn from
 * `InsuranceViewModel.uiState`. On every read of the state, a casco change error is shown as an
 * error snack bar through the hosting activity, and then `clearDialogState` is called. While
 * loading, only a shimmer shows. Otherwise the insurance list with its switches and a back button
 * shows, along with an error screen whose reload calls `loadData`. Switch changes go straight to
 * the view model. Links open in another app, and a failure to open one is dropped silently.
 */
package dalrodex.today.feature.insurance.v2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import button.ButtonSize
import button.ButtonStyle
import ui.theme.CitydriveTheme as AppTheme
import app.compose.Button
import app.compose.DragHandle
import app.compose.ErrorScreen
import app.compose.StringIds
import app.insurance.ui.ChangeCascoErrorUiModel
import app.insurance.ui.InsuranceListContent
import app.insurance.ui.InsuranceShimmer
import app.ui.component.ThemeIds
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarMessage
import dalrodex.today.feature.insurance.InsuranceStringIds

/**
 * Written from its callers (no form of it is in the tree): the sheet of the car card's casco row
 * on `InsuranceDialogRoute`. It shows the car's insurances from `InsuranceViewModel` (which reads
 * the route) with their switches, as the v2 screen `InsuranceFragment` does, without its top bar.
 */
class InsuranceBottomSheet : Hilt_InsuranceBottomSheet() {
    /**
     * `viewModels()` scopes the view model to this fragment, so its state survives a configuration
     * change but ends with the fragment.
     */
    private val viewModel: InsuranceViewModel by viewModels()

    /**
     * The sheet takes its window style from the shared bottom-sheet theme id.
     */
    override fun getTheme() = ThemeIds.BOTTOM_SHEET

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = content {
        AppTheme {
            val state = viewModel.uiState.collectAsStateWithLifecycle().value
            // This runs during composition. `showError` calls `clearDialogState` right after
            // showing the snack bar, so the error is not shown again on every recomposition.
            state.changeCascoError?.let(::showError)
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(AppTheme.colors.background.primary)
                    .padding(horizontal = 20.dp),
            ) {
                DragHandle()
                // While loading, both the list and the error screen are hidden.
                if (state.loading) {
                    Spacer(modifier = Modifier.size(20.dp))
                    InsuranceShimmer()
                } else {
                    // `insuranceInfo` and `error` are checked separately, so both can show at once
                    // when both are set.
                    state.insuranceInfo?.let {
                        InsuranceListContent(
                            insuranceUiModel = it,
                            onSwitchChanged = viewModel::onInsuranceSwitchCheckedChange,
                            onLinkClick = ::openLink,
                        )
                        Button(
                            onClick = { dismiss() },
                            text = stringResource(InsuranceStringIds.insurance_back_button),
                            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                            style = ButtonStyle.SECONDARY,
                            size = ButtonSize.LARGE,
                        )
                    }
                    // Reload calls `loadData` directly; the loading flag in the state decides
                    // whether the shimmer replaces this screen.
                    state.error?.let {
                        ErrorScreen(throwable = it, onReload = { viewModel.loadData() })
                    }
                }
            }
        }
    }

    /**
     * If the activity is not a `SnackbarDisplay`, nothing is shown, but `clearDialogState` is
     * still called.
     */
    private fun showError(error: ChangeCascoErrorUiModel) {
        (activity as? SnackbarDisplay)?.show(
            SnackbarMessage(
                type = SnackbarMessage.SnackbarType.ERROR,
                message = error.backendMessage ?: getString(getErrorMessageRes(error)),
            ),
        )
        viewModel.clearDialogState()
    }

    private fun openLink(link: String) {
        // `runCatching` absorbs the exception thrown when no app handles the link, so a tap on
        // such a link does nothing.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(link))) }
    }
}
