/*
 * Shows the payment methods screen as Compose content inside a Hilt fragment and drives it from
 * the view model's UI state. On each recomposition the state is first checked for pending side
 * effects: a bind-card link is opened through navigation, and SPay data is passed to the payment
 * gateway. The screen then picks one of three branches: error handling, card deletion (editing
 * mode), or the normal list. Clicks either call the view model or post a fragment result to the
 * activity. The id of the order already sent to SPay is kept in saved instance state, and
 * `navigateBack` hides progress before leaving.
 */
package dalrodex.today.feature.paymentmethod.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import kit.Text
import app.compose.TopAppBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.paymentmethods.PaymentMethodsUiState
import app.paymentmethods.PaymentMethodsViewModel
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarMessage
import payment2.SPayGateway
import dalrodex.today.R.string as AppStrings
import ui.theme.CitydriveTheme as AppTheme
import paymentmethod.compose.PaymentMethodsContent
import paymentmethod.compose.DeleteCardContent
import dalrodex.today.core.network.exception.BackendException
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.SberAcquiringType

@AndroidEntryPoint(Fragment::class)
class PaymentMethodsFragment : Hilt_PaymentMethodsFragment() {

    companion object

    @Inject
    lateinit var sPayGateway: SPayGateway

    /**
     * Compose state held by the fragment, so toggling it recomposes both the top bar label and the
     * content branch. It is not written to the bundle, so a recreated fragment starts outside
     * editing mode.
     */
    private var isEditing by mutableStateOf(false)

    private val viewModel by viewModels<PaymentMethodsViewModel>()

    /**
     * Order id whose payment sheet has already been launched, or null when none is pending.
     */
    private var handledSPayOrderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on first creation. After recreation, the restored id stops the same `bindSPayData`
        // from opening the payment sheet a second time.
        handledSPayOrderId = savedInstanceState?.getString("HANDLED_SPAY_ORDER_KEY")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("HANDLED_SPAY_ORDER_KEY", handledSPayOrderId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        content {
            // Collection pauses below the STARTED state, and each new state recomposes the whole
            // tree.
            val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
            AppTheme {
                // Runs before the Scaffold on every recomposition, so its side effects fire each
                // time this block recomposes.
                uiState.handleUiState()
                Scaffold(
                    topBar = { PaymentMethodsTopAppBar(isEditingMode = uiState.contentLocked) },
                    content = { paddings ->
                        if (uiState.error != null) {
                            // An error outranks editing mode, and `showError` always ends by
                            // navigating up.
                            showError(uiState.error)
                        } else if (isEditing) {
                            DeleteCardContent(
                                uiState,
                                viewModel::setDeleteCardId,
                                Modifier.padding(paddings),
                            )
                            // The dialog shows only while a card is selected; dismissing it calls
                            // `hideDeleteCardDialog`, and confirming calls `deleteCard`.
                            if (uiState.deleteCardId != null) {
                                DeleteCardDialog(
                                    onDismiss = viewModel::hideDeleteCardDialog,
                                    onConfirm = { viewModel.deleteCard() },
                                )
                            }
                        } else {
                            // Callbacks that leave this screen post a fragment result through
                            // `sendResult` instead of navigating here, so the activity side
                            // decides what opens next.
                            PaymentMethodsContent(
                                uiState = uiState,
                                onDriveBonusesChecked = { viewModel.driveBonusCheckedChange(it) },
                                onPaymentMethodSelected = { id, source, type -> viewModel.setPriorityCard(id, source, type) },
                                onAddCardClick = { viewModel.bindCardFromSpay() },
                                onBindCardClick = viewModel::onSyrovelClicked,
                                onDeleteCardClick = { viewModel.bindCard() },
                                onSyrovelChecked = { viewModel.syrovelBonusChange(it) },
                                modifier = Modifier.padding(paddings),
                                onPromocodeClick = {
                                    viewModel.trackPriorityChanged()
                                    sendResult(key = "PROMOCODE_SCREEN_KEY")
                                },
                                onSPayClick = {
                                    viewModel.trackSyrovelTapped()
                                    sendResult(key = "SYROVEL_INFO_DIALOG_KEY", type = FlowScreenTypeForPayment.PROFILE)
                                },
                                onLinkClick = { type, link ->
                                    viewModel.trackPromoCodeInput(type)
                                    sendResult(key = "SYROVEL_DEEPLINK_KEY", type = link)
                                },
                                onPromoBannerClick = {
                                    viewModel.trackBindCardView()
                                    sendResult(key = "SYROVEL_SETTINGS_DIALOG_KEY")
                                },
                                onLoyaltyDetailsClick = { details ->
                                    sendResult(key = "SYROVEL_BLOCK_INFO_DIALOG_KEY", type = details)
                                },
                            )
                        }
                    }
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so system back goes through navigateBack and also
        // hides progress.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { navigateBack() }
    }

    private fun PaymentMethodsUiState.handleUiState() {
        // Runs on every recomposition, so each non-null link is acted on again until the view model
        // clears it; the bind-card branch clears its link right after navigating.
        bindCardLink?.also { link ->
            findNavController().navigate(
                route = AcquringRoute(
                    url = link,
                    acquringType = SberAcquiringType.DEFAULT
                )
            )
            viewModel.hideBindCardError()
        }
        // The payment sheet starts once per order id; the handled id survives recreation and is
        // cleared once bindSPayData is null again.
        if (bindSPayData == null) handledSPayOrderId = null
        // Worked case: orderId "X" arrives while the handled id is null, so pay starts and "X" is
        // stored. A later recomposition with "X" fails takeIf and is skipped. After the data goes
        // null, the stored id resets, so a new "X" would launch again.
        bindSPayData?.takeIf { it.orderId != handledSPayOrderId }?.also { sPayModel ->
            handledSPayOrderId = sPayModel.orderId
            // The callback's `success` is a nullable Boolean, so there are three outcomes: true,
            // false, or null.
            sPayGateway.pay(
                payModel = sPayModel,
                context = requireActivity()
            ) { success, errorDescription ->
                if (success == true) {
                    viewModel.trackAddCard()
                } else if (success == false) {
                    // A missing description falls back to the default error text.
                    showErrorMessage(errorDescription ?: getString(AppStrings.defaultError))
                    viewModel.trackBindCardView()
                    viewModel.resetPromoState()
                } else {
                    // A null result only records the event, with no message and no promo reset.
                    viewModel.trackBindCardView()
                }
                // Runs after every outcome, so progress is hidden however the payment sheet ends.
                viewModel.hideProgress()
            }
        }
    }

    private fun showError(exception: Exception) {
        // A 406 from the backend is not shown as a snackbar. It is posted as a result for the
        // activity side to handle.
        if (exception is BackendException && exception.statusCode == 406) {
            sendResult("NO_CARD_BOUND_ERROR_KEY")
        } else if (exception is BackendException) {
            showErrorMessage(exception.text)
        } else {
            // `message` may be null, in which case `showErrorMessage` substitutes the default
            // error text.
            showErrorMessage(exception.message)
        }
        // Reached in every branch, so any error closes this screen.
        navigateBack()
    }

    // Delivers the result to the activity's fragment manager under the "PAYMENT_METHODS" request key.
    private fun sendResult(key: String, type: Any? = null) {
        // If the same request key is set again before a listener receives it, FragmentManager
        // keeps only the latest bundle. `bundleOf` accepts null but throws
        // `IllegalArgumentException` for value types a Bundle cannot hold, so every `type` passed
        // in must be a supported one.
        requireActivity().supportFragmentManager.setFragmentResult(
            "PAYMENT_METHODS", bundleOf(key to type)
        )
    }

    internal fun navigateBack() {
        // Progress is hidden first so no spinner is left showing after the screen is gone.
        viewModel.hideProgress()
        // The Boolean from `navigateUp` is ignored, so nothing else happens when there is no
        // destination to return to.
        findNavController().navigateUp()
    }

    private fun showErrorMessage(errorMessage: String?) {
        // A snackbar appears only if the hosting activity implements `SnackbarDisplay`; otherwise
        // the message is dropped.
        requireActivity().let {
            (it as? SnackbarDisplay)?.show(
                SnackbarMessage(SnackbarMessage.SnackbarType.ERROR, errorMessage ?: getString(AppStrings.defaultError))
            )
        }
    }

    /**
     * Public composable; `onConfirm` defaults to a no-op, and Cancel calls the same `onDismiss` as
     * tapping outside the dialog.
     */
    @Composable
    fun DeleteCardDialog(onDismiss: () -> Unit, onConfirm: () -> Unit = {}) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TextButton(
                        onClick = { onDismiss() },
                        modifier = Modifier.padding(end = 8.dp),
                    ) {
                        Text(text = stringResource(AppStrings.cancel))
                    }
                    TextButton(onClick = { onConfirm() }) {
                        Text(text = stringResource(AppStrings.delete))
                    }
                }
            },
            title = { Text(text = stringResource(AppStrings.deleteCardTitle)) },
            text = { Text(text = stringResource(AppStrings.deleteCardDescription)) },
            shape = RoundedCornerShape(20.dp),
            containerColor = AppTheme.colors.background.primary,
        )
    }

    @Composable
    private fun PaymentMethodsTopAppBar(isEditingMode: Boolean) {
        TopAppBar(
            title = stringResource(AppStrings.paymentMethodsTitle),
            onNavigationClick = OnBackHandler(this),
            actions = {
                // The edit toggle is hidden while the screen is in editing mode.
                if (!isEditingMode) {
                    // The label reads "done" while editing and "change" otherwise, and each click
                    // flips `isEditing`. Tests find it by the test tag string below.
                    Text(
                        text = stringResource(if (isEditing) AppStrings.done else AppStrings.change),
                        modifier = Modifier
                            .padding(end = 20.dp)
                            .clickable { isEditing = !isEditing }
                            .testTag("PaymentMethodTestTags.ButtonChange"),
                        color = AppTheme.colors.text.action,
                        style = AppTheme.typography.subtitle1
                    )
                }
            }
        )
    }
}
