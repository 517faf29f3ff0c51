/*
 * Shows the details of one penalty and lets the user pay or dispute it. The penalty id comes from
 * the arguments and goes to the view model; the fragment then observes the view model's LiveData
 * streams and binds each value into views, the payment panel or a dialog. Refreshes happen when
 * the view model is ready and each time the fragment is shown again. The payment button opens
 * either an installment bottom sheet or a confirmation dialog that reports to the view model. The
 * dispute button opens a dialog that leads to the feedback screen, and errors replace this screen
 * with an error fragment.
 */
package dalrodex.today.penalty.presentation.detail

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.designsystem.ColorRes
import app.designsystem.DrawableResources
import fines.penalty.ui.PaymentType
import fines.penalty.ui.FinesPenaltyDetailsUiModel as PenaltyDetailsUiModel
import fines.penalty.ui.PenaltyListAdapter
import app.image2.DensityImageSuffix
import com.bumptech.glide.Glide
import helpers.firstPart
import helpers.secondPart
import javax.inject.Inject
import app.penalty2.PenaltyDetails
import app.penalty2.TitledImage
import app.fines2.PenaltyType
import helpers.dpToPx
import app.binding.PenaltyDetailBinding
import app.ui.views.navigateBack
import app.ui.views.replaceFragment
import app.ui.views.replaceWithBackStack
import dalrodex.today.penalty.presentation.photos.PenaltyPhotosFragment
import dalrodex.today.penalty.presentation.feedback.PenaltyFeedbackFragment
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.PaymentScreenRouteType
import dalrodex.today.feature.paymentmethod.screen.ChoosePaymentMethodBottomSheet
import app.ui.views.setOnClickAction
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import app.ui.views.withArguments
import dalrodex.today.R
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.refuel.presentation.info.ErrorFragment
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.penalty.view.InstallmentPlanBottomSheet

@AndroidEntryPoint
internal class PenaltyDetailFragment : Hilt_PenaltyDetailFragment<PenaltyDetailBinding>() {

    /**
     * Hilt injects this before use. Only showErrorSnackBar uses it, to show the
     * penalty_pay_success text.
     */
    @Inject
    lateinit var snackBar: TopSnackBar

    // Holds the currently active penalty ID. This value can be null if the penalty
    // id was not provided in the arguments or has not yet been set.
    private var activePenaltyIdValue: String? = null

    // ---------------------------------------------------------------------
    // Adapters
    // ---------------------------------------------------------------------

    /**
     * Adapter responsible for rendering the penalty's "amounts" list
     * on screen. Created once and reused.
     */
    private val amountAdapter: PenaltyListAdapter by lazy { createAmountAdapter() }

    /**
     * Adapter responsible for rendering the list of events
     * attached to the penalty.
     */
    private val eventsAdapter: PenaltyListAdapter by lazy { createEventsAdapter() }

    /**
     * The base class uses this to create the PenaltyDetailBinding that the binding property
     * returns.
     */
    override val bindingInflater: (LayoutInflater) -> PenaltyDetailBinding =
        PenaltyDetailBinding::inflate

    /** ViewModel of this screen. */
    override val viewModel: PenaltyDetailViewModel by viewModels()

    /** Factory for [amountAdapter]. */
    private fun createAmountAdapter() = PenaltyListAdapter()

    /** Factory for [eventsAdapter]. */
    private fun createEventsAdapter() = PenaltyListAdapter()

    // ---------------------------------------------------------------------
    // Base fragment hooks
    // ---------------------------------------------------------------------

    /** Binds one-time UI elements and button handlers. */
    override fun initViews() {
        with(binding.headerPanel) {
            label.text = getString(R.string.penalty_detail_title) // Header title
            // The fragment's own navigateBack is used because inside this with block, this refers
            // to headerPanel.
            iconStart.setOnClickListener { this@PenaltyDetailFragment.navigateBack() } // Handles toolbar back press
        }
    }

    /** Reads the penalty id from the arguments and attaches the list adapters. */
    override fun setupObservers() {
        // If the arguments or the key are missing, neither the field nor the view model gets an
        // id. A later installment payment click then fails in requireNotNull.
        arguments?.getString(KEY_PENALTY_ID)?.also { id ->
            activePenaltyIdValue = id
            viewModel.setPenaltyId(id)
        }

        // The adapters are lazy, so this first access creates them. Both keep their instance for
        // the fragment's lifetime.
        with(binding) {
            bindAdapters()
        }
    }

    /**
     * Wire-up LiveData streams and kick the initial data refresh.
     */
    override fun onViewModelReady() {
        // Each stream is observed with viewLifecycleOwner, so its callbacks stop when the view is
        // destroyed and never touch a stale binding.
        viewModel.apply {
            penalty.observe(viewLifecycleOwner) { onPenaltyLoaded(it) }
            loading.observe(viewLifecycleOwner) { onProgressChanged(it) }
            paymentMethodFlow.observe(viewLifecycleOwner) { onPaymentStateChanged(it) }
            paymentButtonsFlow.observe(viewLifecycleOwner) { onDisputeChanged(it) }
            // Each emission replaces the payment button listener, so a click always uses the
            // latest priority card number.
            priorityCardNumberFlow.observe(viewLifecycleOwner) { bindPaymentAction(it) }
            showPaymentViewFlow.observe(viewLifecycleOwner) { onPaymentVisibleChanged(it) }
            notCorporateFlow.observe(viewLifecycleOwner) { onPayButtonEnabledChanged(it) }
            successSnackbarFlow.observe(viewLifecycleOwner) { onSnackBarRequested(it) }
            error.observe(viewLifecycleOwner) { onErrorChanged(it) }

            // Kick off initial data load.
            onUpdateData()
        }
    }

    /** Refresh data when fragment becomes visible again. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hide and show transactions do not run onViewModelReady again, so data is reloaded here
        // when the fragment becomes visible.
        if (!hidden) viewModel.onUpdateData()
    }

    // ---------------------------------------------------------------------
    // Business logic helpers
    // ---------------------------------------------------------------------

    /**
     * Attaches the list adapters.
     */
    private fun PenaltyDetailBinding.bindAdapters() {
        historyList.adapter = amountAdapter
        itemList.adapter = eventsAdapter
    }

    /** Maps [penalty] data onto the UI components of this fragment. */
    private fun bindPenalty(penalty: PenaltyDetailsUiModel) = with(binding) {
        // The header, description and details are bound first. After them come the amount list,
        // the state label and the events list with the bottom text.
        bindHeader(penalty)
        bindDescription(penalty)
        bindDetails(penalty)

        // Bind primary list
        amountAdapter.setItems(penalty.amount)

        // State label + background
        labelText.text = penalty.stateTitle
        // stateTypeResource is a drawable resource id that the view model chooses to match the
        // state title.
        labelText.setBackgroundResource(penalty.stateTypeResource)

        // Secondary list + bottom text
        eventsAdapter.setItems(penalty.events)
        subtitleText.text = penalty.bottomText
    }

    private fun PenaltyDetailBinding.bindHeader(penalty: PenaltyDetailsUiModel) {
        titleText.text = penalty.carModel
        // The car number is split in two with firstPart and secondPart, shown in the name and
        // value texts of the summary panel.
        summaryPanel.nameText.text = penalty.carNumber.firstPart()
        summaryPanel.valueText.text = penalty.carNumber.secondPart()

        // The image URL is carImage followed by "_face" and the suffix for the device density.
        // Glide loads it asynchronously into logoImage.
        val densityValue = "_face${DensityImageSuffix(requireContext()).suffix}"
        Glide.with(requireContext()).load(penalty.carImage + densityValue).into(logoImage)
    }

    private fun PenaltyDetailBinding.bindDescription(penalty: PenaltyDetailsUiModel) {
        balanceText.text = penalty.orderStartDate
        hintText.text = penalty.orderEndDate
        // The start date is always shown. The caption and the end date appear only when the end
        // date has non-whitespace text.
        val isEndNotBlank = penalty.orderEndDate.isNotBlank()
        captionText.setVisibleIf(isEndNotBlank)
        hintText.setVisibleIf(isEndNotBlank)
    }

    private fun PenaltyDetailBinding.bindDetails(penalty: PenaltyDetailsUiModel) {
        // A null or blank penaltyTitle falls back to a string resource: the GBDD title when
        // isGbddType is true, otherwise the default title.
        detailText.text = if (penalty.penaltyTitle.isNullOrBlank()) {
            if (penalty.isGbddType) getString(R.string.penalty_gbdd_title) else getString(R.string.penalty_default_title)
        } else {
            penalty.penaltyTitle
        }
        amountText.text = penalty.penaltyDescription
        // infoGroup is hidden, and statusText left as it was, when the penalty date is blank.
        if (penalty.penaltyDate.isNotBlank()) {
            infoGroup.isVisible = true
            statusText.text = penalty.penaltyDate
        } else {
            infoGroup.isVisible = false
        }
        // The photos button is shown only when there is at least one image URL. orEmpty passes an
        // empty list instead of null to the photos screen.
        confirmButton.isVisible = penalty.penaltyImageUrls.isNullOrEmpty().not()
        confirmButton.setOnClickAction {
            requireActivity().replaceFragment(
                PenaltyPhotosFragment.newInstance(penalty.penaltyImageUrls.orEmpty())
            )
        }
        // This text is shown only for a GBDD penalty without photos. For any other penalty, or
        // when photos exist, it is hidden.
        dateText.isVisible = penalty.penaltyImageUrls.isNullOrEmpty() && penalty.isGbddType
    }

    // ---------------------------------------------------------------------
    // LiveData observers
    // ---------------------------------------------------------------------

    private fun onPenaltyLoaded(penalty: PenaltyDetailsUiModel?) {
        // A null emission is ignored, and the views keep the last bound penalty.
        penalty ?: return
        bindPenalty(penalty)

        // Each load assigns the same method reference again, replacing the previous listener.
        binding.paymentView.onPaymentMethodClickListener = ::onPaymentMethodClick
    }

    private fun onPaymentMethodClick() = showPaymentMethods()

    private fun onProgressChanged(loading: Boolean) {
        // The scroll container is only ever made visible here, so once a load ends it stays on
        // screen during later loads.
        binding.loadingBar.setVisibleIf(loading)
        if (!loading) binding.scrollContainer.setVisible()
    }

    private fun onPaymentStateChanged(image: TitledImage?) {
        binding.paymentView.showPaymentMethod(image)
    }

    private fun onDisputeChanged(details: PenaltyDetails?) {
        binding.paymentView.apply {
            // The payment buttons are updated only for non-null details.
            details?.also { penaltyDetails ->
                showPaymentButtons(penaltyDetails)
            }
            // The dispute listener is set only when both the id and the type are non-null.
            // Otherwise the listener set earlier remains.
            if (details?.penaltyId != null && details.penaltyType != null) {
                onDisputeBtnClickListener = { onDisputeClicked(details.penaltyId, details.penaltyType) }
            }
        }
    }

    private fun onDisputeClicked(penaltyId: String, penaltyType: PenaltyType) {
        showFeedbackDialog(penaltyId, penaltyType)
    }

    private fun bindPaymentAction(priorityCardNumber: String?) {
        binding.paymentView.onPaymentBtnClickListener = { onPaymentClicked(priorityCardNumber) }
    }

    private fun onPaymentClicked(priorityCardNumber: String?) {
        // The payment type is read from the view model state at click time, not when the penalty
        // was bound. A null penalty counts as not installment.
        val penalty = viewModel.state.value?.currentPenalty
        val isInstallment = penalty?.paymentType == PaymentType.INSTALLMENT
        if (isInstallment) {
            val penaltyId = activePenaltyIdValue
            // This throws IllegalArgumentException when no id came in the arguments.
            requireNotNull(penaltyId)

            val fragment = InstallmentPlanBottomSheet.newInstance(penaltyId)
            // The sheet is shown through childFragmentManager, so it belongs to this fragment.
            fragment.show(childFragmentManager, "InstallmentPlanBottomSheet")
        } else {
            // Any payment type other than installment asks for confirmation first.
            showDisputeDialog(priorityCardNumber)
        }
    }

    private fun onPaymentVisibleChanged(visible: Boolean) = setPaymentViewVisible(visible)

    private fun onPayButtonEnabledChanged(enabled: Boolean) = setPayButtonEnabled(enabled)

    private fun onSnackBarRequested(show: Boolean) {
        // Only true shows the snackbar. false does nothing, and nothing is dismissed.
        if (show) showErrorSnackBar()
    }

    private fun onErrorChanged(response: ErrorResponse?) {
        // Null error values are skipped, so clearing the error does not navigate.
        response ?: return
        showErrorFragment(response)
    }

    // ---------------------------------------------------------------------
    // Visibility helpers & dialogs
    // ---------------------------------------------------------------------

    private fun setPayButtonEnabled(isPayButtonEnabled: Boolean) =
        binding.paymentView.setPaymentButtonEnable(isPayButtonEnabled)

    private fun setPaymentViewVisible(visible: Boolean) =
        binding.paymentView.setVisibleIf(visible)

    private fun showPaymentMethods() {
        // The payment method sheet is shown through parentFragmentManager, unlike the installment
        // sheet.
        ChoosePaymentMethodBottomSheet.newInstance(
            requestSource = PaymentScreenRouteType.PENALTY,
            flowScreenType = FlowScreenTypeForPayment.PENALTY
        ).show(parentFragmentManager, "PAYMENT_METHODS")
    }

    private fun showDisputeDialog(cardNumber: String?) {
        // Without a context, for example after the fragment has been detached, no dialog is shown.
        val ctx = context ?: return
        val title = resources.getString(R.string.penalty_pay_dialog_title)
        // The card number is passed as the format argument of the message string.
        val message = resources.getString(R.string.penalty_pay_dialog_message, cardNumber)
        val positive = resources.getString(R.string.penalty_pay_dialog_confirm)
        val negative = resources.getString(R.string.penalty_pay_dialog_cancel)
        // Both colors have nullable types, and each is applied only when it is non-null.
        val textColorConfirm: Int? = ColorRes.dialogAccent
        val textColorCancel: Int? = ColorRes.dialogText
        val dialog = AlertDialog.Builder(ctx)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { d, _ ->
                viewModel.onPayConfirmClick()
                // The view model hears about the confirmation before the dialog closes. Cancel
                // only dismisses.
                d.dismiss()
            }
            .setNegativeButton(negative) { d, _ -> d.dismiss() }
            .create()

        // getButton returns the dialog buttons only after the dialog is shown, so the colors are
        // applied in the show listener.
        dialog.setOnShowListener {
            textColorConfirm?.let {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(ctx, it))
            }
            textColorCancel?.let {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(ctx, it))
            }
        }
        // Showing the dialog triggers the listener above, which colors the buttons.
        dialog.show()
    }

    private fun showFeedbackDialog(penaltyId: String, penaltyType: PenaltyType) {
        val ctx = requireActivity()
        val title = getString(R.string.penalty_dispute_title)
        // Traffic and accident penalties get their own message. Every other type gets the general
        // dispute text.
        val msgRes =
            if (penaltyType == PenaltyType.TRAFFIC || penaltyType == PenaltyType.ACCIDENT)
                R.string.penalty_dispute_traffic_message else R.string.penalty_dispute_message
        val message = getString(msgRes)
        val positive = getString(R.string.penalty_dispute_confirm)
        val negative = getString(R.string.penalty_pay_dialog_cancel)
        val textColorConfirm: Int? = ColorRes.dialogText
        val dialog = AlertDialog.Builder(ctx)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { d, _ ->
                requireActivity().replaceWithBackStack(this, PenaltyFeedbackFragment.newInstance(penaltyId))
                d.dismiss()
            }
            .setNegativeButton(negative) { d, _ -> d.dismiss() }
            .create()

        // Only the confirm button is recolored. The cancel button keeps the dialog's default
        // color.
        dialog.setOnShowListener {
            textColorConfirm?.let {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(ctx, it))
            }
        }
        dialog.show()
    }

    private fun showErrorFragment(error: ErrorResponse) {
        // The error screen is pushed on the back stack with the PENALTY flow type, so back returns
        // to this screen.
        requireActivity().replaceWithBackStack(
            this,
            ErrorFragment.newInstance(error, flowScreenType = FlowScreenType.PENALTY)
        )
    }

    private fun showErrorSnackBar() {
        // The snackbar is placed 12 dp from the top, converted to pixels for the current context.
        // onClose does nothing.
        snackBar.createIconSnackBar(
            text = getString(R.string.penalty_pay_success),
            activity = requireActivity(),
            paddingTop = 12.dpToPx(requireContext()),
            leftIcon = DrawableResources.snackBarIcon,
            onClose = {},
        )
    }

    // ---------------------------------------------------------------------
    // Static constants & factory
    // ---------------------------------------------------------------------
    companion object {
        /**
         * The key that newInstance writes and setupObservers reads.
         */
        private const val KEY_PENALTY_ID = "PENALTY_ID_KEY"

        /**
         * This is the way to create the screen with its required penalty id in the arguments.
         */
        fun newInstance(penaltyId: String) = PenaltyDetailFragment().withArguments(
            KEY_PENALTY_ID to penaltyId,
        )
    }
}
