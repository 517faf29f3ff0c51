/*
 * Shows a tariff's insurance options in a full-height bottom sheet, either for an active order or
 * before an order is placed. bindInsurances picks the path: with active-order insurances it fills
 * the list through activeInsuranceAdapter and wires the info button, otherwise it registers
 * LiveData observers and an event collector on the view model and then asks it to load insurances
 * for tariffCode. Subclasses supply the layout id and setLoading, and must assign
 * activeInsuranceAdapter and snackBar before the paths that read them. Errors from the view model
 * appear as a top snackbar.
 */
package dalrodex.today.tariffs.altevel

import app.tariff.ui.InsurancesTariffBeforeOrderAdapter
import app.tariff.ui.InsurancesTariffForActiveOrderAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.toggle.SwitchState
import domain.insurance.CarItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import app.designsystem.ColorRes
import app.designsystem.DimenIds
import extensions.collectWithLifecycle
import insurance.Insurance
import app.insurance.ui.DescriptionUiModel
import app.insurance.ui.InsuranceUiModel
import kotlin.math.roundToInt
import reputation.ui2.Reputation
import reputation.ui2.RiskCoefficientBinder.bindRiskCoefficient
import altevel.BaseAlteVelViewModel
import app.ui.component.ThemeIds
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import dalrodex.today.AppResourceIds
import dalrodex.today.api.response.InsuranceHint
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.core.views.BaseMviBottomSheetDialog
import dalrodex.today.feature.insurance.ChangeInsuranceStateBottomSheetFragment
import dalrodex.today.feature.insurance.InsurancesListFragment
import dalrodex.today.feature.insurance.v2.InsuranceInfoBottomSheet

/**
 * The layout passed in is the one inflated in onCreateView.
 */
abstract class BaseAlteVelFragment(
    private val layoutResId: Int,
) : BaseMviBottomSheetDialog() {
    override fun getTheme(): Int = ThemeIds.BOTTOM_SHEET

    protected val viewModel: BaseAlteVelViewModel by viewModels()

    /**
     * Lazy, so it is read from the view model's order summary on first access and then stays
     * fixed; it is null when the summary, its info or the car id is null.
     */
    protected val tariffCode: String? by lazy { resolveTariffCode() }

    /**
     * Created on first use; each toggle in a row is forwarded to the view model together with the
     * current tariffCode.
     */
    private val insuranceListAdapter by lazy {
        InsurancesTariffBeforeOrderAdapter { isRenewable, number, enable ->
            viewModel.onInsuranceChanged(isRenewable, number, tariffCode, enable)
        }
    }

    /**
     * Lateinit: the active-order path reads it, so it must be assigned before bindInsurances runs
     * with a non-null list, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var activeInsuranceAdapter: InsurancesTariffForActiveOrderAdapter

    /**
     * Read only when an error is shown, so it must be assigned before the view model reports one.
     */
    lateinit var snackBar: TopSnackBar

    protected fun setupRiskCoefficient(
        riskProfileReputation: Reputation?,
        textRiskCoefficient: TextView,
        textRiskCoefficientValue: TextView,
        imageButtonRiskCoefficient: ImageButton,
    ) {
        // dismissFragment is handed over as a callback so the binder can close this sheet.
        bindRiskCoefficient(
            riskProfileReputation,
            textRiskCoefficient,
            textRiskCoefficientValue,
            imageButtonRiskCoefficient,
            requireActivity(),
            ::dismissFragment
        )
    }

    protected fun getInsuranceListFor(isChecked: Boolean) =
        viewModel.renewTravelPackage(isChecked)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Height is adjusted in the show listener, because the sheet's views exist only once the
        // dialog is showing.
        dialog.setOnShowListener { setupFullHeight(it as BottomSheetDialog) }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutResId, container).apply {
            // Keeps the content above the bottom system inset
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                // Only the bottom padding changes; with a 48 px navigation bar, bottom padding
                // becomes 48 while the other sides keep their values.
                view.setPadding(
                    view.paddingLeft, view.paddingTop, view.paddingRight,
                    bottomInset
                )
                // The insets are returned rather than consumed, so child views still receive them.
                insets
            }
        }
    }

    /**
     * Returns Any because the two branches end in calls of different result types; callers use it
     * only for its side effects.
     */
    protected fun bindInsurances(
        superCascoEnabled: Boolean,
        activeOrderInsurances: List<Insurance>?,
        insuranceHint: InsuranceHint?,
        recyclerViewInsurances: RecyclerView,
        textAdditionOptions: TextView,
        buttonInfo: ImageButton,
        mainLayout: ViewGroup,
    ): Any =
        if (activeOrderInsurances != null) {
            setupActiveInsurances(activeOrderInsurances, recyclerViewInsurances)
            observeLoading()
            if (superCascoEnabled) {
                // Precondition: insuranceHint must be non-null when superCascoEnabled is true,
                // since !! throws otherwise.
                setupInsuranceInfoButton(insuranceHint!!.mapInsuranceHint(), buttonInfo)
            } else {
                setupInsurancesListButton(buttonInfo)
            }
        } else {
            // Observers are registered first, then the load request is sent.
            initStartObservers(recyclerViewInsurances, textAdditionOptions, buttonInfo, mainLayout)
            viewModel.loadInsurance(tariffCode)
        }

    /**
     * No-op by default; subclasses override it to react to the auto-renewal switch state.
     */
    open fun onAutoRenewalChanged(autoRenewal: SwitchState) = Unit

    /**
     * Runs from showInsurances, so these observers are attached only after a non-null insurance
     * list has arrived.
     */
    private fun observeRenewalState(mainLayout: ViewGroup) = with(viewModel) {
        error.observe(viewLifecycleOwner, Observer {
            showErrorSnackBar(it, mainLayout)
        })
        // Null states are skipped, so onAutoRenewalChanged only ever receives a value.
        autoRenewalBody.observe(viewLifecycleOwner, Observer { autoRenewal ->
            autoRenewal?.let(::onAutoRenewalChanged)
        })
    }


    private fun initStartObservers(
        recyclerViewInsurances: RecyclerView,
        textAdditionOptions: TextView,
        buttonInfo: ImageButton,
        mainLayout: ViewGroup,
    ) = with(viewModel) {
        insurances.observe(viewLifecycleOwner, Observer { insurances ->
            showInsurances(insurances, recyclerViewInsurances, mainLayout)
        })
        // Only true hides the views; a later false does not show them again.
        isEmptyInsurancesList.observe(viewLifecycleOwner, Observer { empty ->
            if (empty) {
                hideViews(textAdditionOptions, buttonInfo)
            }
        })
        isLoading.observe(viewLifecycleOwner, Observer {
            setLoading(it)
        })

        // Events are collected only while the view is at least RESUMED; each one opens a
        // confirmation sheet, and when links is null all three link arguments are null.
        events.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED) { event ->
            ChangeInsuranceStateBottomSheetFragment.newInstance(
                insuranceId = event.insuranceId,
                checked = event.isChecked,
                insuranceCertificate = event.links?.certificate,
                insuranceLanding = event.links?.landing,
                insuranceRules = event.links?.rules,
            ).show(childFragmentManager, "ChangeInsuranceStateBottomSheetFragment")
        }
    }

    private fun hideViews(
        textAdditionOptions: TextView,
        buttonInfo: ImageButton,
    ) {
        textAdditionOptions.setGone()
        buttonInfo.setGone()
    }

    private fun observeLoading() = with(viewModel) {
        isLoading.observe(viewLifecycleOwner, Observer {
            setLoading(it)
        })
    }

    abstract fun setLoading(isLoading: Boolean)

    private fun showErrorSnackBar(
        error: String?,
        mainLayout: ViewGroup,
    ) {
        // A null error means nothing to show, so nothing happens.
        if (error != null) {
            // The before-order list is refreshed before the message appears.
            insuranceListAdapter.refresh()
            val bar = snackBar
            val inflater = layoutInflater
            val topOffset = resources.getDimension(DimenIds.snackbarTopOffset).roundToInt()
            val snackbar = bar.topSnackBarFunctions.createSnackbar(mainLayout)
            val helper = bar.topSnackBarFunctions
            val layout = snackbar.view as Snackbar.SnackbarLayout
            val params = snackbar.view.layoutParams as CoordinatorLayout.LayoutParams
            helper.applyGravity(params)
            // Zero is a fully transparent colour, so only the content bound below is visible.
            snackbar.view.setBackgroundColor(0)
            val padding = snackbar.view.context.resources.getDimension(DimenIds.snackbarTopPadding).toInt()
            // Extra padding applies only when the offset dimension is non-zero: an offset of 16 px
            // plus a padding of 8 px gives a top padding of 24 px, while an offset of 0 gives 0.
            layout.setPadding(0, if (topOffset == 0) 0 else topOffset + padding, 0, 0)
            layout.layoutParams = params
            // The error text is the message; the null arguments and the empty trailing lambda
            // leave those parts of the content unset.
            bar.bindSnackBarContent(
                snackbar,
                layout,
                inflater,
                null,
                ColorRes.snackbarIconTint,
                null,
                error
            ) {}
        }
    }

    private fun showInsurances(
        insurances: List<CarItem>?,
        recyclerViewInsurances: RecyclerView,
        mainLayout: ViewGroup,
    ) {
        // A null list is ignored; otherwise the renewal observers are attached and the list is
        // bound.
        insurances?.let { result ->
            observeRenewalState(mainLayout)
            recyclerViewInsurances.layoutManager = LinearLayoutManager(requireContext())
            recyclerViewInsurances.adapter = insuranceListAdapter
            insuranceListAdapter.setItems(result)
        }
    }

    private fun setupInsurancesListButton(buttonInfo: ImageButton) {
        buttonInfo.setOnClickAction {
            // Shown with the activity's fragment manager rather than this fragment's child
            // manager.
            InsurancesListFragment.newInstance().show(
                requireActivity().supportFragmentManager,
                "InsurancesListFragment"
            )
        }
    }

    private fun setupInsuranceInfoButton(
        info: InsuranceUiModel.InsuranceInfo,
        buttonInfo: ImageButton,
    ) {
        buttonInfo.setOnClickAction {
            InsuranceInfoBottomSheet.newInstance(info).show(
                requireActivity().supportFragmentManager,
                "InsurancesListFragment"
            )
        }
    }

    /**
     * Builds the info sheet model from the hint: a header from resources, one item per hint entry
     * with its own descriptions, and the hint's top-level texts.
     */
    private fun InsuranceHint.mapInsuranceHint(): InsuranceUiModel.InsuranceInfo {
        val header = getString(AppResourceIds.insuranceInfoTitle)
        val items = hintItems.map { item ->
            InsuranceUiModel.InsuranceInfo.InsuranceInfoItem(
                item.title,
                item.subtextItems.map { description ->
                    val style = when (description.style) {
                        "link" -> DescriptionUiModel.DescriptionStyle.LINK
                        else -> DescriptionUiModel.DescriptionStyle.REGULAR
                    }
                    DescriptionUiModel(style, description.text, description.url)
                }
            )
        }
        val texts = subtextItems.map { text ->
            val style = when (text.style) {
                "link" -> DescriptionUiModel.DescriptionStyle.LINK
                else -> DescriptionUiModel.DescriptionStyle.REGULAR
            }
            DescriptionUiModel(style, text.text, text.url)
        }
        return InsuranceUiModel.InsuranceInfo(header, items, texts)
    }

    private fun setupActiveInsurances(
        list: List<Insurance>,
        recyclerViewInsurances: RecyclerView,
    ) {
        recyclerViewInsurances.layoutManager = LinearLayoutManager(requireContext())
        // Uses the lateinit adapter, so it must already be assigned here.
        recyclerViewInsurances.adapter = activeInsuranceAdapter
        activeInsuranceAdapter.setItems(list)
    }

    private fun resolveTariffCode(): String? {
        // Any null along the chain gives null, and tariffCode keeps that null.
        return viewModel.orderSummary?.info?.carId
    }

    private fun dismissFragment() {
        // Passed to the risk coefficient binder as its close action.
        dismiss()
    }
}
