/*
 * Runs a screen for buying bonus packs. The view model supplies a loading flag, the priority
 * payment card, the pack list and a payment result, and the activity draws them into a horizontal
 * list, a card row, an action button and a Compose result pane. The action button asks for
 * confirmation with the masked card number, then passes the card id and the adapter's selected
 * pack back to the view model. The card row opens a payment method sheet whose fragment results
 * open promo code, loyalty info and settings dialogs, a card binding form or a deeplink. The
 * add-card flow reports back through onActivityResult.
 */
package dalrodex.today.bonus.presentation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics3.CardBindAnalytics
import app.balance.result.LoadResult
import app.tariff.BonusAdapter
import app.card2.PriorityCard
import app.bonus.model.BonusItem
import app.helpers.StatusTextFormatter
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import app.deeplinks.AnalyticsTracker
import errors.ErrorNotifier
import javax.inject.Inject
import payment.LoyaltyFeature
import app.error.ui.UserBalancePaymentResultPane
import screen.analytics.BonusPresenter
import app.ui.views.ActivityViewBindingProperty
import app.ui.views.setGone
import app.ui.views.setInvisible
import app.ui.views.setInvisibleIf
import app.ui.views.setOnClickAction
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import app.ui.views.toMeltaTec
import dalrodex.today.R
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.api.response.BaseResponse
import dalrodex.today.databinding.ActivityBonusBinding
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.SberAcquiringType
import dalrodex.today.feature.velrario.VelraRioBottomSheet
import dalrodex.today.garlavik.presentation.addedcard.AddCardSuccessFragment
import dalrodex.today.garlavik.presentation.infodialog.GarlaVikInfoDialogFragment
import dalrodex.today.garlavik.presentation.settings.GarlaVikSettingsDialogFragment
import dalrodex.today.feature.paymentmethod.model.PaymentScreenRouteType
import dalrodex.today.feature.paymentmethod.screen.ChoosePaymentMethodBottomSheet
import dalrodex.today.feature.promocode.PromoCodeBottomSheet
import app.binding.IconTextRowBinding
import app.binding.ImageGroupBinding
import dalrodex.today.feature.spasiboblockinfo.SyrovelBlockInfoBottomSheet
import dalrodex.today.sberacquiring.presentation.FailSberOperationActivity
import dalrodex.today.sberacquiring.presentation.SberAcquiringActivity

@AndroidEntryPoint
class BonusActivity : Hilt_BonusActivity() {
    @Inject
    lateinit var deeplinkHandler: AnalyticsTracker

    @Inject
    lateinit var bonusPresenter: BonusPresenter

    @Inject
    lateinit var flowAnalytics: CardBindAnalytics

    /**
     * Inflated from ActivityBonusBinding::inflate; its root becomes the content view in onCreate,
     * and every later view lookup goes through it.
     */
    private val binding by ActivityViewBindingProperty(this, ActivityBonusBinding::inflate)

    /**
     * Lazy, so the card row binding is created on first use, after the layout exists.
     */
    private val cardBlock by lazy { IconTextRowBinding.bind(binding.cardContainer.root) }

    /**
     * Bound to the whole activity root, so its views are looked up among the screen's own layout
     * rather than a nested include.
     */
    private val promoBlock by lazy { ImageGroupBinding.bind(binding.root) }

    /**
     * Scoped to the activity, so loaded state survives configuration changes while the views are
     * rebuilt.
     */
    private val viewModel by viewModels<BonusViewModel>()

    /**
     * Both values are set only in onPriorityCardChanged and stay null until a card arrives; while
     * cardNumber is null the action button shows no dialog.
     */
    private var cardId: String? = null
    private var cardNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The insets listener is attached to the root before setContentView, so the first inset
        // dispatch already adjusts the toolbar and button margins.
        setupEdgeToEdge()
        setContentView(binding.root)
        bonusPresenter.trackAppeared()
        setupToolbar()
        registerBackHandler()
        observeViewModel()
        // Listeners use this activity as lifecycle owner, so results are held until it is started
        // and are dropped when it is destroyed.
        registerPaymentMethodsListener()
        registerPromoCodeListeners()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so packs reload after returning from the card binding, acquiring or
        // failure screens.
        viewModel.onLoadBonusPacks()
        // setOnClickAction replaces the earlier listener, so repeating this on each start leaves
        // one handler.
        setupPaymentMethodButton()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null values are stored too; the key then exists and restores as null.
        outState.putString(EXTRA_CARD_ID, cardId)
        outState.putString(EXTRA_CARD_NUMBER, cardNumber)
    }

    /**
     * Called after onStart, so values here overwrite any that a priority card emission delivered
     * during start.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState.containsKey(EXTRA_CARD_ID)) {
            cardId = savedInstanceState.getString(EXTRA_CARD_ID)
        }
        if (savedInstanceState.containsKey(EXTRA_CARD_NUMBER)) {
            cardNumber = savedInstanceState.getString(EXTRA_CARD_NUMBER)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The payment method sheet is removed first so the success fragment or the failure screen
        // is not left beneath it.
        if (requestCode == REQUEST_CODE_ADD_CARD_FLOW) {
            val fm = supportFragmentManager
            fm.fragments.firstOrNull { it is ChoosePaymentMethodBottomSheet }?.let { f ->
                fm.beginTransaction().remove(f).commit()
            }
            when (resultCode){
                // The acquiring type comes from the result extras; with no data, or an extra of
                // another type, the fragment gets null.
                RESULT_CODE_ADD_CARD_SUCCESS -> {
                    supportFragmentManager.beginTransaction()
                        .add(
                            R.id.container,
                            AddCardSuccessFragment.newInstance(
                                FlowScreenType.BONUS_PURCHASE,
                                data?.let {
                                    // API 33 and up use the typed lookup; older versions use the
                                    // untyped call and a safe cast.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializableExtra(EXTRA_SBER_TYPE, SberAcquiringType::class.java)
                                    else it.getSerializableExtra(EXTRA_SBER_TYPE) as? SberAcquiringType
                                }
                            )
                        )
                        .commit()
                    flowAnalytics.cardBindSuccess(FlowScreenType.BONUS_PURCHASE.value)
                }
                // Any other result code for this request is ignored.
                RESULT_CODE_ADD_CARD_FAILURE -> handleAddCardFailure(data)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun registerPaymentMethodsListener() {
        // The key equals the tag the payment method sheet is shown with. Branches are checked in
        // order and only the first key found acts, so a bundle carrying several keys opens one
        // screen; a bundle with none of them does nothing.
        supportFragmentManager.setFragmentResultListener(PAYMENT_METHODS_RESULT_KEY, this) { _, bundle ->
            val activity = this
            when {
                bundle.containsKey(PROMOCODE_SCREEN_KEY) -> {
                    PromoCodeBottomSheet.newInstance(FlowScreenType.BONUS_PURCHASE.value, null)
                        .show(activity.supportFragmentManager, PROMOCODE_BOTTOM_SHEET_TAG)
                }

                bundle.containsKey(SYROVEL_INFO_DIALOG_KEY) -> {
                    GarlaVikInfoDialogFragment
                        .newInstance(FlowScreenTypeForPayment.BONUS_PURCHASE)
                        .show(
                            activity.supportFragmentManager,
                            GarlaVikInfoDialogFragment::class.java.simpleName
                        )
                }

                bundle.containsKey(SYROVEL_SETTINGS_DIALOG_KEY) -> {
                    // launch adds no extras, so on that path offerId is null.
                    val offerId = activity.intent.getStringExtra(EXTRA_OFFER)
                    GarlaVikSettingsDialogFragment.newInstance(
                        flow = FlowScreenType.BONUS_PURCHASE,
                        offerId = offerId
                    ).show(
                        activity.supportFragmentManager,
                        GarlaVikSettingsDialogFragment::class.java.simpleName
                    )
                }

                bundle.containsKey(SYROVEL_BLOCK_INFO_DIALOG_KEY) -> {
                    // A missing or mistyped parcelable yields null and no sheet is shown.
                    val details = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable(
                            SYROVEL_BLOCK_INFO_DIALOG_KEY,
                            LoyaltyFeature.LoyaltyDetails::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable(SYROVEL_BLOCK_INFO_DIALOG_KEY) as? LoyaltyFeature.LoyaltyDetails
                    }
                    details?.let {
                        SyrovelBlockInfoBottomSheet.newInstance(it.toMeltaTec())
                            .show(
                                activity.supportFragmentManager,
                                SYROVEL_BLOCK_INFO_BOTTOM_SHEET_TAG
                            )
                    }
                }

                bundle.containsKey(BIND_CARD_RESULT_KEY) -> {
                    // A missing form URL is passed on as an empty string.
                    val formUrl = bundle.getString(BIND_CARD_RESULT_KEY)
                    SberAcquiringActivity.start(
                        url = formUrl.orEmpty(),
                        title = activity.getString(R.string.bind_card_title),
                        activity = activity
                    )
                }
                bundle.containsKey(SYROVEL_DEEPLINK_KEY) -> {
                    val link = bundle.getString(SYROVEL_DEEPLINK_KEY)
                    // A null link is ignored.
                    link?.let { activity.deeplinkHandler.handleDeeplink(activity, it) }
                }
            }
        }
    }

    private fun registerPromoCodeListeners() {
        // Forwards the promo code sheet's flow, order, id and code to a new sheet, falling back to
        // the UNDEFINED flow value when no flow is given.
        supportFragmentManager.setFragmentResultListener("PromoCodeBottomSheet.velraRio", this) { _, data ->
            VelraRioBottomSheet.create(
                flow = data.getString("PromoCodeBottomSheet.Flow") ?: FlowScreenType.UNDEFINED.value,
                orderId = data.getString("PromoCodeBottomSheet.OrderId"),
                promoCodeId = data.getString("PromoCodeBottomSheet.Id"),
                code = data.getString("PromoCodeBottomSheet.Code"),
                showSuccessHeader = false
            ).show(supportFragmentManager, "VelraRioBottomSheet")
        }
        // Uses the entered value as the promo code id, with no order or code and with the success
        // header shown.
        supportFragmentManager.setFragmentResultListener("PromoCodeBottomSheet.velraRioInput", this) { _, data ->
            VelraRioBottomSheet.create(
                flow = FlowScreenType.UNDEFINED.value,
                orderId = null,
                promoCodeId = data.getString("PromoCodeBottomSheet.velraRioInput"),
                code = null,
                showSuccessHeader = true
            ).show(supportFragmentManager, "PromoCodeBottomSheet")
        }
    }

    private fun observeViewModel() {
        viewModel.isLoading.observe(this) { updateLoading(it) }
        // Null cards and null payment results are skipped, so a reset to null leaves the last card
        // and pane in place.
        viewModel.priorityCard.observe(this) { card -> if (card != null) onPriorityCardChanged(card) }
        viewModel.bonuses.observe(this) { showBonuses(it) }
        viewModel.paymentResult.observe(this) { result -> if (result != null) showPaymentResultPane(result) }
    }

    private fun updateLoading(isLoading: Boolean) {
        with(binding) {
            // Loading only takes over the screen while the content is hidden. Example: content
            // visible and isLoading true does nothing, so the reload in onStart does not flash the
            // progress bar; isLoading false always hides progress and shows content.
            if (contentLayout.visibility == View.VISIBLE || !isLoading) {
                if (!isLoading) {
                    progressBar.setGone()
                    contentLayout.setVisible()
                }
            } else {
                progressBar.setVisible()
                actionButton.setGone()
                promoBlock.contentGroup.setGone()
            }
        }
    }

    /**
     * A null or empty list changes nothing and keeps the previous adapter. Each non-empty emission
     * builds a new adapter and layout manager.
     */
    private fun showBonuses(bonuses: List<BonusItem>?) = bonuses?.let {
        if (it.isNotEmpty()) {
            val adapter = BonusAdapter(this, it)
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(this@BonusActivity, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
            }
            // The button label starts from the first pack without scrolling; setupBonusList then
            // rebinds the button to the new adapter so confirmation reads its selection.
            bindBonusItem(it[0], 0, false)
            setupBonusList(adapter)
        }
    }

    private fun showPaymentResultPane(result: LoadResult) {
        // The composition is disposed when the view tree's lifecycle is destroyed. Each new result
        // replaces the previous content.
        val composeView = binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        composeView.setContent {
            // A failure's code, text and message are wrapped in a BaseResponse with success false
            // for the error notifier.
            val failure = result as? LoadResult.Failure
            if (failure != null) {
                ErrorNotifier.show(BaseResponse(false, failure.error.code, failure.error.text, failure.error.message), this@BonusActivity)
            }

            UserBalancePaymentResultPane(result) {
                // Closing after a failure clears the pane with an empty Box and keeps the screen
                // open; closing after any other result finishes the activity.
                if (failure != null) {
                    composeView.setContent {
                        Box(Modifier.fillMaxSize())
                    }
                } else {
                    finish()
                }
            }
        }
    }

    private fun handleAddCardFailure(data: Intent?) {
        // The decline is tracked even without data; the failure screen with retry opens only when
        // both title and subtitle extras are present.
        flowAnalytics.cardBindDeclined(FlowScreenType.BONUS_PURCHASE.value)
        data?.let {
            val title = it.getStringExtra("EXTRA_FAIL_TITLE")
            val text = it.getStringExtra("EXTRA_FAIL_SUBTITLE")
            if (title != null && text != null) {
                FailSberOperationActivity.start(
                    title = title,
                    subtitle = text,
                    withTryAgain = true,
                    activity = this,
                    flow = FlowScreenType.BONUS_PURCHASE
                )
            }
        }
    }

    private fun setupBonusList(adapter: BonusAdapter) {
        // Nothing happens until a card number is known.
        binding.actionButton.setOnClickAction {
            bonusPresenter.trackBackClick()
            val number = cardNumber
            if (number != null) {
                // Confirmation shows only the last four digits of the card
                val dialog = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.bonus_purchase_confirm_title))
                    .setMessage(
                        getString(
                            R.string.bonus_purchase_confirm_message,
                            "**" + number.substring(number.length - 4)
                        )
                    )
                    .setPositiveButton(getString(R.string.bonus_purchase_confirm_positive)) { dialog, _ ->
                        viewModel.onBonusDialogClicked(cardId, adapter.getSelectedItem())
                        dialog.dismiss()
                    }
                    .setNegativeButton(getString(R.string.bonus_purchase_confirm_negative)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                // Attached before show() so it runs once the dialog's buttons exist.
                dialog.setOnShowListener(
                    DialogButtonColorListener(R.color.dialog_positive_button, null, dialog, this)
                )
                dialog.show()
            }
        }
    }

    fun bindBonusItem(bonus: BonusItem, position: Int, animate: Boolean) {
        // The label embeds the pack's price, formatted with its divider and currency.
        binding.actionButton.text = getString(
            R.string.bonus_purchase_screen_action_button_text,
            StatusTextFormatter.format(bonus.price, bonus.divider, bonus.currency)
        )
        // Scrolling to the position happens only when animate is true; the initial call from
        // showBonuses passes false.
        if (animate) {
            binding.recyclerView.smoothScrollToPosition(position)
        }
    }

    /**
     * Returns the action button, or null when no card is given.
     */
    fun onPriorityCardChanged(priorityCard: PriorityCard?): MaterialButton? =
        priorityCard?.let {
            cardId = it.id
            cardNumber = it.number
            // The row is hidden while text and logo are filled, then shown.
            cardBlock.containerLayout.setInvisible()
            fillCardBlock(cardBlock, it.uiText, it.imageUrl)
            cardBlock.titleText.setVisible()
            cardBlock.containerLayout.setVisible()
            // Example: pay enabled shows and enables the button and hides the promo group; pay
            // disabled shows the promo group and makes the button invisible, keeping its space,
            // and disabled.
            promoBlock.contentGroup.setVisibleIf(!it.isPayButtonEnabled)
            binding.actionButton.also { actionButton ->
                actionButton.setInvisibleIf(!it.isPayButtonEnabled)
                actionButton.isEnabled = it.isPayButtonEnabled
            }
        }

    private fun setupPaymentMethodButton() {
        cardBlock.containerLayout.setOnClickAction {
            bonusPresenter.trackClose()
            // The sheet's tag matches the result key listened for in
            // registerPaymentMethodsListener; onActivityResult finds it by type to remove it.
            ChoosePaymentMethodBottomSheet.newInstance(
                requestSource = PaymentScreenRouteType.BALANCE,
                flowScreenType = FlowScreenTypeForPayment.BONUS_PURCHASE
            ).show(supportFragmentManager, PAYMENT_METHODS_RESULT_KEY)
        }
    }

    /**
     * The card's uiText fills the value text; the logo goes through Glide into a compound drawable
     * target built on the same row.
     */
    private fun fillCardBlock(cardBlock: IconTextRowBinding, number: String, logoUrl: String?) {
        cardBlock.valueText.text = number
        Glide.with(cardBlock.root.context)
            .load(logoUrl)
            .into(CompoundDrawableTarget(cardBlock))
    }

    private fun setupEdgeToEdge() = with(binding) {
        enableEdgeToEdge(
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        // Margins are reset on every inset dispatch, and the insets are returned unconsumed so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            toolbarBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = bars.top
            }

            actionButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = bars.bottom
            }
            insets
        }
    }

    /**
     * The back press and the toolbar icon both go through exitScreen, so each exit is tracked the
     * same way before finishing.
     */
    private fun registerBackHandler() = onBackPressedDispatcher.addCallback(this) {
        exitScreen()
    }

    private fun exitScreen() {
        bonusPresenter.observeBackButton()
        finish()
    }

    private fun setupToolbar() = with(binding.toolbarBinding) {
        iconStart.setOnClickListener { exitScreen() }
        label.text = getString(R.string.mepr_basket_content_bonus_title)
    }

    companion object {
        private const val EXTRA_CARD_ID = "CARD_ID"
        private const val EXTRA_CARD_NUMBER = "CARD_NUMBER"

        /**
         * onActivityResult acts only on this request code and on the two result codes that follow.
         */
        private const val REQUEST_CODE_ADD_CARD_FLOW = 1434
        private const val RESULT_CODE_ADD_CARD_SUCCESS = 1435
        private const val RESULT_CODE_ADD_CARD_FAILURE = 1436

        private const val EXTRA_SBER_TYPE = "EXTRA_SBER_TYPE"
        private const val EXTRA_OFFER = "EXTRA_OFFER"
        private const val PAYMENT_METHODS_RESULT_KEY = "PAYMENT_METHODS"
        private const val PROMOCODE_SCREEN_KEY = "PROMOCODE_SCREEN_KEY"
        private const val PROMOCODE_BOTTOM_SHEET_TAG = "PromoCodeBottomSheet"
        private const val SYROVEL_INFO_DIALOG_KEY = "SYROVEL_INFO_DIALOG_KEY"
        private const val SYROVEL_SETTINGS_DIALOG_KEY = "SYROVEL_SETTINGS_DIALOG_KEY"
        private const val SYROVEL_BLOCK_INFO_DIALOG_KEY = "SYROVEL_BLOCK_INFO_DIALOG_KEY"
        private const val SYROVEL_BLOCK_INFO_BOTTOM_SHEET_TAG = "SYROVEL_BLOCK_INFO_BOTTOM_SHEET_TAG"
        private const val BIND_CARD_RESULT_KEY = "BIND_CARD_RESULT_KEY"
        private const val SYROVEL_DEEPLINK_KEY = "SYROVEL_DEEPLINK_KEY"

        /**
         * Starts the screen with no extras.
         */
        fun launch(context: Context) {
            Intent(
                context,
                BonusActivity::class.java
            ).let(context::startActivity)
        }
    }
}
