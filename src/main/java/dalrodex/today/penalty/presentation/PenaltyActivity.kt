/*
 * Hosts the penalty screens. On creation it shows the detail of one penalty when the starting
 * intent carries an id, and the penalty list otherwise. It then routes fragment results posted
 * under PAYMENT_METHODS to a bottom sheet, dialog, card-binding screen or deep-link handler,
 * chosen by which key the result bundle contains. Card-binding outcomes come back through
 * onActivityResult, which removes the payment-method sheet and either adds the success fragment or
 * hands over to handleFailResult, logging analytics either way.
 */
package dalrodex.today.penalty.presentation

import app.analytics3.CardBindAnalytics
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import app.deeplinks.AnalyticsTracker
import javax.inject.Inject
import payment.LoyaltyFeature
import app.ui.views.ActivityViewBindingProperty
import app.ui.views.addFragment
import app.ui.views.toMeltaTec
import dalrodex.today.R
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.garlavik.presentation.infodialog.GarlaVikInfoDialogFragment
import dalrodex.today.garlavik.presentation.settings.GarlaVikSettingsDialogFragment
import dalrodex.today.databinding.ActivityPenaltyBinding
import dalrodex.today.feature.paymentmethod.screen.ChoosePaymentMethodBottomSheet
import dalrodex.today.feature.promocode.PromoCodeBottomSheet
import dalrodex.today.feature.spasiboblockinfo.SyrovelBlockInfoBottomSheet
import dalrodex.today.penalty.presentation.detail.PenaltyDetailFragment
import dalrodex.today.penalty.presentation.main.PenaltyFragment
import dalrodex.today.sberacquiring.presentation.FailSberOperationActivity
import dalrodex.today.sberacquiring.presentation.SberAcquiringActivity
import dalrodex.today.feature.paymentmethod.model.SberAcquiringType
import dalrodex.today.garlavik.presentation.addedcard.AddCardSuccessFragment

/**
 * Экран с наложенным штрафом.
 */
internal class PenaltyActivity : BasePenaltyActivity() {

    private val binding by ActivityViewBindingProperty(this, ActivityPenaltyBinding::inflate)
    /**
     * Read only in the card-binding result paths. Being lateinit, reading it before injection
     * throws.
     */
    @Inject
    lateinit var analytics: CardBindAnalytics

    /**
     * Receives the deep-link strings sent under SYROVEL_DEEPLINK_KEY.
     */
    @Inject
    lateinit var deepLinkRouter: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewCompat.requestApplyInsets(binding.root)
        // Both bars get light styling with a scrim and dark scrim of 0, which is a fully
        // transparent color, so content draws behind them.
        enableEdgeToEdge(
            SystemBarStyle.light(0, 0),
            SystemBarStyle.light(0, 0)
        )
        setContentView(binding.root)
        // An id extra selects the detail screen, and a missing or null id falls back to the list.
        // For example, start(context) shows the list, while start(context, "42") shows the detail
        // for id 42.
        intent.getStringExtra("id")?.let {
            addFragment(PenaltyDetailFragment.newInstance(it))
        } ?: showPenaltyList()
        // The listener is tied to this activity's lifecycle, so it delivers results only while the
        // activity is at least started.
        setupPaymentResultListener()
    }

    /**
     * Показать список штрафов.
     */
    private fun showPenaltyList() {
        addFragment(PenaltyFragment.createInstance())
    }

    private fun setupPaymentResultListener() {
        supportFragmentManager.setFragmentResultListener("PAYMENT_METHODS", this) { _, result ->
            when {
                // Keys are tested in this order and only the first match runs. A bundle holding
                // both PROMOCODE_SCREEN_KEY and SYROVEL_DEEPLINK_KEY opens only the promo code
                // sheet, and a bundle with none of the keys does nothing.
                result.containsKey("PROMOCODE_SCREEN_KEY") -> {
                    val promoCodeDialog = PromoCodeBottomSheet.newInstance(
                        flow = FlowScreenType.PENALTY.value,
                        orderId = null
                    )
                    promoCodeDialog.show(supportFragmentManager, "PromoCodeBottomSheet")
                }

                result.containsKey("SYROVEL_INFO_DIALOG_KEY") -> {
                    val garlaVikInfoDialog =
                        GarlaVikInfoDialogFragment.newInstance(FlowScreenTypeForPayment.PENALTY)
                    garlaVikInfoDialog.show(
                        supportFragmentManager,
                        "GarlaVikInfoDialogFragment"
                    )
                }

                result.containsKey("SYROVEL_SETTINGS_DIALOG_KEY") -> {
                    // The offer id comes from the activity's starting intent, not from the result
                    // bundle, and may be null.
                    val offer = intent.getStringExtra("EXTRA_OFFER")
                    val garlaVikSettingsDialog = GarlaVikSettingsDialogFragment.newInstance(
                        flow = FlowScreenType.PENALTY,
                        offerId = offer
                    )
                    garlaVikSettingsDialog.show(
                        supportFragmentManager,
                        "GarlaVikSettingsDialogFragment"
                    )
                }

                result.containsKey("SYROVEL_BLOCK_INFO_DIALOG_KEY") -> {
                    // API 33 and later use the typed getParcelable, while older versions read the
                    // value untyped and cast it. A missing value or one of another type gives
                    // null, and then no sheet is shown.
                    val loyaltyDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getParcelable(
                            "SYROVEL_BLOCK_INFO_DIALOG_KEY",
                            LoyaltyFeature.LoyaltyDetails::class.java
                        )
                    } else {
                        result.getParcelable<Parcelable>("SYROVEL_BLOCK_INFO_DIALOG_KEY") as? LoyaltyFeature.LoyaltyDetails
                    }
                    loyaltyDetails?.let {
                        val syrovelBlockInfoDialog =
                            SyrovelBlockInfoBottomSheet.newInstance(it.toMeltaTec())
                        syrovelBlockInfoDialog.show(
                            supportFragmentManager,
                            "SYROVEL_BLOCK_INFO_BOTTOM_SHEET_TAG"
                        )
                    }
                }

                // A null string is passed on as an empty one, together with the bind_card_title
                // text.
                result.containsKey("BIND_CARD_RESULT_KEY") -> SberAcquiringActivity.start(
                    result.getString("BIND_CARD_RESULT_KEY").orEmpty(), getString(R.string.bind_card_title), this@PenaltyActivity
                )

                result.containsKey("SYROVEL_DEEPLINK_KEY") -> {
                    // Nothing happens when the key maps to a null string.
                    result.getString("SYROVEL_DEEPLINK_KEY")?.let { deepLinkRouter.handleDeeplink(this, it) }
                }
            }
        }
    }

    /**
     * Обработка результата привязки карты.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // For request code 1434, the first ChoosePaymentMethodBottomSheet found is removed
            // whatever the result code. Other request codes get no handling beyond the superclass
            // call.
            1434 -> {
                supportFragmentManager.fragments.firstOrNull { it is ChoosePaymentMethodBottomSheet }
                    ?.let { fragment ->
                        supportFragmentManager.beginTransaction()
                            .remove(fragment)
                            .commit()
                    }
                // Result codes other than 1435 and 1436 only remove the sheet.
                when (resultCode) {
                    1435 -> {
                        // The success fragment is added on top of whatever fragmentContainer
                        // already holds rather than replacing it.
                        supportFragmentManager.beginTransaction()
                            .add(
                                R.id.fragmentContainer,
                                AddCardSuccessFragment.newInstance(
                                    FlowScreenType.PENALTY,
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        // The read is typed on API 33 and later and cast on older
                                        // versions. A missing data intent or extra passes null to
                                        // the fragment.
                                        data?.getSerializableExtra(
                                            "EXTRA_SBER_TYPE",
                                            SberAcquiringType::class.java
                                        )
                                    } else {
                                        data?.getSerializableExtra("EXTRA_SBER_TYPE") as? SberAcquiringType
                                    },
                                )
                            )
                            .commit()

                        analytics.cardBindSuccess(flowName = FlowScreenType.PENALTY.value)
                    }

                    1436 -> {
                        handleFailResult(data)
                    }
                }
            }
        }
    }

    private fun handleFailResult(data: Intent?) {
        // The declined event is logged even when data is null. The fail screen opens only when
        // both the title and subtitle extras are present.
        analytics.cardBindDeclined(flowName = FlowScreenType.PENALTY.value)
        data?.let {
            val title = it.getStringExtra("EXTRA_FAIL_TITLE")
            val subtitle = it.getStringExtra("EXTRA_FAIL_SUBTITLE")
            if (title != null && subtitle != null) {
                FailSberOperationActivity.start(
                    title = title,
                    subtitle = subtitle,
                    withTryAgain = true,
                    activity = this,
                    flow = FlowScreenType.BONUS_PURCHASE
                )
            }
        }
    }

    companion object Launcher {

        /**
         * penaltyId defaults to null, which onCreate treats as a request for the list.
         */
        fun start(context: Context, penaltyId: String? = null) {
            val intent = Intent(context, PenaltyActivity::class.java).apply {
                putExtra("id", penaltyId)
            }
            context.startActivity(intent)
        }
    }
}
