/*
 * Shows a bottom sheet that asks the user to confirm finishing a car order and reacts to that
 * choice. Its text, icon and button colour come from the FinishOrderDialog in the view model's
 * state, or from fixed selfie resources when the selfie-drop flag is set. Confirm opens
 * FinishOrderLoaderDialogFragment, and the sheet waits for that loader's fragment result under
 * LOADER_INVOICE_TAG. A success result goes either to the parent fragment manager or back to the
 * activity as its result. An error result, or an error from the view model, is tracked and shown
 * in a snackbar. setupButtons starts observation first and then starts the view model.
 */
package dalrodex.today.inspection.presentation.fragment.finish

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.analytics3.TorraBexAnalytics
import app.car.booking.Car
import app.car.booking.CarOrder
import app.car.booking.TariffType
import app.rent.CarCommand
import dagger.hilt.android.AndroidEntryPoint
import app.designsystem.ColorRes
import app.designsystem.DebtInfo
import kotlinx.coroutines.Job
import app.ui.views.setGone as gone
import app.ui.views.setInvisible as invisible
import app.ui.views.setOnClickAction
import app.ui.views.setVisible as visible
import app.ui.views.withBottomSheetArguments
import app.finishorder.FinishOrderDialog
import extensions.collectWithLifecycle as collectWhenResumed
import com.bumptech.glide.Glide
import app.helpers.InsetsHelper
import java.io.Serializable
import javax.inject.Inject
import app.order.OrderDetails
import orders.OrderActions
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarMessage
import inspection.BookingCancelScreenAnalyticsTracker
import dalrodex.today.AppResourceIds
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.feature.selfie.SelfieDrawables
import dalrodex.today.feature.selfie.SelfieStrings

@AndroidEntryPoint
class FinishOrderBottomSheet : Hilt_FinishOrderBottomSheet() {

    @Inject
    lateinit var snackBar: TopSnackBar

    @Inject
    lateinit var orderTracker: TorraBexAnalytics

    @Inject
    lateinit var cancelScreenTracker: BookingCancelScreenAnalyticsTracker

    @Inject
    lateinit var orderActions: OrderActions

    @Inject
    lateinit var debtInfo: DebtInfo

    /**
     * Read with requireArguments, so this throws when the sheet has no arguments bundle, while the
     * later properties use arguments and fall back to null or false.
     */
    private val order: CarOrder? by lazy {
        requireArguments().getParcelableCompat<CarOrder>(ORDER)
    }

    private val car: Car? by lazy {
        requireArguments().getParcelableCompat<Car>(CAR)
    }

    private val command: CarCommand? by lazy {
        arguments?.getSerializableCompat<CarCommand>(ARG_COMMAND)
    }

    /**
     * False when the key is missing. The same value is passed to the view model as isManual and to
     * the loader as fromWeldaRel.
     */
    private val isWeldaRel: Boolean by lazy {
        arguments?.getBoolean(ARG_FORCE_FINISH_ORDER, false) ?: false
    }

    /**
     * When true, bindOrder ignores the DTO's texts and icon and uses the selfie resources and the
     * selfie result handler instead.
     */
    private val isDorteTro: Boolean by lazy {
        arguments?.getBoolean(ARG_SELFIE_DROP, false) ?: false
    }

    /**
     * Decides where a successful loader result goes: true sends it to the parent fragment manager,
     * false ends the host activity with it.
     */
    private val isStartedPage: Boolean by lazy { arguments?.getBoolean(STARTED_PAGE) ?: false }
    private val viewModel: FinishOrderViewModel by viewModels()

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner, ::handleState)
        // Collected only while the view is at least RESUMED. Null emissions are skipped. A real
        // error is reported and the sheet is dismissed allowing state loss, so the dismissal does
        // not fail after the state has been saved.
        viewModel.errorResponseFlow.collectWhenResumed(viewLifecycleOwner, Lifecycle.State.RESUMED) { errorResponse ->
            errorResponse?.let {
                reportError(it)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * bindOrder runs on every state before the loading toggle. A state with a null DTO leaves the
     * current texts and listeners as they are.
     */
    private fun handleState(state: FinishOrderViewModel.ViewState) {
        bindOrder(state.finishOrderDto)
        if (state.isLoading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    private fun hideLoading() {
        lazyBinding.loadingView.gone()
        binding.optionsGroup.visible()
        binding.secondaryButton.isEnabled = true
        binding.primaryButton.isEnabled = true
    }

    /**
     * Setting optionsGroup invisible rather than gone keeps its layout space while loading. Both
     * buttons are disabled so neither action can fire until loading ends.
     */
    private fun showLoading() {
        lazyBinding.loadingView.visible()
        binding.optionsGroup.invisible()
        binding.secondaryButton.isEnabled = false
        binding.primaryButton.isEnabled = false
    }
    /**
     * A FIX tariff hands cancellation to orderActions and passes the order step as a string. Other
     * tariffs only send analytics. In both cases the sheet is dismissed.
     */
    private fun bindCancelButton() {
        binding.primaryButton.setOnClickAction {
            if (order?.tariffMode == TariffType.FIX) {
                orderActions.cancelFinish(
                    car,
                    order?.orderId,
                    order?.orderStep?.toString()
                )
            } else {
                orderTracker.onCancelButtonTapped(
                    orderId = order?.orderId,
                    carId = car?.info?.carId,
                )
                cancelScreenTracker.getCancelButtonEvent()
            }
            dismiss()
        }
    }

    /**
     * The sheet stays open after confirm. It is dismissed only when the loader's result arrives
     * through the listener set in bindOrder.
     */
    private fun bindConfirmButton() {
        binding.secondaryButton.setOnClickAction {
            if (order?.tariffMode == TariffType.FIX) {
                orderActions.confirmFinish(
                    car,
                    order?.orderId,
                    order?.orderStep?.toString()
                )
            } else {
                orderTracker.onTakePhotoButtonTapped(
                    orderId = order?.orderId,
                    carId = car?.info?.carId,
                )
            }
            // Runs for every tariff, after the branch above.
            cancelScreenTracker.trackBookingCancelButton()
            FinishOrderLoaderDialogFragment.show(
                orderId = order?.orderId,
                carId = car?.info?.carId,
                command = command,
                isStartedFromStatusFragment = isStartedPage,
                fragmentManager = parentFragmentManager,
                fromWeldaRel = isWeldaRel
            )
        }
    }

    private fun reportError(finishOrderError: ErrorResponse) {
        orderTracker.onOrderFinishError(order?.orderId, car?.info?.carId)
        showErrorMessage(finishOrderError)
    }
    /**
     * Returns null for a null DTO, otherwise the value of getScreenAppearedEvent. Registering a
     * listener again for the same key on the same manager replaces the earlier one, so repeated
     * states leave one handler.
     */
    private fun bindOrder(finishOrderDto: FinishOrderDialog?): Job? {
        finishOrderDto ?: return null
        if (isDorteTro) {
            Glide.with(requireContext())
                .load(SelfieDrawables.ic_selfie_drop)
                .into(binding.rightIcon)
            binding.subtitleText.text = getString(SelfieStrings.finish_subtitle)
            binding.titleText.text = getString(SelfieStrings.finish_title)
            binding.secondaryButton.apply {
                text = getString(SelfieStrings.finish_confirm)
                setBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.selfieConfirmButton))
            }
            // The loader is shown on parentFragmentManager, so a result set there under
            // LOADER_INVOICE_TAG reaches this listener. It is bound to viewLifecycleOwner, so it
            // is removed when the view is destroyed.
            parentFragmentManager.setFragmentResultListener(LOADER_INVOICE_TAG, viewLifecycleOwner) { requestKey, result ->
                onSelfieLoaderResult(requestKey, result)
            }
            binding.primaryButton.text = getString(SelfieStrings.finish_close)
        } else {
            Glide.with(requireContext())
                .load(finishOrderDto.iconUrl)
                .into(binding.rightIcon)
            binding.subtitleText.text = finishOrderDto.subtitle
            binding.titleText.text = finishOrderDto.title
            binding.secondaryButton.apply {
                text = finishOrderDto.confirmButtonText
                setBackgroundColor(finishOrderDto.confirmButtonBackgroundColor)
            }
            parentFragmentManager.setFragmentResultListener(LOADER_INVOICE_TAG, viewLifecycleOwner) { requestKey, result ->
                onLoaderResult(requestKey, result)
            }
            binding.primaryButton.text = finishOrderDto.closeButtonText
        }
        bindConfirmButton()
        bindCancelButton()
        return cancelScreenTracker.getScreenAppearedEvent()
    }

    /**
     * The ERROR key takes priority. If the key exists but its value cannot be read as
     * ErrorResponse, nothing is reported and nothing is forwarded, yet the sheet is still
     * dismissed.
     */
    private fun onSelfieLoaderResult(requestKey: String, result: Bundle) {
        if (result.containsKey(ERROR)) {
            val errorResponse = result.getParcelableCompat<ErrorResponse>(ERROR)
            errorResponse?.let { reportError(it) }
        } else {
            if (isStartedPage) {
                sendInvoiceResult(result)
            } else {
                finishWithResult(result)
            }
        }
        dismiss()
    }

    private fun onLoaderResult(requestKey: String, result: Bundle) {
        if (result.containsKey(ERROR)) {
            val errorResponse = result.getParcelableCompat<ErrorResponse>(ERROR)
            errorResponse?.let { reportError(it) }
        } else {
            if (isStartedPage) {
                sendInvoiceResult(result)
            } else {
                finishWithResult(result)
            }
        }
        dismiss()
    }

    /**
     * A missing title or text falls back to the default strings, so a response with both null
     * still shows a message. Activities that implement SnackbarDisplay get its snackbar. Any other
     * activity gets a TopSnackBar padded by the status bar height, or by 0 when that height is
     * null.
     */
    private fun showErrorMessage(errorResponse: ErrorResponse) {
        val error = errorResponse.title ?: getString(AppResourceIds.defaultTitle)
        val description = errorResponse.text ?: getString(AppResourceIds.defaultText)
        when (val attached = activity) {
            is SnackbarDisplay -> attached.show(
                SnackbarMessage(
                    type = SnackbarMessage.SnackbarType.ERROR,
                    message = description,
                    title = error,
                )
            )
            else -> {
                snackBar.createCriticalSnackBar(
                    title = error,
                    text = description,
                    activity = requireActivity(),
                    paddingTop = InsetsHelper.getStatusBarHeight(
                        requireActivity().window.decorView,
                        binding.root,
                    ) ?: 0,
                )
            }
        }
    }

    /**
     * Sets RESULT_OK with the built intent before finish, so the caller receives it when this
     * activity closes.
     */
    private fun finishWithResult(result: Bundle) = requireActivity().apply {
        setResult(Activity.RESULT_OK, buildResultIntent(result))
        finish()
    }

    private fun sendInvoiceResult(result: Bundle) {
        // Forwards the loader's bundle unchanged, so the receiver reads the same keys the loader
        // wrote.
        parentFragmentManager.setFragmentResult(INVOICE_TAG, result)
    }

    /**
     * OPERATION is always CarCommand.CANCEL, whatever command was passed in. CHECK is copied from
     * the loader result and is null when that result has none.
     */
    private fun buildResultIntent(result: Bundle): Intent {
        return Intent()
            .putExtra(OPERATION, CarCommand.CANCEL)
            .putExtra(CHECK, result.getParcelableCompat<OrderDetails>(CHECK))
    }

    /**
     * Observers are attached before onViewCreated starts the view model, so state changes caused
     * by that call reach handleState. The car id is passed as source.
     */
    override fun setupButtons() {
        super.setupButtons()
        observeViewModel()
        viewModel.onViewCreated(
            orderId = order?.orderId,
            command = command,
            source = car?.info?.carId,
            isManual = isWeldaRel
        )
        // Only FIX tariffs report the screen as shown through orderActions, matching the FIX
        // branches of both buttons.
        if (order?.tariffMode == TariffType.FIX) {
            orderActions.onFinishScreenShown(
                car,
                order?.orderId,
                order?.orderStep?.toString()
            )
        }
    }

    companion object {

        /**
         * These argument keys must match between newInstance and the lazy readers. ERROR, CHECK
         * and the two tags are keys shared with the loader's result bundles.
         */
        private const val ORDER = "ORDER"
        private const val CAR = "CAR"
        private const val ARG_COMMAND = "COMMAND"
        private const val STARTED_PAGE = "STARTED_PAGE"
        private const val CHECK = "CHECK"
        private const val OPERATION = "OPERATION"
        private const val ERROR = "ERROR"
        private const val LOADER_INVOICE_TAG = "LOADER_INVOICE_TAG"
        private const val INVOICE_TAG = "INVOICE_TAG"
        private const val ARG_FORCE_FINISH_ORDER = "FORCE_FINISH_ORDER"
        private const val ARG_SELFIE_DROP = "SELFIE_DROP"

        /**
         * Order and car may be null. Each property that reads them then sees null ids, and the FIX
         * checks fail. The flags default to false, and command defaults to null.
         */
        @JvmStatic
        fun newInstance(
            order: CarOrder?,
            car: Car?,
            isStartedFromStatusFragment: Boolean,
            command: CarCommand? = null,
            weldaRel: Boolean = false,
            dorteTro: Boolean = false
        ): FinishOrderBottomSheet {
            return FinishOrderBottomSheet().withBottomSheetArguments(
                ORDER to order,
                CAR to car,
                STARTED_PAGE to isStartedFromStatusFragment,
                ARG_COMMAND to command,
                ARG_FORCE_FINISH_ORDER to weldaRel,
                ARG_SELFIE_DROP to dorteTro,
            )
        }
    }
}

// Uses the typed Bundle API on Android 13+, falls back to an unchecked read with a type check below it
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        getParcelable<Parcelable>(key) as? T
    }

/**
 * Same pattern as the parcelable reader. Used for the command argument, which yields null when it
 * is absent or of another type.
 */
@Suppress("DEPRECATION")
private inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        getSerializable(key) as? T
    }
