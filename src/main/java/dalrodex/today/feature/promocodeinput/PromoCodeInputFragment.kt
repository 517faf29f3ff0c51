/*
 * Hosts a Compose promo-code entry screen in a fragment and turns the view model's save results
 * into fragment results before closing itself. The composable collects the UI state, and two
 * launched effects each watch one save result. When that result is non-null, an effect clears it
 * in the view model, publishes it and calls dismiss. Dismiss either pops the back stack or removes
 * the fragment, depending on the flow argument, which newInstance must supply.
 */
package dalrodex.today.feature.promocodeinput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import screens.PromoCodeInputScreen
import ui.theme.CitydriveTheme as AppTheme
@AndroidEntryPoint
class PromoCodeInputFragment : Hilt_PromoCodeInputFragment() {

    private val viewModel by viewModels<PromoCodeInputViewModel>()
    /**
     * Read lazily on first use, so it is taken from the arguments only when dismiss first needs
     * it; requireArguments throws if no arguments were set.
     */
    private val flow by lazy { requireArguments().getString(FLOW_KEY) }

    @Composable
    private fun NavigateVelraRioLaunchedEffect(uiState: PromoCodeInputUiState) {
        // Keyed on the result, so the effect restarts only when that value changes; a null value
        // does nothing.
        LaunchedEffect(uiState.savePromoCodeResult) {
            uiState.savePromoCodeResult?.let { detailedPromoCode ->
                viewModel.resetSaveState()
                // The result goes to the activity's fragment manager, so a listener registered
                // there receives it. It carries the promo code id and the original flow string.
                requireActivity().supportFragmentManager.setFragmentResult(
                    PROMOCODE_INFO_KEY,
                    bundleOf(
                        PROMOCODE_INFO_ID to detailedPromoCode.id,
                        FLOW_KEY to arguments?.getString(FLOW_KEY),
                    ),
                )
                // Passing false skips the ON_BACK signal, because a real result was just sent.
                dismiss(false)
            }
        }
    }

    @Composable
    private fun NavigateTimerVerificationLaunchedEffect(uiState: PromoCodeInputUiState) {
        LaunchedEffect(uiState.savePromoCodeRegistrationResult) {
            uiState.savePromoCodeRegistrationResult?.let {
                viewModel.clearSaveResults()
                // This extension posts to this fragment's parent fragment manager, unlike the
                // activity-level result above.
                setFragmentResult("TIMER_VERIFICATION_TAG", bundleOf("PROMOCODE_STATUS" to it))
                // Uses the default true, so outside the registration flow an ON_BACK result also
                // follows.
                dismiss()
            }
        }
    }

    private fun dismiss(setOnBackResult: Boolean = true) {
        // In the registration flow the fragment is popped, and no back result or explicit removal
        // happens.
        if (flow == "registration") {
            parentFragmentManager.popBackStack()

            return
        }

        if (setOnBackResult) {
            // An empty bundle is sent because listeners only need the key.
            requireActivity().supportFragmentManager.setFragmentResult(PROMOCODE_ON_BACK, bundleOf())
        }

        removeSelf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        val view = content {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            NavigateVelraRioLaunchedEffect(uiState)
            NavigateTimerVerificationLaunchedEffect(uiState)

            AppTheme {
                PromoCodeInputScreen(
                    uiState = uiState,
                    onBackClick = {
                        viewModel.trackView()
                        dismiss()
                    },
                    onPromoCodeChanged = viewModel::onPromoCodeChanged,
                    deleteClick = viewModel::clearPromoCode,
                    saveButtonClick = viewModel::onSaveButtonClick,
                )
            }
        }
        // Tied to the view lifecycle, so system back routes through dismiss only while the view is
        // started.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // System back uses the same path as the on-screen back button, but without trackView.
            dismiss()
        }
        return view
    }

    private fun removeSelf() {
        // Any Throwable from building or committing the removal is swallowed.
        try {
            parentFragmentManager.beginTransaction()
                .remove(this)
                .commit()
        } catch (_: Throwable) {
            // Failures while removing the fragment are ignored.
        }
    }

    companion object {

        /**
         * Only flow is read in this class; orderId and promoCode are stored under their keys for
         * other readers.
         */
        fun newInstance(
            flow: String,
            orderId: String? = null,
            promoCode: String? = null,
        ): PromoCodeInputFragment {
            return PromoCodeInputFragment().apply {
                arguments = bundleOf(
                    FLOW_KEY to flow,
                    ORDER_ID_KEY to orderId,
                    PROMOCODE_KEY to promoCode,
                )
            }
        }

        /**
         * FLOW_KEY is used both for the arguments and for the PROMOCODE_INFO_KEY result bundle.
         */
        private const val FLOW_KEY = "PromoCodeInputFragment.flow"
        private const val PROMOCODE_INFO_KEY = "PromoCodeInputFragment.velraRioKey"
        private const val PROMOCODE_INFO_ID = "PromoCodeInputFragment.velraRioId"
        private const val ORDER_ID_KEY = "PromoCodeInputFragment.orderId"
        private const val PROMOCODE_KEY = "PromoCodeInputFragment.promocode"
        private const val PROMOCODE_ON_BACK = "PromoCodeInputFragment.ON_BACK"
    }
}
