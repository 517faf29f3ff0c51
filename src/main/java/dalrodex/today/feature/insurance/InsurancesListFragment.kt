/*
 * Shows the insurances list as a full-screen dialog whose Compose UI is driven by
 * CatalogModel.uiState. onCreate sets the dialog style, onCreateView hosts the screen in a
 * ComposeView, and onViewCreated starts loading and registers for bottom-sheet results. A toggled
 * row either opens ChangeInsuranceStateBottomSheetFragment or goes straight to the model.
 * Confirmed changes come back as a fragment result under the sheet's tag and are passed to
 * viewModel.onCheckedChange. Closing posts an empty result to the activity, and errors in Content
 * state show as a top snackbar before being cleared in the model.
 */
package dalrodex.today.feature.insurance

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.designsystem.DimenIds
import insurance.ui.InsuranceLinks
import insurance.ui.InsurancesListScreen
import dalrodex.today.R
import javax.inject.Inject
import kotlin.math.roundToInt
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.core.ui.legacy.TopSnackBar

class InsurancesListFragment : Hilt_InsurancesListFragment() {

    /**
     * Scoped to this fragment; the composables, link handling and result listener all reach it
     * through the fragment instance.
     */
    private val viewModel: CatalogModel by viewModels()

    @Inject lateinit var topSnackBar: TopSnackBar

    companion object {
        fun newInstance() = InsurancesListFragment()

        /**
         * Collecting with lifecycle awareness means the screen recomposes on every new uiState
         * only while the fragment's lifecycle is active.
         */
        @Composable
        private fun insuranceScreen(fragment: InsurancesListFragment) {
            val viewState: InsurancesListState = fragment.viewModel.uiState.collectAsStateWithLifecycle().value
            AppTheme {
                insuranceListContent(
                    state = viewState,
                    fragment = fragment
                )
            }
            // The fragment is the LifecycleOwner, so the callback is removed when the fragment is
            // destroyed; it only posts the dismiss result.
            fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment) {
                onBackPressed(fragment)
            }
        }

        @Composable
        private fun insuranceListContent(
            state: InsurancesListState,
            fragment: InsurancesListFragment
        ) {
            InsurancesListScreen(
                state = state,
                onUrlClick = { link -> openLink(fragment, link) },
                listItem = { id, isChecked, isEnabled, links ->
                    onInsuranceCheckChanged(fragment, id, isChecked, isEnabled, links)
                },
                onBackClick = { onCloseRequested(fragment) },
                onRetryClick = fragment.viewModel::onViewCreated
            )
            // Only Content carries an error; showError clears it in the model, so the next state
            // has a null errorUiState.
            if (state is InsurancesListState.Content) {
                state.errorUiState?.let { fragment.showError(it) }
            }
        }

        private fun openLink(fragment: InsurancesListFragment, link: String) {
            try {
                // Throws ActivityNotFoundException when no installed app can open the link, which
                // is then reported through the model's error path.
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            } catch (e: ActivityNotFoundException) {
                fragment.viewModel.showError(e)
            }
        }

        // Turning an insurance off without any confirmation is applied directly,
        // every other change is confirmed in the bottom sheet first.
        private fun onInsuranceCheckChanged(
            fragment: InsurancesListFragment,
            insuranceId: String,
            isChecked: Boolean,
            isInteractable: Boolean,
            insuranceLinks: InsuranceLinks
        ) {
            // Cases: checked=true opens the sheet; checked=false with interactable=true opens it;
            // both false skip the sheet.
            if (isInteractable || isChecked) {
                ChangeInsuranceStateBottomSheetFragment.newInstance(
                    insuranceId,
                    isChecked,
                    insuranceLinks.certificateLink,
                    insuranceLinks.connectionConditionLink,
                    insuranceLinks.ruleLink
                ).show(fragment.childFragmentManager, "ChangeInsuranceStateBottomSheetFragment")
            } else {
                // Passes false directly, matching isChecked in this branch.
                fragment.viewModel.onCheckedChange(insuranceId, false)
            }
        }

        private fun onCloseRequested(fragment: InsurancesListFragment) {
            // sendDismissResult uses requireActivity, so it runs before dismiss is requested.
            fragment.sendDismissResult()
            fragment.dismiss()
        }

        private fun onBackPressed(fragment: InsurancesListFragment) {
            fragment.sendDismissResult()
        }

        private fun onBottomSheetResult(fragment: InsurancesListFragment, resultKey: String, bundle: Bundle) {
            // A bundle missing either key is ignored; requireNotNull throws if insurance_id is
            // present but null.
            if (bundle.containsKey("insurance_id") &&
                bundle.containsKey("CHECKED")
            ) {
                fragment.viewModel.onCheckedChange(
                    carId = requireNotNull(bundle.getString("insurance_id")),
                    isChecked = bundle.getBoolean("CHECKED"),
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, not to the
            // fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { insuranceScreen(this@InsurancesListFragment) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the dialog frame, and the theme makes the dialog cover the screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseTheme_Fullscreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loading starts first, then the listener is bound to this fragment's lifecycle.
        viewModel.onViewCreated()
        registerBottomSheetListener()
    }

    // Receives the state confirmed in ChangeInsuranceStateBottomSheetFragment.
    private fun registerBottomSheetListener() {
        // Uses the child manager and the same string as the sheet's show tag, because the sheet is
        // shown there and must send its result under this key.
        childFragmentManager.setFragmentResultListener(
            "ChangeInsuranceStateBottomSheetFragment",
            this,
        ) { resultKey, bundle -> onBottomSheetResult(this, resultKey, bundle) }
    }

    // Tells the activity that the insurances list is being closed.
    private fun sendDismissResult() {
        // The bundle is empty; the key alone tells the activity that the list closed.
        requireActivity().supportFragmentManager.setFragmentResult(
            "InsurancesListFragment",
            bundleOf()
        )
    }

    private fun showError(errorUiState: ToggleError) {
        val message = when (errorUiState) {
            is ToggleError.MessageError -> errorUiState.error
            is ToggleError.ResourceError -> getString(errorUiState.errorRes)
        }
        topSnackBar.createSnackBarOnRoot(
            rootView = requireView(),
            layoutInflater = layoutInflater,
            paddingTop = resources.getDimension(DimenIds.snackbarTopOffset).roundToInt(),
            text = message,
        )
        // Clearing after showing stops the same message from being shown again on the next
        // recomposition.
        viewModel.clearError()
    }
}
