/*
 * Shows a bottom sheet with the per-minute price details of the OrderSummary passed to show(). The
 * summary is read lazily from the fragment arguments, and the view starts as an empty header with
 * a dismiss button. The view model's supercascoEnabled stream then fills in the tariff rows,
 * insurances and fee text. Its sydeRexAvailable stream separately toggles the paid-start rows.
 * Both observers read the same lazy alteVel, so each update redraws from the one summary.
 */
package dalrodex.today.tariffs.altevel

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import repository.ConfigRepository
import dagger.hilt.android.AndroidEntryPoint
import app.designsystem.Styles
import helpers.PriceFormatter
import javax.inject.Inject
import kotlinx.coroutines.launch
import reputation.ui2.Reputation
import syderex.SydeRexInfoRoute as PaidStartInfoRoute
import app.tariff5.Tariff
import tariffs.OrderSummary
import app.ui.views.removeFragment
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import app.ui.views.setVisibleIf
import app.ui.views.viewBinding
import app.ui.views.withBottomSheetArguments
import dalrodex.today.R
import dalrodex.today.databinding.FragmentTariffPerMinuteBinding

@AndroidEntryPoint
class AlteVelPerMinuteFragment : Hilt_AlteVelPerMinuteFragment(R.layout.fragment_tariff_per_minute) {

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            alteVel: OrderSummary,
        ) {
            // The argument key must match the one read in the lazy alteVel, or the sheet opens
            // with no tariff and shows only the empty header.
            val fragment = AlteVelPerMinuteFragment()
                .withBottomSheetArguments("TARIFF_PER_MINUTE" to alteVel)

            // The tag lets the fragment manager find this sheet again by name.
            fragment.show(fragmentManager, "AlteVelPerMinuteFragment")
        }
    }

    @Inject
    internal lateinit var viewModelFactory: ConfigRepository

    private val binding by viewBinding(FragmentTariffPerMinuteBinding::bind)

    /**
     * On API 33 and above the typed getParcelable is used. Older versions use the untyped call
     * with a safe cast, so a value of another type gives null. requireArguments throws if the
     * fragment was created without arguments.
     */
    private val alteVel: OrderSummary? by lazy {
        with(requireArguments()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(
                "TARIFF_PER_MINUTE",
                OrderSummary::class.java,
            ) else getParcelable<Parcelable>("TARIFF_PER_MINUTE") as? OrderSummary
        }
    }

    /**
     * setupDismissButton draws the empty header before observing starts. Observer updates then
     * draw over that placeholder.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDismissButton()
        observeViewModel()
    }

    override fun setLoading(isLoading: Boolean) {
        binding.footerLayout.progressBar.setVisibleIf(isLoading)
    }

    /**
     * Turns the header into a centred placeholder title with both icons hidden. Nothing here
     * restores the icons.
     */
    private fun setupEmptyState() {
        binding.headerLayout.label.apply {
            gravity = Gravity.CENTER
            setTextAppearance(Styles.headerTitle)
            text = getString(R.string.hints_empty)
        }
        binding.headerLayout.iconStart.setGone()
        binding.headerLayout.iconEnd.setGone()
    }

    /**
     * Rows and insurances are bound only when the summary has a tariff, but the fee line is always
     * refreshed. With a null tariff and summary bottomText "X", only "X" is shown. The tariff's
     * bottomText wins over the summary's when both are set.
     */
    private fun refreshAlteVel(superCascoEnabled: Boolean) {
        alteVel?.let {
            if (it.tariff != null) {
                bindTariffDetails(it.tariff, it.isTransferModeExists, it.reputation)
                bindSuperCasco(superCascoEnabled, it)
            }
        }

        showServiceFee(alteVel?.tariff?.bottomText ?: alteVel?.bottomText)
    }

    private fun bindTariffDetails(
        alteVel: Tariff,
        isTransferModeExists: Boolean,
        reputation: Reputation?
    ) {
        // The transfer price is shown only when transfer mode exists. Otherwise the row shows the
        // repositioning hint.
        binding.noteText.setText(
            if (isTransferModeExists) PriceFormatter.format(alteVel.transfer, context)
            else getString(R.string.hints_repositioning)
        )

        binding.countText.setText(PriceFormatter.format(alteVel.parking, context))

        binding.subtitleText.setText(PriceFormatter.format(alteVel.usage, context))

        setupRiskCoefficient(reputation, binding.errorText, binding.hintText, binding.menuButton)
    }

    /**
     * Hands the summary's active insurances and hint, plus the views they fill, to bindInsurances.
     */
    private fun bindSuperCasco(
        superCascoEnabled: Boolean,
        alteVelPerMinute: OrderSummary,
    ) = bindInsurances(
        superCascoEnabled = superCascoEnabled,
        activeOrderInsurances = alteVelPerMinute.activeOrderInsurances,
        insuranceHint = alteVelPerMinute.insuranceHint,
        recyclerViewInsurances = binding.listView,
        textAdditionOptions = binding.emptyText,
        buttonInfo = binding.backButton,
        mainLayout = binding.contentLayout,
    )

    /**
     * A null or empty feeText hides the row. The text is still set either way.
     */
    private fun showServiceFee(feeText: String?) = lifecycleScope.launch {
        binding.actionText.apply {
            setVisibleIf(feeText.isNullOrEmpty().not())
            setText(feeText)
        }
    }

    private fun setupDismissButton() {
        setupEmptyState()
        binding.actionButton.setOnClickAction { removeFragment() }
    }

    private fun observeViewModel() {
        // Each emission rebinds the whole tariff, so a later value replaces the earlier rows.
        viewModel.supercascoEnabled.observe(viewLifecycleOwner) { enabled -> refreshAlteVel(enabled) }
        viewModel.sydeRexAvailable.observe(viewLifecycleOwner) { canShow ->
            val show = canShow && alteVel?.tariff?.sydeRexMinute != null
            // The price falls back to 0, and the text is formatted even while the rows are hidden.
            val sydeRexPrice = alteVel?.tariff?.sydeRexMinute?.price ?: 0

            binding.dateText.setVisibility(if (show) View.VISIBLE else View.GONE)
            binding.durationText.setVisibility(if (show) View.VISIBLE else View.GONE)
            binding.durationText.text = getString(R.string.orders_paid_start_seller, PriceFormatter.formatPercent(sydeRexPrice, 100, null))
            binding.infoLayout.setVisibility(if (show) View.VISIBLE else View.GONE)
            // The click listener is attached only when info exists. It navigates with that info's
            // title and text.
            alteVel?.tariff?.sydeRexMinute?.info?.let { info ->
                binding.infoLayout.setOnClickListener {
                    findNavController().navigate(PaidStartInfoRoute(info.title, info.text))
                }
            }
        }
    }
}
