/*
 * Shows the payment methods as a Compose bottom sheet inside a Hilt-injected dialog fragment. It
 * reads state from PaymentMethodsViewModel and sends user actions either to that view model or, as
 * fragment results, to the activity under one request key. On each recomposition it runs
 * handleUiState to react to a bind-card link or pending SPay data, then draws either the list or,
 * when there is an error, shows a snackbar and dismisses. The SPay order id already passed to the
 * gateway is kept across recreation, so one order starts one payment flow. The sheet can also be
 * closed by posting to the navigation back stack entry's saved state handle.
 */
package dalrodex.today.feature.paymentmethod.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import payment.LoyaltyFeature
import app.paymentmethods.PaymentMethodsUiState
import app.paymentmethods.PaymentMethodsViewModel
import app.paymentmethods.PaymentScreenArgsViewModel
import paymentmethod.compose.PaymentMethodsContent
import dalrodex.today.R.string as AppStrings
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarMessage
import payment2.SPayGateway
import app.ui.component.ThemeIds
import ui.theme.CitydriveTheme as AppTheme
import app.compose.DragHandle
import kit.Text
import dalrodex.today.core.network.exception.BackendException
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.PaymentScreenRouteType

/**
 * Results go to the activity's supportFragmentManager rather than the parent fragment manager, so
 * a listener for PAYMENT_METHODS must be registered there to receive them.
 */
@AndroidEntryPoint
internal class ChoosePaymentMethodBottomSheet : Hilt_ChoosePaymentMethodBottomSheet() {
    @Inject
    lateinit var componentFactory: SPayGateway

    private val viewModel: PaymentMethodsViewModel by viewModels()

    override fun getTheme() = ThemeIds.BOTTOM_SHEET

    /**
     * Null means no SPay order has been started for the current bindSPayData; it is written to and
     * read from the instance state under HANDLED_SPAY_ORDER_KEY.
     */
    private var handledSPayOrderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is restored before the view is built, so a recreated sheet that sees the same
        // pending order does not call pay again.
        handledSPayOrderId = savedInstanceState?.getString(HANDLED_SPAY_ORDER_KEY)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(HANDLED_SPAY_ORDER_KEY, handledSPayOrderId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = content {
        AppTheme {
            // Collection pauses while the lifecycle is below STARTED, and each new state value
            // recomposes this block.
            val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

            // This runs on every recomposition, not only when bindCardLink or bindSPayData change,
            // so the order id check below is what keeps a repeated state from launching pay twice.
            handleUiState(uiState)

            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(AppTheme.colors.background.primary),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                DragHandle()

                Text(
                    modifier = Modifier
                        .padding(
                            start = 20.dp,
                            end = 20.dp,
                            top = 12.dp,
                            bottom = 16.dp,
                        ),
                    text = stringResource(AppStrings.paymentMethodsTitle),
                    style = AppTheme.typography.title3,
                )

                // A local copy is needed so the smart cast to non-null works on another class's
                // property. An error replaces the whole list, and the sheet dismisses from within
                // composition.
                val error = uiState.error
                if (error != null) {
                    handleError(error)
                } else {
                    PaymentMethodsContent(
                        modifier = Modifier
                            .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)),
                        uiState = uiState,
                        onDriveBonusesChecked = { viewModel.driveBonusCheckedChange(it) },
                        onPromocodeClick = ::onPromocodeClick,
                        onPaymentMethodSelected = { id, source, type -> viewModel.setPriorityCard(id, source, type) },
                        onAddCardClick = { viewModel.bindCardFromSpay() },
                        onSPayClick = { onSyrovelInfoClick(uiState) },
                        onLinkClick = { link, target -> onSyrovelDeeplink(link, target.orEmpty()) },
                        onBindCardClick = { viewModel.onSyrovelClicked() },
                        onDeleteCardClick = { viewModel.bindCard() },
                        onSyrovelChecked = { viewModel.syrovelBonusChange(it) },
                        onPromoBannerClick = ::onSyrovelSettingsClick,
                        onLoyaltyDetailsClick = ::onSyrovelBlockInfo,
                    )
                }
            }
        }
        // This runs inside the content lambda after the theme block; viewLifecycleOwner ties the
        // observer to the sheet's view.
        observeCloseResult()
    }

    private fun onSyrovelBlockInfo(info: LoyaltyFeature.LoyaltyDetails) {
        // The details object itself becomes the bundle value, so bundleOf throws
        // IllegalArgumentException unless its type is one Bundle accepts, such as Parcelable or
        // Serializable.
        sendResult(resultKey = SYROVEL_BLOCK_INFO_DIALOG_KEY, result = info)
    }

    private fun onPromocodeClick() {
        viewModel.trackPriorityChanged()
        sendResult(resultKey = PROMOCODE_SCREEN_KEY)
    }

    private fun onSyrovelInfoClick(uiState: PaymentMethodsUiState) {
        viewModel.trackSyrovelTapped()
        // This passes flowScreenType from the state captured at the last recomposition, not a
        // fresh read.
        sendResult(resultKey = SYROVEL_INFO_DIALOG_KEY, result = uiState.flowScreenType)
    }

    /**
     * bindingString goes only to analytics and fieldCode only to the host; a null link target
     * arrives here as an empty string.
     */
    private fun onSyrovelDeeplink(bindingString: String, fieldCode: String) {
        viewModel.trackPromoCodeInput(bindingString)
        sendResult(resultKey = SYROVEL_DEEPLINK_KEY, result = fieldCode)
    }

    private fun onSyrovelSettingsClick() {
        viewModel.trackBindCardView()
        sendResult(resultKey = SYROVEL_SETTINGS_DIALOG_KEY)
    }

    private fun handleUiState(uiState: PaymentMethodsUiState) {
        // When a link is present, it goes to the host, the view model hides the bind card error,
        // and the sheet closes.
        uiState.bindCardLink?.let { link ->
            sendResult(resultKey = BIND_CARD_RESULT_KEY, result = link)
            viewModel.hideBindCardError()
            dismiss()
        }

        // The flow starts once per order id; the handled id survives recreation and is cleared
        // once bindSPayData is null again.
        if (uiState.bindSPayData == null) handledSPayOrderId = null
        // For example, with orderId "A" and a handled id of null, pay is called and the handled id
        // becomes "A". Later recompositions with "A" skip this, and a new order "B" starts the
        // flow again.
        uiState.bindSPayData?.takeIf { it.orderId != handledSPayOrderId }?.let { spay ->
            handledSPayOrderId = spay.orderId
            with(componentFactory) {
                pay(
                    payModel = spay,
                    context = requireActivity(),
                ) { isSuccess, message ->
                    when (isSuccess) {
                        // isSuccess has three outcomes: true hands the order id to postSPay, false
                        // shows the gateway message or the default error and hides the progress
                        // and the dialog, and null only hides the progress. resetPromoState runs
                        // after every outcome.
                        true -> viewModel.postSPay(payload = spay.orderId)

                        false -> {
                            showError(message = message ?: getString(AppStrings.defaultError))
                            viewModel.hideProgress()
                            viewModel.hideSyrovelDialog()
                        }

                        null -> viewModel.hideProgress()
                    }

                    viewModel.resetPromoState()
                }
            }
        }
    }

    private fun handleError(
        error: Exception,
    ) {
        // A BackendException supplies its backend text, and other exceptions fall back to message.
        // If either is null, showError uses the default error string.
        val message = when (error) {
            is BackendException -> error.text
            else -> error.message
        }

        showError(message = message)
        dismiss()
    }

    /**
     * Every result shares PAYMENT_METHODS_REQUEST_KEY and differs only by the single bundle key,
     * so the listener tells actions apart by which key is present; a null result still puts the
     * key. A result sent while no listener is active replaces any earlier undelivered one.
     */
    private fun sendResult(resultKey: String, result: Any? = null) {
        requireActivity().supportFragmentManager.setFragmentResult(
            PAYMENT_METHODS_REQUEST_KEY,
            bundleOf(resultKey to result),
        )
    }

    /**
     * If the activity does not implement SnackbarDisplay, the message is dropped without error.
     */
    private fun showError(message: String?) {
        (requireActivity() as? SnackbarDisplay)?.show(
            SnackbarMessage(
                type = SnackbarMessage.SnackbarType.ERROR,
                message = message ?: getString(AppStrings.defaultError),
            ),
        )
    }

    // Dismisses the sheet once a close request is posted to the current back stack entry.
    private fun observeCloseResult() {
        // runCatching absorbs the IllegalStateException that findNavController throws when no
        // NavController is found, and in that case no close observer is registered.
        runCatching {
            findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
                handle.getLiveData<String>(CLOSE_PAYMENT_METHOD_KEY)
                    .observe(viewLifecycleOwner) {
                        dismiss()
                        // Removing the value after dismissing stops the stored entry from closing
                        // the sheet again when the LiveData is next observed, since observing
                        // delivers the current value.
                        handle.remove<Any>(CLOSE_PAYMENT_METHOD_KEY)
                    }
            }
        }
    }

    companion object {
        /**
         * Only requestSource and flowScreenType are required. The other ids stay null unless
         * given, and all of them are packed into the arguments bundle by createArguments.
         */
        fun newInstance(
            requestSource: PaymentScreenRouteType,
            flowScreenType: FlowScreenTypeForPayment,
            offerId: String? = null,
            carId: String? = null,
            tariffPackageId: String? = null,
            tariffMode: TariffTypeForPayment? = null,
        ) = ChoosePaymentMethodBottomSheet().apply {
            arguments = PaymentScreenArgsViewModel.createArguments(
                requestSource = requestSource,
                flowScreenType = flowScreenType,
                offerId = offerId,
                carId = carId,
                tariffPackageId = tariffPackageId,
                tariffMode = tariffMode,
            )
        }
    }
}

/**
 * This is the request key the host listens on; the keys below name the single entry inside each
 * result bundle.
 */
private const val PAYMENT_METHODS_REQUEST_KEY = "PAYMENT_METHODS"
private const val BIND_CARD_RESULT_KEY = "BIND_CARD_RESULT_KEY"
private const val SYROVEL_INFO_DIALOG_KEY = "SYROVEL_INFO_DIALOG_KEY"
private const val SYROVEL_BLOCK_INFO_DIALOG_KEY = "SYROVEL_BLOCK_INFO_DIALOG_KEY"
private const val SYROVEL_SETTINGS_DIALOG_KEY = "SYROVEL_SETTINGS_DIALOG_KEY"
private const val SYROVEL_DEEPLINK_KEY = "SYROVEL_DEEPLINK_KEY"
private const val PROMOCODE_SCREEN_KEY = "PROMOCODE_SCREEN_KEY"
/**
 * The value posted under this key is ignored; any post closes the sheet.
 */
private const val CLOSE_PAYMENT_METHOD_KEY = "CLOSE_PAYMENT_METHOD_DIALOG"
private const val HANDLED_SPAY_ORDER_KEY = "HANDLED_SPAY_ORDER_KEY"
