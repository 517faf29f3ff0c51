/*
 * Shows a bottom sheet with a title and two buttons. The primary button just closes the sheet. The
 * secondary button asks TurnOnCityPointsViewModel to switch programs. The sheet then reacts to the
 * view model's state and events. On success it either refreshes a MeltaTecFragment found by tag or
 * posts a fragment result, then closes. On failure it shows an alert and stays open. binding is
 * set in onCreateView, and the methods called from onViewCreated depend on it.
 */
package dalrodex.today.garlavik.presentation.turnon

import analytics.CityPointsTracker
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import app.binding.ButtonsBinding
import app.designsystem.ColorRes
import app.helpers.ButtonColorListener
import app.ui.component.ThemeIds
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import app.ui.views.setVisibleIf
import app.ui.views.withArguments
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import dalrodex.today.AppResourceIds
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.meltatec.presentation.preview.MeltaTecFragment
import dalrodex.today.core.views.BaseMviBottomSheetDialog

@AndroidEntryPoint
class TurnOnCityPointsBottomSheet : BaseMviBottomSheetDialog() {

    companion object {

        /**
         * The keys here are the ones read back by flowType and onViewCreated. A caller that omits
         * flow stores UNDEFINED, which turns off click tracking but not trackShown.
         */
        fun newInstance(
            confirmText: String,
            flow: FlowScreenType = FlowScreenType.UNDEFINED
        ): BaseMviBottomSheetDialog = TurnOnCityPointsBottomSheet().withArguments(
            "CONFIRM_TEXT_KEY" to confirmText,
            "EXTRA_FLOW" to flow
        )
    }

    private val viewModel: TurnOnCityPointsViewModel by viewModels()

    private var binding: ButtonsBinding? = null

    /**
     * The typed getSerializable is used from API 33, and the cast form is used below it. The
     * fallback to BOOKING applies only when the key is absent or holds another type, not to a
     * stored UNDEFINED. requireArguments throws if the sheet was created without arguments.
     */
    private val flowType: FlowScreenType by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requireArguments().getSerializable("EXTRA_FLOW", FlowScreenType::class.java)
                ?: FlowScreenType.BOOKING
        else
            requireArguments().getSerializable("EXTRA_FLOW") as? FlowScreenType
                ?: FlowScreenType.BOOKING
    }

    @Inject
    lateinit var tracker: CityPointsTracker

    override fun getTheme(): Int = ThemeIds.SberBottomSheet

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Display is tracked for every flow, UNDEFINED included, unlike the button handlers.
        tracker.trackShown(flowType)
        applyWindowInsets()
        setupView()
        setupObservers()
        // Bundle.getString with a default returns "" when the key is missing, so the title is then
        // blanked. It is left untouched only when there are no arguments at all.
        arguments?.getString("CONFIRM_TEXT_KEY", "")?.let { binding!!.titleText.text = it }
    }

    private fun applyWindowInsets() {
        // Asking for system bars and the IME together yields the larger bottom inset of the two.
        // This keeps the button row above both the navigation bar and the keyboard. The insets are
        // returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.buttonRow) { v, windowInsets ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.ime()
            )
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                insets.bottom
            )
            windowInsets
        }
    }

    private fun setupView() = with (binding!!) {
        primaryButton.setOnClickAction {
            // UNDEFINED flows skip analytics. Any other value, including the BOOKING fallback, is
            // tracked.
            if (flowType != FlowScreenType.UNDEFINED) tracker.trackConfirm(flowType)
            onConfirmClicked()
        }
        secondaryButton.setOnClickAction {
            if (flowType != FlowScreenType.UNDEFINED) tracker.trackSwitch(flowType)
            onSwitchClicked()
        }
    }

    private fun setupObservers() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding!!.progressBar.setVisibleIf(state.showProgressLayout)
        }
        // Only a true value triggers the refresh path, and the view model never posts false.
        viewModel.loaderEvent.observe(viewLifecycleOwner) { isSwitched ->
            if (isSwitched) {
                // The car preview refreshes itself directly; any other host gets a fragment result
                val fragment = parentFragmentManager.findFragmentByTag("DIALOG_TAG")
                if (fragment is MeltaTecFragment) {
                    fragment.refreshData()
                    dismiss()
                } else {
                    // The result is set on the parent fragment manager, so a listener registered
                    // there under this key receives it.
                    parentFragmentManager.setFragmentResult(
                        "UPDATE_DATA_FROM_GARLAVIK",
                        bundleOf("UPDATE_DATA_FROM_GARLAVIK" to true)
                    )
                    dismiss()
                }
            }
        }
        // The sheet is not dismissed on error, so the user can press the secondary button again to
        // retry.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            binding!!.progressBar.setGone()

            val alertDialog: AlertDialog = AlertDialog.Builder(requireContext())
                .setTitle(getString(AppResourceIds.errorTitle))
                .setMessage(getString(AppResourceIds.errorMessage))
                .setPositiveButton(getString(AppResourceIds.okButton)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
            // The listener is attached before show so that it runs when the dialog first appears.
            alertDialog.setOnShowListener(ButtonColorListener(alertDialog, requireContext(), ColorRes.dialogButton))
            alertDialog.show()
        }
    }

    private fun onConfirmClicked() {
        // Confirming sends no request. It only closes the sheet.
        dismiss()
    }

    private fun onSwitchClicked() {
        viewModel.switchToLoyaltyProgram()
    }
}
