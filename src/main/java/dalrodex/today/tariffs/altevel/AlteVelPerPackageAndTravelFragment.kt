/*
 * Shows a bottom sheet for one AlteVel tariff package, laid out either as a per-package tariff or
 * as a travel tariff. The companion show functions put the AlteVel into the fragment arguments,
 * and the lazy alteVel property reads it back. On view creation the sheet is first bound from that
 * argument. It then observes the view models and asks the package view model to load, so every
 * later AlteVel it emits is rendered again over the same views. Whether check data is present
 * decides between the full price group and a collapsed layout that has the details block pinned
 * under the header.
 */
package dalrodex.today.tariffs.altevel

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.badge.TextBlock
import dagger.hilt.android.AndroidEntryPoint
import dalrodex.today.R as DesignSystemR
import app.helpers.StatusTextFormatter
import javax.inject.Inject
import app.tariff5.Tariff
import altevel.TariffPackagesAdapter
import altevel.AlteVelPerPackageAndTravelViewModel as AlteVelViewModel
import tariffs.AlteVel
import app.common.toggle.SwitchState
import app.ui.views.removeFragment
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import app.ui.views.viewBinding
import app.ui.views.withBottomSheetArguments
import dalrodex.today.R
import dalrodex.today.databinding.FragmentTariffPackageBinding

@AndroidEntryPoint
class AlteVelPerPackageAndTravelFragment :
    Hilt_AlteVelPerPackageAndTravelFragment(R.layout.fragment_tariff_package) {

    private val binding by viewBinding(FragmentTariffPackageBinding::bind)

    /**
     * On API 33 and later the typed getParcelable overload is used, and older releases fall back
     * to the untyped call. On both paths a value of another type becomes null through the as?
     * cast.
     */
    private val alteVel: AlteVel by lazy {
        val bundle = requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(TARIFF_PER_PACKAGE, AlteVel::class.java)
        } else {
            bundle.getParcelable<Parcelable>(TARIFF_PER_PACKAGE) as? AlteVel
        }
        // Fails fast if the fragment was created without a AlteVel argument; showAlteVel and
        // showRenewedAlteVel always supply one.
        parcelable!!
    }

    private val tariffSummary by lazy {
        viewModel.orderSummary
    }

    private val orderId by lazy {
        viewModel.orderInfo?.orderId
    }

    private val packageViewModel: AlteVelViewModel by viewModels()

    /**
     * Created once per fragment instance. Each package update from the view model passes its
     * tariffPackages list to this same adapter.
     */
    private val tariffsAdapter by lazy {
        TariffPackagesAdapter()
    }

    companion object {

        private const val IS_RENEWED = "IS_RENEWED"
        /**
         * The bundle key that showFragment writes and the alteVel property reads.
         */
        private const val TARIFF_PER_PACKAGE = "TARIFF_PER_PACKAGE"

        fun showAlteVel(fragmentManager: FragmentManager, tariffPerPackage: AlteVel) {
            showFragment(fragmentManager, tariffPerPackage, false)
        }

        fun showRenewedAlteVel(
            fragmentManager: FragmentManager,
            tariffPerPackage: AlteVel
        ) {
            showFragment(fragmentManager, tariffPerPackage, true)
        }

        private fun showFragment(
            fragmentManager: FragmentManager,
            tariffPerPackage: AlteVel,
            isRenewed: Boolean
        ) {
            // Every call builds a fresh instance with both arguments. Renewed and normal sheets
            // are shown under the same tag.
            AlteVelPerPackageAndTravelFragment()
                .withBottomSheetArguments(
                    TARIFF_PER_PACKAGE to tariffPerPackage,
                    IS_RENEWED to isRenewed
                )
                .show(fragmentManager, "AlteVelPerPackageAndTravelFragment")
        }
    }

    /**
     * Used only when the package has no check. It reuses detailText7 and detailText8, which show
     * duration and time left in the check branch, for the package price and its duration instead.
     */
    private fun bindPriceLabels(
        amount: Int,
        duration: Int,
        divider: Int,
        symbol: String?
    ) {
        binding.run {
            detailText13.text = getString(R.string.next_package)
            detailText14.text = getString(R.string.remaining_minutes)
            detailText7.text = StatusTextFormatter.formatPrice(
                amount,
                divider,
                symbol
            )
            detailText8.text = StatusTextFormatter.formatDuration(duration)
        }
    }

    private fun bindAlteVel(info: AlteVel) = binding.run {

        val divider = info.divider
        val symbol = info.symbol
        val checkInfo = info.check

        // The risk coefficient views are set up before the branch, so this happens whether or not
        // check data exists.
        setupRiskCoefficient(info.reputation, detailText11, detailText12, closeButton)
        // With no check, the price group is collapsed and the auto-renewal group (emptyGroup) is
        // hidden. The auto-renewal switch is therefore bound only for travel packages that have a
        // check.
        if (checkInfo == null) {
            showEmptyPrices()
            bindPriceLabels(
                info.amount,
                info.duration,
                divider,
                symbol
            )
            emptyGroup.setGone()
        } else {
            firstGroup.setVisible()
            // The same two text views that bindPriceLabels fills in the other branch.
            detailText7.text = StatusTextFormatter.formatDuration(checkInfo.tariffPackageDuration)
            detailText8.text = StatusTextFormatter.formatTimeLeft(checkInfo.tariffPackageTimeLeft)
            dateText.text = StatusTextFormatter.formatPrice(
                checkInfo.totalCostWithDiscount,
                divider,
                symbol
            )
            priceText.text = StatusTextFormatter.formatPrice(
                checkInfo.tariffPackageOverrunCostWithDiscount,
                divider,
                symbol
            )
            noteText.text = StatusTextFormatter.formatOverrun(
                checkInfo.overrun,
                checkInfo.overrunCostWithDiscount,
                divider,
                symbol
            )
            // For a non-travel package with a check, emptyGroup is left as it was.
            if (info.isTravel) onAutoRenewalChanged(info.autoRenewal)
        }

        // Travel time limits are bound whether or not check data exists.
        if (info.isTravel){
            bindTimeLimits(
                info.endOfTime,
                info.importantToRemember
            )
        }
    }

    /**
     * Called once from bindViews with the argument and again for each AlteVel the package view
     * model emits.
     */
    private fun renderAlteVel(alteVelPerPackage: AlteVel) {
        bindAlteVel(alteVelPerPackage)
        // The branch tests the argument-backed alteVel, not the parameter, so a refreshed info
        // from the view model still follows the travel or per-package layout chosen at launch.
        if (!alteVel.isTravel) {
            bindPerPackageDetails(alteVelPerPackage.tariff)
        } else {
            // Travel packages hide the tariff rate group entirely.
            binding.secondGroup.setGone()
        }
    }


    private fun bindTariffDetails(tariff: Tariff, isTransferModeExists: Boolean) = binding.run {
        secondGroup.setVisible()
        hintText.text = StatusTextFormatter.formatRate(
            tariff.parking,
            context
        )
        durationText.text = StatusTextFormatter.formatRate(
            tariff.usage,
            context
        )
        // When no transfer mode exists, the transfer rate is replaced by a fixed string.
        footerText2.text = if (isTransferModeExists) StatusTextFormatter.formatRate(
            tariff.transfer,
            context
        ) else getString(R.string.no_parking_here)
    }

    /**
     * Nothing in the shown code restores the original constraint. Once collapsed, the details
     * block stays attached to the header for the life of the view.
     */
    private fun showEmptyPrices() = binding.run {
        firstGroup.setGone()
        // With the price group hidden, the details block is attached right below the header
        val set = ConstraintSet()
        set.clone(footerContainer)
        set.connect(
            R.id.details_block, ConstraintSet.TOP,
            R.id.header_block, ConstraintSet.BOTTOM, 0
        )
        set.applyTo(footerContainer)
    }

    /**
     * The rule texts and the transfer flag come from the argument alteVel. Only the rates come
     * from the tariff passed in, which may be a refreshed one.
     */
    private fun bindPerPackageDetails(tariff: Tariff) {
        binding.detailText2.text = alteVel.tariffPackageRuleTop
        binding.detailText1.text = alteVel.tariffPackageRuleBottom
        bindTariffDetails(tariff, alteVel.hasTransferModeExists)
    }

    private fun bindViews() {
        binding.run {
            // A null packageName is formatted as an empty string rather than passed as null.
            labelText.text = getString(
                R.string.tariff_package_name,
                alteVel.packageName.orEmpty()
            )
            renderAlteVel(alteVel)
            actionButton.setOnClickAction { removeFragment() }
        }
    }

    /**
     * UNDEFINED hides the whole group and leaves the switch and title untouched. Traced for
     * DISABLED: the group is visible, the switch is unchecked because the state is not ON, it can
     * be neither clicked nor enabled, the title uses text_disabled, and the hint string is shown.
     */
    private fun bindAutoRenewal(state: SwitchState) {
        binding.run {
            emptyGroup.setVisibleIf(state != SwitchState.UNDEFINED)
            if (state != SwitchState.UNDEFINED) {
                enabledSwitch.isChecked = state == SwitchState.ON
                enabledSwitch.isClickable = state != SwitchState.DISABLED
                enabledSwitch.isEnabled = state != SwitchState.DISABLED
                titleText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (state == SwitchState.DISABLED) DesignSystemR.color.text_disabled else DesignSystemR.color.text_primary
                    )
                )
                titleText.setText(
                    when (state) {
                        // Only OFF and ON have their own strings. DISABLED falls through to the
                        // hint.
                        SwitchState.OFF -> R.string.auto_renewals_tariff_off
                        SwitchState.ON -> R.string.auto_renewals_tariff_on
                        else -> R.string.auto_renewals_tariff_hint
                    }
                )
            }
        }
    }

    /**
     * A null block leaves its views exactly as they were. thirdGroup is only ever made visible
     * here, never hidden. detailText2 is shared with bindPerPackageDetails, but only travel
     * packages reach this method.
     */
    private fun bindTimeLimits(first: TextBlock?, second: TextBlock?) = binding.run {
        if (first != null) {
            detailText3.text = first.title
            detailText2.text = first.text
        }
        if (second != null) {
            thirdGroup.setVisible()
            detailText5.text = second.title
            detailText4.text = second.text
        }
    }

    private fun observeViewModel() {
        // Insurances are bound from the argument alteVel each time this value changes, not from
        // refreshed package data.
        viewModel.supercascoEnabled
            .observe(viewLifecycleOwner) { withTransfer ->
                binding.run {
                    bindInsurances(
                        withTransfer,
                        alteVel.activeOrderInsurances,
                        alteVel.insuranceHint,
                        listView,
                        footerText6,
                        backButton,
                        contentLayout
                    )
                }
            }
        packageViewModel.also {
            it.alteVelPerPackage.observe(viewLifecycleOwner) { info ->
                info?.run {
                    renderAlteVel(this)
                    tariffsAdapter.setTariffs(info.tariffPackages)
                }
            }

            // A null loading value leaves the progress bar unchanged.
            it.isLoading.observe(viewLifecycleOwner) { loading ->
                loading?.run { setLoading(this) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are bound from the arguments first so the sheet has content before loadAlteVel
        // delivers fresh data.
        bindViews()
        observeViewModel()
        // Load is requested only after the observers are registered, so the result it emits is
        // received.
        packageViewModel.loadAlteVel()
    }

    override fun onAutoRenewalChanged(autoRenewal: SwitchState) {
        binding.run {
            // The listener is detached while bindAutoRenewal sets isChecked. Without this, the
            // programmatic change would fire getInsuranceListFor. The listener is reattached
            // afterwards, so only user toggles trigger it.
            enabledSwitch.setOnCheckedChangeListener(null)
            bindAutoRenewal(autoRenewal)
            enabledSwitch.setOnCheckedChangeListener { _, isChecked ->
                getInsuranceListFor(isChecked)
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        binding.run {
            // Only the toolbar progress bar reflects loading; the rest of the sheet stays
            // interactive.
            toolbarInclude.progressBar.setVisibleIf(loading)
        }
    }
}
