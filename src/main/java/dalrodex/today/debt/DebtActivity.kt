/*
 * Shows the user's current debt and lets them pay it with a selected payment method. The debt text
 * comes either from the "DEBT" intent extra or from the view model's balance LiveData after
 * getUsersCurrentDebt. The priorityCard LiveData feeds bindPaymentMethod, which stores cardId and
 * cardNumber and switches between the pay button and the info block. The pay button reaches the
 * view model only once cardId is set, and payResult is rendered in a Compose pane. Bottom sheets
 * report back through the "PAYMENT_METHODS" fragment result, and the card-binding outcome arrives
 * through onActivityResult.
 */
package dalrodex.today.debt

import screen.analytics.Analytics
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.balance.result.LoadResult
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dagger.hilt.android.AndroidEntryPoint
import app.deeplinks.AnalyticsTracker
import app.designsystem.DebtInfo
import errors.ErrorNotifier
import helpers.dpToPx
import javax.inject.Inject
import payment.LoyaltyFeature
import payment.PaymentMethod
import app.error.ui.UserBalancePaymentResultPane
import app.ui.views.ActivityViewBindingProperty
import app.ui.views.setInvisible
import app.ui.views.setInvisibleIf
import app.ui.views.setOnClickAction
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import app.ui.views.toMeltaTec
import dalrodex.today.R
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.api.response.BaseResponse
import dalrodex.today.databinding.ActivityDebtBinding
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.PaymentScreenRouteType
import dalrodex.today.feature.paymentmethod.screen.ChoosePaymentMethodBottomSheet
import dalrodex.today.feature.promocode.PromoCodeBottomSheet
import dalrodex.today.feature.spasiboblockinfo.SyrovelBlockInfoBottomSheet
import app.binding.IconTextRowBinding
import app.binding.ImageGroupBinding
import dalrodex.today.sberacquiring.presentation.FailSberOperationActivity
import dalrodex.today.sberacquiring.presentation.SberAcquiringActivity
import dalrodex.today.feature.paymentmethod.model.SberAcquiringType
import dalrodex.today.garlavik.presentation.infodialog.GarlaVikInfoDialogFragment
import dalrodex.today.garlavik.presentation.addedcard.AddCardSuccessFragment
import dalrodex.today.garlavik.presentation.settings.GarlaVikSettingsDialogFragment

@AndroidEntryPoint
class DebtActivity : HiltDebtActivity() {

    /**
     * setupWindowInsets reads this binding before setContentView attaches its root.
     */
    private val binding by ActivityViewBindingProperty(this, ActivityDebtBinding::inflate)

    /**
     * Both row bindings are created on first use and wrap views of the inflated layout:
     * paymentButtons wraps headerPanel, and infoBlock wraps the whole root.
     */
    private val paymentButtons by lazy { binding.bindPaymentButtons() }
    private val infoBlock by lazy { binding.bindInfoBlock() }

    private val viewModel: DebtViewModel by viewModels()

    @Inject
    lateinit var deeplinkRouter: AnalyticsTracker
    /**
     * Written by bindPaymentMethod and onRestoreInstanceState; while cardId is null the pay
     * button's click does nothing.
     */
    private var cardId: String? = null
    private var cardNumber: String? = null

    @Inject
    lateinit var debtInfo: DebtInfo

    @Inject
    lateinit var analytics: Analytics

    /**
     * Observers are registered before loadDebtFromIntent may start a fetch, and the insets
     * listener is installed before the root is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindowInsets()
        setContentView(binding.root)
        analytics.trackAppeared()
        setupHeader()
        observeViewModel()
        loadDebtFromIntent()
        setupPayButton()
        registerBackHandler()
        registerFragmentListeners()
    }

    /**
     * The screen's title bar is footerPanel in this layout, and its start icon closes the screen
     * the same way as the back gesture.
     */
    private fun setupHeader() = with(binding.footerPanel) {
        label.text = getString(R.string.debt_title)
        iconStart.setOnClickAction { closeDebtScreen() }
    }

    /**
     * Shared by the header icon and the back callback, so both paths log the same event and then
     * finish.
     */
    private fun closeDebtScreen() {
        analytics.observeBackButton()
        finish()
    }

    /**
     * Null emissions of priorityCard, payResult and balance are skipped, leaving the last shown
     * state on screen.
     */
    private fun observeViewModel() = with(viewModel) {
        isLoading.observe(this@DebtActivity) { setLoading(it) }
        priorityCard.observe(this@DebtActivity) { cardInfo ->
            cardInfo?.let { showPriorityCard(it) }
        }
        payResult.observe(this@DebtActivity) { result ->
            result?.let { showPaymentResultPane(it) }
        }
        balance.observe(this@DebtActivity) { debt ->
            debt?.let { showDebt(it) }
        }
    }

    /**
     * The button is enabled first and then set again by bindPaymentMethod: a CARD source keeps it
     * enabled, while any other source type hides and disables it and shows the info block instead.
     */
    private fun showPriorityCard(priorityCard: PaymentMethod) {
        binding.actionButton.isEnabled = true
        bindPaymentMethod(
            id = priorityCard.id,
            number = priorityCard.title,
            type = priorityCard.cardType,
            imageUrl = priorityCard.icon + debtInfo.imageSuffix(),
            isPayButtonEnabled = priorityCard.sourceType == PaymentMethod.SourceType.CARD
        )
    }

    private fun ActivityDebtBinding.bindPaymentButtons(): IconTextRowBinding {
        return IconTextRowBinding.bind(headerPanel.root)
    }

    private fun bindPaymentRow(
        row: IconTextRowBinding,
        type: PaymentMethod.PaymentMethodType?,
        number: String?,
        imageUrl: String?,
        isPayButtonEnabled: Boolean?
    ) {
        // A false flag shows the raw title. A true or null flag formats the number with a
        // template, e.g. type S_PAY_TYPE uses sber_pay_card_format.
        row.titleText.text = if (isPayButtonEnabled == false) number else formatPaymentLabel(type, number)
        loadPaymentIcon(row, imageUrl)
    }

    private fun formatPaymentLabel(type: PaymentMethod.PaymentMethodType?, number: String?): String {
        val isSberPay = type in listOf(PaymentMethod.PaymentMethodType.S_PAY_TYPE)
        val template = if (isSberPay) R.string.sber_pay_card_format else R.string.card_number_format
        // The number is passed as the format argument, so a null number is formatted as null by
        // the template.
        return getString(template, number)
    }

    /**
     * Glide's request is tied to the row's context, and the loaded drawable becomes the start
     * compound drawable of the title at its intrinsic size.
     */
    private fun loadPaymentIcon(row: IconTextRowBinding, url: String?) {
        Glide.with(row.root.context)
            .load(url)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    row.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)
                }
                // A failed load keeps whatever start drawable the row already had; a cleared one
                // detaches the loaded drawable and shows the placeholder, if any.
                override fun onLoadCleared(placeholder: Drawable?) =
                    row.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(placeholder, null, null, null)
                override fun onLoadFailed(errorDrawable: Drawable?) = Unit
            })
    }

    /**
     * One listener on the "PAYMENT_METHODS" request key, bound to this activity's lifecycle. The
     * when checks keys top to bottom, so a bundle holding several keys acts only on the first
     * listed; a bundle with none of them is ignored.
     */
    private fun registerFragmentListeners() {
        supportFragmentManager.setFragmentResultListener("PAYMENT_METHODS", this) { _, bundle ->
            when {
                bundle.containsKey("PROMOCODE_SCREEN_KEY") -> {
                    PromoCodeBottomSheet.newInstance(FlowScreenType.PAY_OFF_DEBT.value, null)
                        .show(supportFragmentManager, "PromoCodeBottomSheet")
                }
                bundle.containsKey("SYROVEL_INFO_DIALOG_KEY") -> {
                    GarlaVikInfoDialogFragment.newInstance(FlowScreenTypeForPayment.PAY_OFF_DEBT)
                        .show(supportFragmentManager, "GarlaVikInfoDialogFragment")
                }
                bundle.containsKey("SYROVEL_SETTINGS_DIALOG_KEY") -> {
                    // The offer id is read from the launching intent and is null when
                    // "EXTRA_OFFER" was not supplied.
                    GarlaVikSettingsDialogFragment.newInstance(
                        flow = FlowScreenType.PAY_OFF_DEBT,
                        offerId = intent.getStringExtra("EXTRA_OFFER")
                    ).show(supportFragmentManager, "GarlaVikSettingsDialogFragment")
                }
                bundle.containsKey("SYROVEL_BLOCK_INFO_DIALOG_KEY") -> {
                    // From API 33, the typed getParcelable is used, and earlier versions use the
                    // untyped call with a safe cast. A missing or mismatched value gives null, and
                    // then no sheet is shown.
                    val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable(
                            "SYROVEL_BLOCK_INFO_DIALOG_KEY",
                            LoyaltyFeature.LoyaltyDetails::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable("SYROVEL_BLOCK_INFO_DIALOG_KEY") as? LoyaltyFeature.LoyaltyDetails
                    }
                    info?.let {
                        SyrovelBlockInfoBottomSheet.newInstance(it.toMeltaTec())
                            .show(supportFragmentManager, "SYROVEL_BLOCK_INFO_BOTTOM_SHEET_TAG")
                    }
                }
                bundle.containsKey("BIND_CARD_RESULT_KEY") -> {
                    // A missing string is passed on as an empty string through orEmpty.
                    SberAcquiringActivity.start(
                        bundle.getString("BIND_CARD_RESULT_KEY").orEmpty(),
                        getString(R.string.bind_card_title),
                        this
                    )
                }
                bundle.containsKey("SYROVEL_DEEPLINK_KEY") -> {
                    // A null deeplink value is ignored.
                    bundle.getString("SYROVEL_DEEPLINK_KEY")?.let { deeplinkRouter.handleDeeplink(this, it) }
                }
            }
        }
    }

    /**
     * The layout is drawn edge to edge with auto bar styles, and the IME insets are applied by
     * hand as margins.
     */
    private fun setupWindowInsets() = with(binding) {
        ViewGroupCompat.installCompatInsetsDispatch(root)
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0))

        // The footer's top margin tracks the IME top inset. The button's bottom margin is 20dp
        // plus the IME bottom inset, e.g. density 2 and a 300px keyboard give 40 + 300 = 340px.
        // The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

            footerPanel.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = imeInsets.top
            }

            actionButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = 20.dpToPx(this@DebtActivity) + imeInsets.bottom
            }
            insets
        }
    }

    private fun setLoading(isLoading: Boolean) {
        // GONE rather than invisible, so the bar takes no space while hidden.
        binding.loadingBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Each new result replaces the whole Compose content. The composition is disposed when the
     * view detaches from the window or is released from a pool.
     */
    private fun showPaymentResultPane(result: LoadResult) {
        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                val failure = result as? LoadResult.Failure
                // A failure is also reported through ErrorNotifier, with the error's code, text
                // and message wrapped in a BaseResponse whose first flag is false.
                failure?.let { ErrorNotifier.show(BaseResponse(false, it.error.code, it.error.text, it.error.message), this@DebtActivity) }

                // The pane's callback swaps the content for the composable in DebtComposables
                // after a failure and closes the screen after any other result.
                UserBalancePaymentResultPane(result) {
                    if (failure != null) {
                        setContent(DebtComposables.`lambda$1505204455`)
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * The failure screen opens only when at least one of title and subtitle is present; when both
     * are null, nothing is shown.
     */
    private fun handleSberFailure(data: Intent?) {
        val title = data?.getStringExtra("EXTRA_FAIL_TITLE")
        val subtitle = data?.getStringExtra("EXTRA_FAIL_SUBTITLE")
        if (title != null || subtitle != null) {
            FailSberOperationActivity.start(title, subtitle, true, this, FlowScreenType.PAY_OFF_DEBT)
        }
    }

    private fun setupPayButton() = with(binding.actionButton) {
        setOnClickAction {
            // The view model is called only once a payment method has been bound or restored from
            // saved state.
            if (cardId != null) {
                analytics.trackBackClick()
                viewModel.onActionButtonClick()
            }
        }
    }

    /**
     * The sheet's fragment tag "PAYMENT_METHODS" is the same string as the fragment result request
     * key handled in registerFragmentListeners.
     */
    private fun setupChangeMethodButton() {
        paymentButtons.containerLayout.setOnClickAction {
            analytics.trackClose()
            ChoosePaymentMethodBottomSheet.newInstance(
                PaymentScreenRouteType.DEBT,
                FlowScreenTypeForPayment.PAY_OFF_DEBT
            ).show(supportFragmentManager, "PAYMENT_METHODS")
        }
    }

    private fun loadDebtFromIntent() {
        // The presence of the key decides, not its value: createIntentWithDebt with a null debt
        // still skips the fetch and shows null text.
        if (intent.hasExtra("DEBT")) {
            showDebt(intent.getStringExtra("DEBT"))
        } else {
            viewModel.getUsersCurrentDebt()
        }
    }

    /**
     * The same string fills the status text and is the format argument of the pay button label,
     * e.g. a debt "1 500" appears in both.
     */
    private fun showDebt(debt: String?) = with(binding) {
        statusText.text = debt
        actionButton.text = getString(R.string.pay_debt_button_format, debt)
    }

    private fun registerBackHandler(): OnBackPressedCallback {
        return onBackPressedDispatcher.addCallback(this) { closeDebtScreen() }
    }

    /**
     * The payment row is filled and made visible. Then one flag drives the rest: false shows the
     * info block and hides and disables the button, true hides the block and enables the button,
     * and null hides the block and leaves the button visible but disabled.
     */
    fun bindPaymentMethod(
        id: String?,
        number: String?,
        type: PaymentMethod.PaymentMethodType?,
        imageUrl: String?,
        isPayButtonEnabled: Boolean?
    ) {
        // These are stored before the views change, so onSaveInstanceState and the pay click
        // always see the last bound method.
        cardId = id
        cardNumber = number

        paymentButtons.containerLayout.setInvisible()
        bindPaymentRow(paymentButtons, type, number, imageUrl, isPayButtonEnabled)
        paymentButtons.leadingIcon.setVisible()
        paymentButtons.containerLayout.setVisible()

        infoBlock.contentGroup.setVisibleIf(isPayButtonEnabled == false)
        binding.actionButton.apply {
            setInvisibleIf(isPayButtonEnabled == false)
            isEnabled = isPayButtonEnabled == true
        }
    }

    /**
     * Each value is overwritten only when its key exists. onSaveInstanceState always writes both
     * keys, even as null, so a restored null clears any earlier value.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState.containsKey("CARD_ID")) {
            cardId = savedInstanceState.getString("CARD_ID")
        }
        if (savedInstanceState.containsKey("CARD_NUMBER")) {
            cardNumber = savedInstanceState.getString("CARD_NUMBER")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("CARD_ID", cardId)
        outState.putString("CARD_NUMBER", cardNumber)
    }

    /**
     * The change-method click listener is set again on every start and replaces the previous one.
     */
    override fun onStart() {
        super.onStart()
        setupChangeMethodButton()
    }

    /**
     * The info block wraps the root view, so its contentGroup is looked up across the whole
     * layout.
     */
    private fun ActivityDebtBinding.bindInfoBlock(): ImageGroupBinding {
        return ImageGroupBinding.bind(root)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result of the Sber acquiring flow: 1435 is success, 1436 is failure
            1434 -> {
                // Any open ChoosePaymentMethodBottomSheet is removed first, whatever the result
                // code, so the outcome is not shown under it.
                supportFragmentManager.fragments
                    .find { it is ChoosePaymentMethodBottomSheet }
                    ?.let { sheet ->
                        supportFragmentManager.beginTransaction().apply {
                            remove(sheet)
                            commit()
                        }
                    }
                when (resultCode) {
                    // The success fragment receives the SberAcquiringType from the result extra; a
                    // null data intent or a missing extra passes null.
                    1435 -> {
                        supportFragmentManager.beginTransaction().apply {
                            add(
                                R.id.fragmentContainer,
                                AddCardSuccessFragment.newInstance(
                                    FlowScreenType.PAY_OFF_DEBT,
                                    data?.let {
                                        // From API 33, the typed getSerializableExtra is used, and
                                        // older versions cast the untyped result safely.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                            it.getSerializableExtra("EXTRA_SBER_TYPE", SberAcquiringType::class.java)
                                        } else {
                                            @Suppress("DEPRECATION")
                                            it.getSerializableExtra("EXTRA_SBER_TYPE") as? SberAcquiringType
                                        }
                                    }
                                )
                            )
                            commit()
                        }
                    }
                    1436 -> {
                        handleSberFailure(data)
                    }
                }
            }
        }
    }

    /**
     * createIntent starts the screen without a debt, so it fetches one. createIntentWithDebt adds
     * the "DEBT" extra so that loadDebtFromIntent skips the fetch.
     */
    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, DebtActivity::class.java)
        }

        fun createIntentWithDebt(context: Context, debt: String?): Intent {
            return createIntent(context).putExtra("DEBT", debt)
        }
    }
}
