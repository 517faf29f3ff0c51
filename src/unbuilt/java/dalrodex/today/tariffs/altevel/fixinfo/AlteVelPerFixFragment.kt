/*
 * Shows a bottom sheet for a fixed tariff, with a description, the active order's insurances and a
 * risk coefficient. The show launcher packs these into the fragment arguments under string keys.
 * onViewCreated logs the sheet's appearance, wires the close button and the empty state, and binds
 * the insurances each time the view model's loading state changes. It then binds the reputation
 * from the arguments and listens for insurance toggle results from child sheets, which it forwards
 * to the view model.
 */
package dalrodex.today.tariffs.altevel.fixinfo

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import app.analytics3.CarCardAnalytics
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTariffFixedBinding
import app.designsystem.Styles
import insurance.Insurance
import javax.inject.Inject
import reputation.ui2.Reputation
import reputation.ui2.RiskCoefficientBinder
import app.badge.TariffKind
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import app.ui.views.viewBinding
import app.ui.views.withBottomSheetArguments
import dalrodex.today.AppResourceIds
import dalrodex.today.LayoutIds

@AndroidEntryPoint
class AlteVelPerFixFragment : AlteVelBaseFragment(LayoutIds.tariffFixed) {

    companion object Launcher {

        fun show(
            fragmentManager: FragmentManager,
            melleVioDescription: String?,
            activeOrderInsurances: List<Insurance>?,
            riskReputation: Reputation?,
        ) {
            // Skips showing while a fragment with this tag is already registered, so a repeated
            // call does not stack a second sheet.
            if (fragmentManager.findFragmentByTag("AlteVelPerFixFragment") == null) {
                // These keys must match the ones read back in showMelleVioDescription and
                // showRiskReputationDialog.
                AlteVelPerFixFragment().withBottomSheetArguments(
                    "FIX_TARIFF_DESCRIPTION" to melleVioDescription,
                    "ACTIVE_ORDER_INSURANCES_LIST" to activeOrderInsurances,
                    "RISK_REPUTATION" to riskReputation,
                ).show(fragmentManager, "AlteVelPerFixFragment")
            }
        }
    }

    private val binding: FragmentTariffFixedBinding by viewBinding(FragmentTariffFixedBinding::bind)

    @Inject
    lateinit var tracker: CarCardAnalytics

    /**
     * Centres the message text and hides both images.
     */
    private fun setupEmptyState() = with(binding.emptyState) {
        textView2.gravity = Gravity.CENTER
        textView2.setTextAppearance(Styles.emptyStateAppearance)
        textView2.text = getString(AppResourceIds.emptyStateMessage)

        imageView5.setGone()
        imageView6.setGone()
    }

    /**
     * The value is computed on first access, in onViewCreated, and then cached. If car or its info
     * is null at that moment, the value stays null for the fragment's lifetime.
     */
    val productName: String? by lazy { viewModel.car?.info?.tariffId }

    private fun showRiskReputationDialog() = with(binding) {
        // The dialog is bound only when the key exists. Even then the reputation can be null, and
        // it is passed on to the binder as is.
        if (arguments?.containsKey("RISK_REPUTATION") == true) {
            val bundle = requireArguments()
            val reputation =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and above the typed overload is used, and the class check happens
                    // inside Bundle.
                    bundle.getParcelable("RISK_REPUTATION", Reputation::class.java)
                } else {
                    // Anything stored under the key that is not a Reputation is treated as absent
                    bundle.getParcelable<Parcelable>("RISK_REPUTATION") as? Reputation
                }
            // The trailing callback given to the binder dismisses this sheet.
            RiskCoefficientBinder.bindRiskCoefficient(
                reputation,
                riskCoefficientView,
                tvRiskCoefficientTitle,
                menuButton,
                requireActivity(),
            ) { dismiss() }
        }
    }

    private fun setupActions() = with(binding) {
        setupEmptyState()
        closeButton.setOnClickAction {
            tracker.tariffCloseTapped(
                productName = productName,
                tariffKind = TariffKind.FIXED.value,
            )
            // The close tap is logged before the sheet is dismissed.
            dismiss()
        }
    }

    private fun showMelleVioDescription() = with(binding) {
        val bundle = requireArguments()
        // Without a description key, the insurance observer is never registered either. Insurances
        // passed in the arguments are then never bound.
        if (bundle.containsKey("FIX_TARIFF_DESCRIPTION")) {
            // The observer is tied to the view lifecycle. Each loading emission re-reads the
            // insurance list from the arguments and rebinds it.
            viewModel.loadingState.observe(viewLifecycleOwner) {
                bindInsurances(
                    isLoading = it,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelableArrayList(
                            "ACTIVE_ORDER_INSURANCES_LIST",
                            Insurance::class.java,
                        )
                    } else {
                        // Below API 33 the untyped overload is used instead.
                        bundle.getParcelableArrayList("ACTIVE_ORDER_INSURANCES_LIST")
                    },
                    listItems = null,
                    recyclerView2,
                    buttonView8,
                    bottomButton,
                    constraintLayout2,
                )
            }

            // The key is known to exist here, so the default appears only when the stored value is
            // null or not a String.
            tvDescription.text = bundle.getString(
                "FIX_TARIFF_DESCRIPTION",
                getString(AppResourceIds.melleVioDescriptionDefault),
            )
        }
    }

    /**
     * Only results posted to the child fragment manager under this request key arrive here.
     */
    private fun listenForInsuranceChanges() =
        childFragmentManager.setFragmentResultListener(
            "ChangeInsuranceStateBottomSheetFragment",
            this,
        ) { _, result ->
            if (result.containsKey("insurance_id") && result.containsKey("CHECKED")) {
                viewModel.changeInsuranceState(
                    checked = result.getBoolean("CHECKED"),
                    insuranceId = result.getString("insurance_id"),
                    tariffId = tariffCode,
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tracker.alteVelAppeared(
            productName = productName,
            tariffKind = TariffKind.FIXED.value,
        )

        setupActions()
        showMelleVioDescription()
        showRiskReputationDialog()
        listenForInsuranceChanges()
    }

    /**
     * A no-op, because loading is handled by the loadingState observer in showMelleVioDescription.
     */
    override fun setLoading(isLoading: Boolean) = Unit
}
