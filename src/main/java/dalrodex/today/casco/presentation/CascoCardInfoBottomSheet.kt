/*
 * Shows a bottom sheet that lists insurance options for one car and lets the user toggle them.
 * onViewCreated sets up the views, subscribes to the view model's LiveData and events, and starts
 * loadInsurance with the car id taken from the arguments. A switch change goes to the view model,
 * and each event it emits opens ChangeInsuranceStateBottomSheetFragment. That child's result
 * either calls updateInsurance or refreshes the adapter. A shimmer placeholder stays up and the
 * action button stays disabled until the first non-null insurance list arrives.
 */
package dalrodex.today.casco.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import extensions.collectWithLifecycle as collectWhenResumed
import app.tariff.ui.InsurancesTariffBeforeOrderAdapter
import app.ui.views.setGone
import app.ui.views.setInvisible
import app.ui.views.setOnClickAction
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import app.ui.views.viewBinding
import app.ui.views.withBottomSheetArguments
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import altevel.BaseAlteVelViewModel
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarMessage
import dalrodex.today.LayoutIds
import dalrodex.today.core.views.BaseMviBottomSheetDialog
import dalrodex.today.databinding.BottomSheetKaskoCardInfoBinding
import app.binding.ShimmerListBinding
import dalrodex.today.feature.insurance.ChangeInsuranceStateBottomSheetFragment
import dalrodex.today.feature.insurance.InsurancesListFragment

@AndroidEntryPoint
class CascoCardInfoBottomSheet : Hilt_CascoCardInfoBottomSheet() {

    /**
     * Outside taps cannot cancel this dialog. When it is shown, the sheet is forced fully expanded
     * with skipCollapsed set, so dragging it down hides it instead of leaving it at a peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
            setOnShowListener {
                val bottomSheet =
                    (it as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

                // The cast and the !! assume super builds a BottomSheetDialog whose layout
                // contains the Material design_bottom_sheet container; otherwise this throws when
                // the dialog is shown.
                with(BottomSheetBehavior.from(bottomSheet!!)) {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                }
            }
        }
    }

    companion object {
        private const val CAR_ID = "CAR_ID"

        /**
         * The car id is stored under CAR_ID, and the lazy carId property reads it back.
         */
        fun newInstance(carId: String): BaseMviBottomSheetDialog {
            return CascoCardInfoBottomSheet().withBottomSheetArguments(
                CAR_ID to carId,
            )
        }
    }

    private val binding by viewBinding(BottomSheetKaskoCardInfoBinding::bind)
    /**
     * The shimmer views are bound from the same root as the main binding, so this is only valid
     * once the fragment's view exists.
     */
    private val loadingBinding by lazy { ShimmerListBinding.bind(binding.root) }

    private val viewModel: BaseAlteVelViewModel by viewModels()

    /**
     * Read once on first use. If the argument is missing, null is passed on to every view model
     * call unchanged.
     */
    private val carId: String? by lazy {
        requireArguments().getString(CAR_ID)
    }

    /**
     * Each switch change is forwarded with this sheet's car id; isPending is passed through
     * untouched.
     */
    private val insurancesAdapter: InsurancesTariffBeforeOrderAdapter by lazy {
        InsurancesTariffBeforeOrderAdapter(
            onSwitchChanged = { insuranceId, isChecked, isPending ->
                viewModel.onInsuranceChanged(
                    insuranceId,
                    isChecked,
                    carId,
                    isPending
                )
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            LayoutIds.bottom_sheet_kasko_card_info,
            container,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are configured before observing, so the adapter and the shimmer are in place
        // before loadInsurance can deliver data. The result listener is registered last.
        setupViews()
        observeViewModel()
        registerResultListener()
    }

    private fun setupViews() {
        binding.actionButton.apply {
            // The button stays disabled until the first non-null insurance list enables it.
            isEnabled = false
            setOnClickAction {
                this@CascoCardInfoBottomSheet.dismiss()
            }
        }

        binding.recyclerList.apply {
            adapter = insurancesAdapter
            layoutManager = LinearLayoutManager(this@CascoCardInfoBottomSheet.context)
        }

        binding.menuButton.setOnClickAction {
            InsurancesListFragment.newInstance().show(
                childFragmentManager,
                "InsurancesListFragment"
            )
        }

        // Initial state: the shimmer is shown and the header is hidden until data arrives.
        loadingBinding.shimmerLayout.setVisible()
        binding.headerGroup.setGone()
    }

    private fun showError(error: String?) {
        // Null errors are ignored.
        error ?: return
        // The adapter is refreshed before the snackbar is shown. The cast throws if the host
        // activity does not implement SnackbarDisplay.
        insurancesAdapter.refresh()
        (requireActivity() as SnackbarDisplay).show(
            SnackbarMessage(
                SnackbarMessage.SnackbarType.ERROR,
                error
            )
        )
    }

    private fun observeViewModel() {
        // The container shows only while loading and while the shimmer is not visible. During the
        // first load the shimmer is VISIBLE, so the container stays hidden. After the first list
        // makes the shimmer invisible, later loads show the container.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.container.setVisibleIf(
                isVisible = isLoading && loadingBinding.shimmerLayout.visibility != View.VISIBLE
            )
        }

        viewModel.insurances.observe(viewLifecycleOwner) { insurances ->
            insurances ?: return@observe
            binding.actionButton.isEnabled = true
            loadingBinding.shimmerLayout.setInvisible()
            binding.headerGroup.setVisible()
            insurancesAdapter.setItems(insurances)
        }

        viewModel.error.observe(viewLifecycleOwner, ::showError)
        // Events are collected only while resumed. Null links pass null for the certificate,
        // landing and rules.
        viewModel.events.collectWhenResumed(viewLifecycleOwner, Lifecycle.State.RESUMED) { info ->
            val insuranceId = info.insuranceId
            val isChecked = info.isChecked
            val links = info.links
            ChangeInsuranceStateBottomSheetFragment.newInstance(
                insuranceId = insuranceId,
                checked = isChecked,
                insuranceCertificate = links?.certificate,
                insuranceLanding = links?.landing,
                insuranceRules = links?.rules,
            ).show(
                childFragmentManager,
                "ChangeInsuranceStateBottomSheetFragment"
            )
        }
        // Loading starts only after every observer is registered, so the first emissions are not
        // missed.
        viewModel.loadInsurance(carId)
    }

    private fun registerResultListener() {
        // The request key must match the one the child sheet uses when it sets its result.
        childFragmentManager.setFragmentResultListener(
            "ChangeInsuranceStateBottomSheetFragment",
            this
        ) { _, bundle ->
            if (bundle.containsKey("insurance_id")) {
                // The presence of insurance_id marks a confirmed change. getBoolean yields false
                // if CHECKED is absent, and requireNotNull throws if the id key holds null.
                val isChecked = bundle.getBoolean("CHECKED")
                val insuranceId = requireNotNull(bundle.getString("insurance_id"))

                viewModel.updateInsurance(
                    isChecked,
                    insuranceId,
                    carId,
                )
            } else {
                // Any other result only refreshes the adapter without calling the view model.
                insurancesAdapter.refresh()
            }
        }
    }

}
