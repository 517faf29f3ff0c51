/*
 * Shows the user's penalties as a grouped list above a payment panel, and handles paying for them.
 * setupObservers fits the toolbar, list and panel to the system bars and attaches the list
 * adapter. onViewModelReady subscribes to the view model's LiveData and only then calls
 * viewModel.onViewCreated, so its first values reach handlers that are already registered. Each
 * handler either updates the binding or moves to another screen: the penalty detail, the error
 * screen, the payment-method sheet, the confirmation dialog or the success snackbar.
 */
package dalrodex.today.penalty.presentation.main

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.designsystem.ColorRes
import app.designsystem.DimenIds
import app.designsystem.DrawableResources
import app.fines2.FinesPenaltyModel
import javax.inject.Inject
import kotlin.math.roundToInt
import app.penalty2.PenaltyDetails
import app.penalty2.PenaltyGroupAdapter
import app.penalty2.PenaltyViewModel
import app.penalty2.TitledImage
import app.penalty.PenaltyGroupDto
import app.ui.views.replaceFragment
import app.ui.views.replaceWithBackStack
import app.ui.views.setVisibleIf
import app.binding.PaymentScreenBinding
import dalrodex.today.R
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.refuel.presentation.info.ErrorFragment
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.PaymentScreenRouteType
import dalrodex.today.feature.paymentmethod.screen.ChoosePaymentMethodBottomSheet
import dalrodex.today.penalty.presentation.detail.PenaltyDetailFragment

@AndroidEntryPoint
internal class PenaltyFragment : Hilt_PenaltyFragment<PaymentScreenBinding>() {

    companion object {
        /**
         * Takes no arguments, because the screen loads all of its data through the view model.
         */
        fun createInstance(): PenaltyFragment = PenaltyFragment()
    }

    override val bindingInflater: (LayoutInflater) -> PaymentScreenBinding =
        PaymentScreenBinding::inflate
    /**
     * Hilt fills this in, and showPaymentSuccess depends on it.
     */
    @Inject
    lateinit var snackBar: TopSnackBar
    override val viewModel: PenaltyViewModel by viewModels()
    /**
     * Built lazily on first access in setupObservers; its callbacks capture this fragment and
     * route back to the view model.
     */
    private val penaltyAdapter: PenaltyGroupAdapter by lazy { createAdapter() }

    override fun initViews() {
        binding.toolbar.setNavigationOnClickListener { onNavigationBack(it) }
    }

    override fun setupObservers() {
        // The toolbar takes only the top system-bar inset, while the list and the payment panel
        // take the bottom one; each listener returns CONSUMED.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { view, insets ->
            applyTopInset(view, insets)
        }
        with(binding.list) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
                applyRecyclerInset(view, insets)
            }
            layoutManager = LinearLayoutManager(requireContext())
            adapter = penaltyAdapter
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.paymentView) { view, insets ->
            applyButtonInset(view, insets)
        }
    }

    /**
     * Observers are registered before onViewCreated, so values that loading produces are not
     * missed.
     */
    override fun onViewModelReady() {
        viewModel.isLoading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        viewModel.fines.observe(viewLifecycleOwner) { onPenaltiesChanged(it) }
        viewModel.paymentMethod.observe(viewLifecycleOwner) { onPaymentMethodsChanged(it) }
        viewModel.paymentButtons.observe(viewLifecycleOwner) { onSelectedCardChanged(it) }
        // Each emission replaces the pay button's click listener, so the dialog always shows the
        // latest card number.
        viewModel.priorityCardNumber.observe(viewLifecycleOwner) { bindPaymentButton(it) }
        viewModel.hasPaymentButtons.observe(viewLifecycleOwner) { onPaymentVisibleChanged(it) }
        // The pay button is enabled from isNotShowingSnackbar, and the success snackbar is shown
        // from isShowingSnackbar.
        viewModel.isNotShowingSnackbar.observe(viewLifecycleOwner) { onPayEnabledChanged(it) }
        viewModel.isShowingSnackbar.observe(viewLifecycleOwner) { onSuccessChanged(it) }
        viewModel.error.observe(viewLifecycleOwner) { onErrorChanged(it) }
        viewModel.onViewCreated()
    }

    private fun showPaymentMethods(){
        val choosePayFragment = ChoosePaymentMethodBottomSheet.newInstance(
            requestSource = PaymentScreenRouteType.PENALTY,
            FlowScreenTypeForPayment.PENALTY
        )
        // The sheet is shown through the parent fragment manager under the tag PAYMENT_METHODS.
        choosePayFragment.show(parentFragmentManager, "PAYMENT_METHODS")

    }
    /**
     * Runs when a show or hide transaction toggles this fragment; each time it becomes visible
     * again, the penalties are reloaded with forceUpdate set to true.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.refreshPenalties(forceUpdate = true)
        }
    }

    private fun onNavigationBack(view: View) {
        // Closes the whole host activity instead of popping a back stack entry.
        requireActivity().finish()
    }

    /**
     * Only the top padding changes and the other sides keep their values; for example, a 63 px
     * status bar gives a top padding of 63.
     */
    private fun applyTopInset(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(view.paddingLeft, bars.top, view.paddingRight, view.paddingBottom)
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * The bottom padding equals the navigation-bar height, so the last row can scroll clear of it.
     */
    private fun applyRecyclerInset(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bars.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    private fun applyButtonInset(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bars.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        setLoading(isLoading)
    }

    /**
     * A null list is ignored, which keeps the current contents. A non-null list first switches
     * between the list and the empty message, then goes to the adapter.
     */
    private fun onPenaltiesChanged(list: List<PenaltyGroupDto>?) {
        if (list != null) {
            updateEmptyState(list.size)
            submitPenalties(list)
        }
    }

    /**
     * The click listener is set again on every emission, together with the shown method, which may
     * be null.
     */
    private fun onPaymentMethodsChanged(paymentMethod: TitledImage?) {
        with(binding.paymentView) {
            showPaymentMethod(paymentMethod)
            onPaymentMethodClickListener = { onPaymentMethodClicked() }
        }
    }

    private fun onPaymentMethodClicked() {
        showPaymentMethods()
    }

    /**
     * Null details leave the payment buttons as they are.
     */
    private fun onSelectedCardChanged(details: PenaltyDetails?) {
        if (details != null) {
            binding.paymentView.showPaymentButtons(details)
        }
    }

    private fun bindPaymentButton(cardNumber: String?) {
        binding.paymentView.onPaymentBtnClickListener = { onPaymentButtonClicked(cardNumber) }
    }

    private fun onPaymentButtonClicked(cardNumber: String?) {
        showCardDialog(cardNumber)
    }

    private fun onPaymentVisibleChanged(visible: Boolean) {
        setPaymentVisible(visible)
    }

    private fun onPayEnabledChanged(enabled: Boolean) {
        setPayButtonEnabled(enabled)
    }

    /**
     * Only true emissions show the snackbar; false does nothing.
     */
    private fun onSuccessChanged(success: Boolean) {
        if (success) {
            showPaymentSuccess()
        }
    }

    /**
     * A null error is ignored; any other value opens the error screen.
     */
    private fun onErrorChanged(response: ErrorResponse?) {
        if (response != null) {
            showErrorScreen(response)
        }
    }

    /**
     * onLoadMore is routed to onDetailClosed, so a load-more request triggers a refresh with
     * forceUpdate set to false.
     */
    private fun createAdapter(): PenaltyGroupAdapter {
        return PenaltyGroupAdapter(
            onClick = { onPenaltySelected(it) },
            onLoadMore = { onDetailClosed() })
    }

    private fun onPenaltySelected(penalty: FinesPenaltyModel) {
        // Only the penalty id is passed; the detail screen loads everything else itself.
        requireActivity().replaceFragment(PenaltyDetailFragment.newInstance(penalty.id))
    }

    private fun onDetailClosed() {
        viewModel.refreshPenalties(forceUpdate = false)
    }

    private fun submitPenalties(penalties: List<PenaltyGroupDto>) {
        penaltyAdapter.submitList(penalties)
    }

    /**
     * A count of 0 hides the list and shows the message, and a count of 3 does the reverse.
     */
    private fun updateEmptyState(count: Int) {
        binding.list.setVisibleIf(count > 0)
        binding.message.setVisibleIf(count <= 0)
    }

    private fun setPayButtonEnabled(enabled: Boolean) {
        binding.paymentView.setPaymentButtonEnable(enabled)
    }

    private fun setPaymentVisible(visible: Boolean) {
        binding.paymentView.setVisibleIf(visible)
    }

    /**
     * The card number fills the format argument of the message string; the button colours are
     * optional and are applied only when they are non-null.
     */
    private fun showCardDialog(cardNumber: String?) {
        val context = binding.root.context
        val title = getString(R.string.penalty_pay_dialog_title)
        val message = getString(R.string.penalty_pay_dialog_message, cardNumber)
        val positive = getString(R.string.penalty_pay_dialog_confirm)
        val negative = getString(R.string.penalty_pay_dialog_cancel)
        val positiveColor: Int? = ColorRes.dialogPositiveButton
        val negativeColor: Int? = ColorRes.dialogNegativeButton

        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { dialog: DialogInterface, _: Int ->
                viewModel.onPayConfirmClick()
                dialog.dismiss()
            }
            .setNegativeButton(negative) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .create()

        // The colours are applied in the show listener because the dialog's buttons are created
        // when it is shown.
        dialog.setOnShowListener {
            positiveColor?.let {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, it))
            }
            negativeColor?.let {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, it))
            }
        }

        dialog.show()
    }

    private fun showErrorScreen(error: ErrorResponse) {
        // The error screen is added on the back stack together with this fragment, so going back
        // returns to this screen.
        requireActivity().replaceWithBackStack(
            this,
            ErrorFragment.newInstance(error, flowScreenType = FlowScreenType.PENALTY)
        )
    }

    private fun setLoading(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden spinner takes up no space.
        binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun showPaymentSuccess() {
        // The top padding is the snackbar margin dimension rounded to whole pixels, for example
        // 12.6 becomes 13.
        snackBar.createIconSnackBar(
            text = getString(R.string.penalty_pay_success),
            activity = requireActivity(),
            paddingTop = resources.getDimension(DimenIds.snackBarMargin).roundToInt(),
            leftIcon = DrawableResources.snackBarIcon
        ) { onSnackBarAction() }
    }

    /**
     * This callback is required by createIconSnackBar and does nothing here.
     */
    private fun onSnackBarAction() {
        // no action
    }
}
