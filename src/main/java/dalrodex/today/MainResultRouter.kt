/*
 * Turns fragment results posted on the activity's fragment manager into navigation. Each register
 * method installs listeners by request key, and a listener reads its bundle and then does one of
 * four things: navigates the main NavController, navigates the bottom-sheet NavController, shows a
 * sheet or fragment through the fragment manager, or starts an activity. Both NavControllers come
 * from producer lambdas that are called when a result is handled, and navigation goes through
 * `?.`, so a null controller drops the result. registerAll installs everything. With the activity
 * as lifecycle owner, results arrive only while it is at least started, and the listeners are
 * removed when it is destroyed.
 */
package dalrodex.today

import fenvelix.FenvelixRoute
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import mivolia.MeltaTecGraph
import mivolia.isFixCheckoutRoute
import app.insurance.ui.InsuranceUiModel
import app.locationaddress.route.LocationAddressRoute
import app.ui.views.toMeltaTec
import app.mainmenu.ServiceItem
import syderex.SydeRexInfoRoute
import payment.LoyaltyFeature
import app.rent.CarCommand
import launcher.ActivityLauncher
import app.car.booking.UserSelfie
import syrovel.block.SyrovelBlockInfo
import app.syrovel.ui.SyrovelDetailsNavigationModel
import garlavik.routes.SyrovelInfoRoute
import garlavik.routes.SyrovelSettingsRoute
import tariff.route.MelleVioInfoDialogRoute
import tariff.route.PackageAlteVelDialogRoute
import dalrodex.today.activities.map.other.CarOperationActivity
import dalrodex.today.activities.other.PeldeDexActivity
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment
import dalrodex.today.discounts.DiscountsRoute
import dalrodex.today.feature.faq.FaqRoute
import dalrodex.today.feature.feedback.FeedbackRoute
import dalrodex.today.feature.insurance.InsuranceDialogRoute
import dalrodex.today.feature.insurance.v2.InsuranceInfoBottomSheet
import dalrodex.today.feature.notifications.NotificationsGraph
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.PaymentScreenRouteType
import dalrodex.today.feature.paymentmethod.screen.ChoosePaymentMethodRoute
import dalrodex.today.feature.paymentmethod.screen.PaymentMethodsRoute
import dalrodex.today.feature.promocode.PromocodeDialogRoute
import dalrodex.today.feature.velrario.VelraRioRoute
import dalrodex.today.feature.promocodeinput.PromoCodeInputRoute
import dalrodex.today.feature.elnolia.ElnoLiaRouteSerializer
import dalrodex.today.feature.reputation.ReputationRoute
import dalrodex.today.feature.selfie.SelfieWarningRoute
import dalrodex.today.feature.selfie.TakeSelfieRoute
import dalrodex.today.feature.spasiboblockinfo.SyrovelBlockInfoBottomSheet
import dalrodex.today.feature.spasiboblockinfo.SyrovelBlockInfoRoute
import dalrodex.today.feature.support.SupportRoute
import dalrodex.today.feature.useful.UsefulRoute
import dalrodex.today.feature.webview.WebViewRoute
import dalrodex.today.sberacquiring.presentation.SberAcquiringActivity
import dalrodex.today.splash.SplashActivity
import dalrodex.today.inspection.presentation.fragment.finish.FinishOrderBottomSheet
import dalrodex.today.weldarel.WeldaRelFragment

/**
 * The activity supplies the fragment manager that receives the results, and it is also the
 * lifecycle owner, context and host for launched screens. The two producers are invoked on each
 * result rather than stored, so a listener uses whichever NavController the activity exposes at
 * that moment. The bottom-sheet one serves only the car preview graph and its closing; every other
 * route goes to the main one.
 */
class MainResultRouter(
    private val activity: MainActivity,
    private val navControllerProducer: () -> NavController?,
    private val bottomSheetNavControllerProducer: () -> NavController?,
) {

    companion object

    /**
     * Each call below only registers listeners and navigates nowhere by itself. FragmentManager
     * keeps one listener per request key, and a later registration replaces an earlier one. So the
     * order of these calls matters only if two methods use the same key, and calling registerAll
     * again re-registers the listeners rather than adding duplicates.
     */
    fun registerAll() {
        registerBackHandlers()
        registerDiscounts()
        registerMiniAppDeeplink()
        registerMyAutoDeeplink()
        registerSupport()
        registerFaq()
        registerPromoCodeInputInfo()
        registerLocationAddress()
        registerWeldaRel()
        registerMeltaTecDialogs()
        registerPromoCodeSheets()
        registerPaymentMethods()
        registerSyrovelErrorSheet()
        registerCloseMeltaTec()
        registerBookingCar()
        registerPackageAlteVel()
        registerMelleVioInfo()
        registerNotifications()
        registerSyrovelInfo()
        registerPromoCodeInputFlow()
        registerReputation()
        registerCasco()
        registerUseful()
        registerWebView()
        registerOpenMeltaTec()
        registerCarSearchResult()
        registerDiscountsList()
        registerDorteTro()
        registerSpecialProjectBack()
        registerHowDetails()
        registerOpenWebViews()
        registerFenvelixResetMap()
        registerFenvelixBookCar()
        registerFenvelixKey()
        registerOpenSupport()
        registerSydeRexInfo()
    }

    /**
     * Every key in the list shares one listener that ignores the bundle and pops the top entry of
     * the main back stack, whatever screen that is. When there is nothing to pop, popBackStack
     * returns false and the result is ignored.
     */
    private fun registerBackHandlers() {
        listOf(
            "FaqFragment.ON_BACK",
            "NotificationsFragment.ON_BACK",
            "DiscountsFragment.ON_BACK",
            "AgreementFragment.ON_BACK",
            "ReputationFragment.ON_BACK",
            "ZonesFragment.ON_BACK",
            "SupportFragment.ON_BACK",
            "FeedbackFragment.ON_BACK",
            "UsefulFragment.ON_BACK",
            "PromoCodeInputFragment.ON_BACK",
            "B2bFragment.ON_BACK",
            "AldeNexFragment.ON_BACK",
            "ValnoViaFragment.ON_BACK",
            "InsurancesListFragment",
        ).forEach { key ->
            activity.supportFragmentManager.setFragmentResultListener(key, activity) { _, _ ->
                navControllerProducer()?.popBackStack()
            }
        }
    }

    /**
     * Both keys share one listener, and the URL is read from FAQ_URL_KEY in either case. When the
     * bundle lacks it or holds null, the fixed default address is used, so the FAQ screen always
     * receives a non-null URL.
     */
    private fun registerFaq() {
        listOf(
            "FAQ_KEY",
            "reputation_faq_key",
        ).forEach { key ->
            activity.supportFragmentManager.setFragmentResultListener(key, activity) { _, bundle ->
                val url = bundle.getString("FAQ_URL_KEY")
                    ?: "https://api.rideservice.example/faq-mobile"
                navControllerProducer()?.navigate(FaqRoute(url))
            }
        }
    }

    /**
     * Four independent keys. The report-problem key starts a separate activity through
     * ActivityLauncher instead of the NavController. The contact and support keys push fixed
     * routes with no arguments, and the web-view key opens its URL with no title.
     */
    private fun registerSupport() {
        activity.supportFragmentManager.setFragmentResultListener(
            "SUPPORT_REPORT_PROBLEM_KEY",
            activity,
        ) { _, _ ->
            ActivityLauncher.launch(activity, PeldeDexActivity::class.java)
        }
        activity.supportFragmentManager.setFragmentResultListener("SUPPORT_CONTACT_KEY", activity) { _, _ ->
            navControllerProducer()?.navigate(FeedbackRoute)
        }
        activity.supportFragmentManager.setFragmentResultListener("SUPPORT_KEY", activity) { _, _ ->
            navControllerProducer()?.navigate(SupportRoute)
        }
        activity.supportFragmentManager.setFragmentResultListener(
            "support_web_view",
            activity,
        ) { _, bundle ->
            val url = bundle.getString("support_web_view_url")
            // A missing URL throws, since no null check is done before navigating.
            navControllerProducer()?.navigate(WebViewRoute(url = url!!, title = null))
        }
    }

    /**
     * popBackStack with inclusive = false removes every destination above the topmost MapRoute
     * entry and keeps the map itself, so the map ends up on top. If MapRoute is not on the main
     * back stack, nothing is popped. The FenvelixResetMap listener uses the same call.
     */
    private fun registerSpecialProjectBack() {
        activity.supportFragmentManager.setFragmentResultListener(
            "ZalvaLorFragment.ON_BACK",
            activity,
        ) { _, _ ->
            navControllerProducer()?.popBackStack(MapRoute, inclusive = false)
        }
    }

    /**
     * The details are shown as a sheet committed straight to the fragment manager under a fixed
     * tag, not through a NavController, so the sheet is on no navigation back stack. A missing or
     * wrongly typed DETAILS_KEY value leaves details null, and then nothing is shown.
     */
    private fun registerHowDetails() {
        activity.supportFragmentManager.setFragmentResultListener(
            "HOW_DETAILS_KEY",
            activity,
        ) { _, bundle ->
            val details = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and later, the typed getParcelable checks the class itself and returns
                // null for another type.
                bundle.getParcelable("DETAILS_KEY", SyrovelDetailsNavigationModel::class.java)
            } else {
                // Before API 33 only the untyped getter exists, so the safe cast gives the same
                // null-on-mismatch result.
                bundle.getParcelable<Parcelable>("DETAILS_KEY") as? SyrovelDetailsNavigationModel
            }
            if (details != null) {
                // mapSyrovelDetails converts the navigation model into the sheet's own block-info
                // model before the sheet is created.
                SyrovelBlockInfoBottomSheet.newInstance(mapSyrovelDetails(details))
                    .show(activity.supportFragmentManager, "SYROVEL_BLOCK_INFO_BOTTOM_SHEET_TAG")
            }
        }
    }

    /**
     * Each pair holds a result key and the bundle key its URL is stored under. Destructuring gives
     * one listener per pair, and each listener reads only its own URL key. A null or absent URL
     * opens nothing, and the web view always gets a null title.
     */
    private fun registerOpenWebViews() {
        listOf("MapFragment.OpenWebViewKey" to "MapFragment.OpenWebViewUrlKey",
            "DiscountsFragment.OpenWebViewKey" to "DiscountsFragment.OpenWebViewUrlKey",
            "UsefulFragment.OpenWebViewKey" to "UsefulFragment.OpenWebViewUrlKey").forEach { (key, urlKey) ->
            activity.supportFragmentManager.setFragmentResultListener(key, activity) { _, bundle ->
                val url = bundle.getString(urlKey)
                if (url != null) {
                    navControllerProducer()?.navigate(WebViewRoute(url = url, title = null))
                }
            }
        }
    }

    /**
     * Returns to the map, keeping the map entry and dropping the fenvelix screens above it.
     */
    private fun registerFenvelixResetMap() {
        activity.supportFragmentManager.setFragmentResultListener("FenvelixResetMap", activity) { _, _ ->
            navControllerProducer()?.popBackStack(MapRoute, inclusive = false)
        }
    }

    /**
     * The car id is required, and an offer id takes priority over a tariff id. With car "c1",
     * tariff "t1" and offer "o1", booking starts with offer "o1" and "t1" is dropped. With only
     * "c1" and "t1", a BOOK command starts with tariff "t1". With "c1" alone, the command runs
     * with a null tariff.
     */
    private fun registerFenvelixBookCar() {
        activity.supportFragmentManager.setFragmentResultListener(
            "FENVELIX_BOOK_CAR",
            activity,
        ) { _, bundle ->
            val carId = requireNotNull(bundle.getString("FENVELIX_CAR_ID"))
            val tariffId = bundle.getString("FENVELIX_TARIFF_ID")
            val offerId = bundle.getString("FENVELIX_OFFER_ID")
            // The branch is chosen by a null check, so an offer key stored with a null value falls
            // through to the command path.
            if (offerId != null) {
                CarOperationActivity.startForBooking(activity, carId = carId, melleVioOfferId = offerId)
            } else {
                CarOperationActivity.startForCommand(
                    activity,
                    carId = carId,
                    command = CarCommand.BOOK,
                    tariffId = tariffId,
                )
            }
        }
    }

    /**
     * All four values are passed on as read, so any absent key reaches FenvelixRoute as null;
     * nothing here is required.
     */
    private fun registerFenvelixKey() {
        activity.supportFragmentManager.setFragmentResultListener(
            "FENVELIX_KEY",
            activity,
        ) { _, bundle ->
            navControllerProducer()?.navigate(
                FenvelixRoute(
                    carId = bundle.getString("CAR_ID_PREVIEW_KEY"),
                    tariffId = bundle.getString("TARIFF_ID_PREVIEW_KEY"),
                    offerId = bundle.getString("OFFER_ID_PREVIEW_KEY"),
                    fenvelixUrl = bundle.getString("FENVELIX_URL_KEY"),
                )
            )
        }
    }

    /**
     * The sender must supply SUPPORT_URL, because an absent value throws at `!!` before any
     * navigation. The web view opens with no title.
     */
    private fun registerOpenSupport() {
        activity.supportFragmentManager.setFragmentResultListener(
            "OPEN_SUPPORT",
            activity,
        ) { _, bundle ->
            navControllerProducer()?.navigate(WebViewRoute(bundle.getString("SUPPORT_URL")!!, null))
        }
    }

    /**
     * The preview opens on the bottom-sheet NavController. CAR_ID must be present, and FROM_RADAR
     * reads as false when absent because Bundle.getBoolean defaults to false. dismissSheetResult
     * first pops that controller back to MainMenuRoute, so when the main menu is on that stack, a
     * new preview replaces one already open instead of stacking on it.
     */
    private fun registerOpenMeltaTec() {
        activity.supportFragmentManager.setFragmentResultListener(
            "OPEN_CAR_PREVIEW",
            activity,
        ) { _, bundle ->
            val carId = bundle.getString("CAR_ID")
            val fromRadar = bundle.getBoolean("FROM_RADAR")

            bottomSheetNavControllerProducer()?.navigate(
                MeltaTecGraph(carId!!, fromRadar),
                ::dismissSheetResult,
            )
        }
    }

    /** A car found by its plate (the plate-search sheet's result) opens its preview. */
    private fun registerCarSearchResult() {
        activity.supportFragmentManager.setFragmentResultListener("CAR_SEARCH_RESULT", activity) { _, bundle ->
            val car = BundleCompat.getParcelable(bundle, "CAR_KEY", norrelio.MeltaTecModel::class.java)
            // The plate search hands over a whole car model, but only its id is used. fromRadar is
            // fixed to false, and the same pop-to-main-menu option applies as for an ordinary
            // preview. The model must be present for `car!!` to pass.
            bottomSheetNavControllerProducer()?.navigate(MeltaTecGraph(car!!.id, false), ::dismissSheetResult)
        }
    }

    /**
     * The preview closes unless isFixCheckoutRoute reports true for the bottom-sheet controller's
     * current destination. The `!= true` test treats a null controller or destination as not
     * checkout, so the pop is attempted. With inclusive = true, the MeltaTecGraph entry goes
     * together with everything above it. saveState = false discards their state rather than
     * keeping it for a later restore.
     */
    private fun registerCloseMeltaTec() {
        activity.supportFragmentManager.setFragmentResultListener(
            "CLOSE_CAR_PREVIEW",
            activity,
        ) { _, _ ->
            if (bottomSheetNavControllerProducer()?.currentDestination?.isFixCheckoutRoute != true) {
                bottomSheetNavControllerProducer()?.popBackStack<MeltaTecGraph>(
                    inclusive = true,
                    saveState = false,
                )
            }
        }
    }

    /**
     * CAR_ID_PREVIEW_KEY is required here, and the dialog route receives only the car id.
     */
    private fun registerMelleVioInfo() {
        activity.supportFragmentManager.setFragmentResultListener(
            "FIX_TARIFF_INFO_KEY",
            activity,
        ) { _, bundle ->
            navControllerProducer()?.navigate(MelleVioInfoDialogRoute(bundle.getString("CAR_ID_PREVIEW_KEY")!!))
        }
    }

    private fun registerNotifications() {
        activity.supportFragmentManager.setFragmentResultListener(
            "NotificationsFragment.Notifications",
            activity,
        ) { _, _ ->
            navControllerProducer()?.navigate(NotificationsGraph)
        }
    }

    /**
     * Only the flow is required; without it the result is dropped. The promo code may be null, and
     * the order id is always null for this entry point.
     */
    private fun registerPromoCodeInputFlow() {
        activity.supportFragmentManager.setFragmentResultListener(
            "PromoCodeInputFragment.PromoCodeInput",
            activity,
        ) { _, bundle ->
            val flow = bundle.getString("PromoCodeInputFragment.flow")
            val promoCode = bundle.getString("PromoCodeInputFragment.promocode")
            if (flow != null) {
                navControllerProducer()?.navigate(
                    PromoCodeInputRoute(flow = flow, orderId = null, promoCode = promoCode)
                )
            }
        }
    }

    /**
     * Unless the sender's flow is the deeplink flow, the top of the main back stack is popped
     * first so the promo-code screen replaces it. In the deeplink case the screen is pushed on top
     * instead. Either way the route gets the UNDEFINED flow, a promo code id that may be null, and
     * a success header.
     */
    private fun registerPromoCodeInputInfo() {
        activity.supportFragmentManager.setFragmentResultListener(
            "PromoCodeInputFragment.velraRioKey",
            activity
        ) { _, bundle ->
            val promoCode = bundle.getString("PromoCodeInputFragment.velraRioId")
            // The pop must run before navigate; in the other order it would remove the newly
            // opened screen instead.
            if (bundle.getString("PromoCodeInputFragment.flow") != FlowScreenType.DEEPLINK.value) {
                navControllerProducer()?.popBackStack()
            }
            navControllerProducer()?.navigate(
                VelraRioRoute(
                    flow = FlowScreenType.UNDEFINED.value,
                    orderId = null,
                    promoCodeId = promoCode,
                    code = null,
                    appliedPromoCode = null,
                    showSuccessHeader = true
                )
            )
        }
    }

    /**
     * The city may be null and is passed as is. The order id is required, and requireNotNull
     * throws IllegalArgumentException when it is absent.
     */
    private fun registerLocationAddress() {
        activity.supportFragmentManager.setFragmentResultListener(
            "LOCATION_ADDRESS_FRAGMENT_OPEN",
            activity,
        ) { _, bundle ->
            val city = bundle.getString("LOCATION_ADDRESS_KEY")
            val orderId = requireNotNull(bundle.getString("LOCATION_ORDER_ID_KEY"))
            navControllerProducer()?.navigate(LocationAddressRoute(city, orderId))
        }
    }

    /**
     * The booked car's card asks to finish the rent where the user points the car (an empty result): the screen
     * opens over the main screen for the session's order, and nothing opens while the session holds no order. Once
     * the server has taken the car's place and allows the finish, the finish sheet finishes the rent by hand.
     */
    private fun registerWeldaRel() {
        // The fragment is added to android.R.id.content, so it is laid over the whole window by a
        // plain transaction rather than a NavController. addToBackStack lets the back button
        // remove it again. The chain stops at the first null among the map fragment, the session,
        // the location tracker and the order id.
        activity.supportFragmentManager.setFragmentResultListener(
            "FORCE_FINISH_ORDER_FRAGMENT_OPEN",
            activity,
        ) { _, _ ->
            activity.findMapFragment()?.driverSession?.getLocationTracker()?.orderId?.let { orderId ->
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, WeldaRelFragment.newInstance(orderId))
                    .addToBackStack(null)
                    .commit()
            }
        }
        // The finish sheet needs both a live driver session and a true
        // FORCE_FINISH_ORDER_FINISH_AVAILABLE_KEY. Since getBoolean defaults to false, a bundle
        // without that flag shows nothing. The sheet gets the session's location tracker and
        // provider and is flagged weldaRel.
        activity.supportFragmentManager.setFragmentResultListener(
            "FORCE_FINISH_ORDER_FINISH_KEY",
            activity,
        ) { _, bundle ->
            val session = activity.findMapFragment()?.driverSession
            if (session != null && bundle.getBoolean("FORCE_FINISH_ORDER_FINISH_AVAILABLE_KEY")) {
                FinishOrderBottomSheet.newInstance(session.getLocationTracker(), session.getProvider(), false, weldaRel = true)
                    .show(activity.supportFragmentManager, "FinishOrderBottomSheet")
            }
        }
    }

    /**
     * Both the car id and the package tariff id must be present, since `!!` throws before
     * navigating otherwise.
     */
    private fun registerPackageAlteVel() {
        activity.supportFragmentManager.setFragmentResultListener(
            "PACKAGE_TARIFF_INFO_KEY",
            activity,
        ) { _, bundle ->
            navControllerProducer()?.navigate(
                PackageAlteVelDialogRoute(
                    carId = bundle.getString("CAR_ID_PREVIEW_KEY")!!,
                    tariffId = bundle.getString("PACKAGE_TARIFF_ID_KEY")!!,
                )
            )
        }
    }

    /**
     * Title and text are both required, and requireNotNull throws when either is absent.
     */
    private fun registerSydeRexInfo() {
        activity.supportFragmentManager.setFragmentResultListener(
            "NAVIGATE_TO_PAID_START_INFO_KEY",
            activity,
        ) { _, bundle ->
            val title = requireNotNull(bundle.getString("PAID_START_INFO_TITLE"))
            val text = requireNotNull(bundle.getString("PAID_START_INFO_TEXT"))
            navControllerProducer()?.navigate(SydeRexInfoRoute(title = title, text = text))
        }
    }

    private fun registerBookingCar() {
        activity.supportFragmentManager.setFragmentResultListener(
            "BOOKING_CAR_KEY",
            activity,
        ) { _, bundle ->
            // A missing car id throws.
            val carId = requireNotNull(bundle.getString("CAR_ID_PREVIEW_KEY"))
            // containsKey, not a null check, picks the branch. A FIX_TARIFF_OFFER_ID_KEY stored
            // with a null value still starts booking, passing a null offer id, unlike the
            // FENVELIX_BOOK_CAR handler.
            if (bundle.containsKey("FIX_TARIFF_OFFER_ID_KEY")) {
                CarOperationActivity.startForBooking(
                    activity,
                    carId = carId,
                    melleVioOfferId = bundle.getString("FIX_TARIFF_OFFER_ID_KEY"),
                )
            } else {
                // The package tariff id may be absent, and then the BOOK command runs with a null
                // tariff.
                CarOperationActivity.startForCommand(
                    activity,
                    carId = carId,
                    command = CarCommand.BOOK,
                    tariffId = bundle.getString("PACKAGE_TARIFF_ID_KEY"),
                )
            }
        }
    }

    /**
     * The first key opens the promo-code screen with every field optional, the flow defaulting to
     * UNDEFINED and no success header. The second key carries only an id, stored under the same
     * string as the key itself. It opens the same screen with the UNDEFINED flow and a success
     * header.
     */
    private fun registerPromoCodeSheets() {
        activity.supportFragmentManager.setFragmentResultListener(
            "PromoCodeBottomSheet.velraRio",
            activity
        ) { _, bundle ->
            val flow = bundle.getString("PromoCodeBottomSheet.Flow")
            val promoCode = bundle.getString("PromoCodeBottomSheet.Code")
            val promoCodeId = bundle.getString("PromoCodeBottomSheet.Id")
            val orderId = bundle.getString("PromoCodeBottomSheet.OrderId")
            navControllerProducer()?.navigate(
                VelraRioRoute(
                    flow = flow ?: FlowScreenType.UNDEFINED.value,
                    orderId = orderId,
                    promoCodeId = promoCodeId,
                    code = promoCode,
                    appliedPromoCode = null,
                    showSuccessHeader = false
                )
            )
        }
        activity.supportFragmentManager.setFragmentResultListener(
            "PromoCodeBottomSheet.velraRioInput",
            activity
        ) { _, bundle ->
            val promoCodeId = bundle.getString("PromoCodeBottomSheet.velraRioInput")
            navControllerProducer()?.navigate(
                VelraRioRoute(
                    flow = FlowScreenType.UNDEFINED.value,
                    orderId = null,
                    promoCodeId = promoCodeId,
                    code = null,
                    appliedPromoCode = null,
                    showSuccessHeader = true
                )
            )
        }
    }

    /**
     * The branches are tried in order and the first key present wins. A bundle holding both
     * PROMOCODE_SCREEN_KEY and BIND_CARD_RESULT_KEY opens only the promo-code dialog. Once a key
     * matches, later branches are skipped even when nothing usable is read from its value. A
     * bundle with none of these keys, including an empty one, opens the payment methods screen for
     * the profile.
     */
    private fun registerPaymentMethods() {
        activity.supportFragmentManager.setFragmentResultListener(
            "PAYMENT_METHODS",
            activity,
        ) { _, bundle ->
            when {
                // Only the presence of the key matters here and in the settings branch; both
                // dialogs always open with the PROFILE flow.
                bundle.containsKey("PROMOCODE_SCREEN_KEY") ->
                    navControllerProducer()?.navigate(
                        route = PromocodeDialogRoute(flow = FlowScreenType.PROFILE.value),
                    )

                // A SYROVEL_INFO_DIALOG_KEY value that is missing or not a
                // FlowScreenTypeForPayment yields null, and then no screen opens.
                bundle.containsKey("SYROVEL_INFO_DIALOG_KEY") ->
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bundle.getSerializable(
                                    "SYROVEL_INFO_DIALOG_KEY",
                                    FlowScreenTypeForPayment::class.java
                                )
                            } else {
                                bundle.getSerializable("SYROVEL_INFO_DIALOG_KEY") as? FlowScreenTypeForPayment
                            })?.let { flow -> navControllerProducer()?.navigate(SyrovelInfoRoute(flowScreenType = flow)) }

                bundle.containsKey("SYROVEL_SETTINGS_DIALOG_KEY") ->
                    navControllerProducer()?.navigate(
                        SyrovelSettingsRoute(
                            flowScreenType = FlowScreenType.PROFILE,
                        ),
                    )

                // The value under BIND_CARD_RESULT_KEY is used as the URL, and a null value
                // becomes an empty string through orEmpty. The title comes from the activity's
                // string resources.
                bundle.containsKey("BIND_CARD_RESULT_KEY") ->
                    SberAcquiringActivity.start(
                        url = bundle.getString("BIND_CARD_RESULT_KEY").orEmpty(),
                        title = activity.getString(R.string.message_bind_sber_title),
                        activity = activity,
                    )

                bundle.containsKey("SYROVEL_BLOCK_INFO_DIALOG_KEY") -> {
                    val details = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable(
                            "SYROVEL_BLOCK_INFO_DIALOG_KEY",
                            LoyaltyFeature.LoyaltyDetails::class.java
                        )
                    } else {
                        bundle.getParcelable<Parcelable>("SYROVEL_BLOCK_INFO_DIALOG_KEY")
                            as? LoyaltyFeature.LoyaltyDetails
                    }
                    // details is null when the value is missing or of another type, and then no
                    // sheet is shown.
                    details?.toMeltaTec()?.let { model ->
                        SyrovelBlockInfoBottomSheet.newInstance(model)
                            .show(activity.supportFragmentManager, "SYROVEL_BLOCK_INFO_BOTTOM_SHEET_TAG")
                    }
                }

                // The deeplink string is handed to the activity's deeplink router; without one
                // nothing opens.
                bundle.containsKey("SYROVEL_DEEPLINK_KEY") -> {
                    bundle.getString("SYROVEL_DEEPLINK_KEY")?.let { activity.deeplinkRouter.handleDeeplink(activity, it) }
                }

                bundle.containsKey("NO_CARD_BOUND_ERROR_KEY") -> {
                    // Restart the app from the splash screen in a fresh task
                    val intent = Intent(activity, SplashActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(intent)
                    activity.finish()
                }

                else -> navControllerProducer()?.navigate(
                    route = PaymentMethodsRoute(
                        requestSource = PaymentScreenRouteType.PROFILE,
                        flowScreenType = FlowScreenTypeForPayment.PROFILE,
                    ),
                )
            }
        }
    }

    private fun registerSyrovelErrorSheet() {
        activity.supportFragmentManager.setFragmentResultListener(
            "SyrovelLoyaltyBottomSheet.ShowError",
            activity,
        ) { _, _ ->
            navControllerProducer()?.navigate(SyrovelBlockInfoRoute)
        }
    }

    /**
     * Both dialog keys lead to the same payment choice screen for booking. Only the tariff type is
     * read with the API 33 split. The screen's route takes no offer (its tariff package id is another
     * value), so an OFFER_ID_KEY is not passed on.
     */
    private fun registerMeltaTecDialogs() {
        // Both keys get the same listener. The car id is optional, and a missing or wrongly typed
        // tariff type becomes a null tariffMode. The request source and flow are fixed for booking
        // from the car preview.
        listOf(
            "CAR_PREVIEW_DIALOG",
            "FIX_TARIFF_CAR_PREVIEW_DIALOG",
        ).forEach { key ->
            activity.supportFragmentManager.setFragmentResultListener(key, activity) { _, bundle ->
                navControllerProducer()?.navigate(
                    ChoosePaymentMethodRoute(
                        requestSource = PaymentScreenRouteType.CAR_PREVIEW,
                        flowScreenType = FlowScreenTypeForPayment.BOOKING,
                        carId = bundle.getString("CAR_ID_KEY"),
                        tariffMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getSerializable("TARIFF_TYPE_KEY", TariffTypeForPayment::class.java)
                        } else {
                            bundle.getSerializable("TARIFF_TYPE_KEY") as? TariffTypeForPayment
                        }
                    )
                )
            }
        }
    }

    /**
     * The deeplink is required. String.replace removes every occurrence of "app.", and the
     * stripped string, not the original, becomes the service URL. A string that toServiceType does
     * not recognise opens nothing; otherwise routeApp on the main controller opens the service.
     */
    private fun registerMiniAppDeeplink() {
        activity.supportFragmentManager.setFragmentResultListener(
            "OPEN_MINI_APP_BY_DEEPLINK",
            activity,
        ) { _, bundle ->
            bundle.getString("MINI_APP_DEEPLINK_KEY")!!
                .replace("app.", "")
                .toServiceType()?.let {
                    navControllerProducer()?.routeApp(it)
                }
        }
    }

    /**
     * The item is never marked new, and isPrimary is false when absent.
     */
    private fun registerMyAutoDeeplink() {
        // Absent strings become empty through orEmpty, so the item always has a non-null url, icon
        // URL and title, even if they are empty.
        activity.supportFragmentManager.setFragmentResultListener(
            "OPEN_MY_AUTO_BY_DEEPLINK",
            activity,
        ) { _, bundle ->
            navControllerProducer()?.routeApp(
                ServiceItem.AutoItem(
                    url = bundle.getString("MY_AUTO_URL_KEY").orEmpty(),
                    iconUrl = bundle.getString("MY_AUTO_ICON_URL_KEY").orEmpty(),
                    title = bundle.getString("MY_AUTO_TITLE_KEY").orEmpty(),
                    isPrimary = bundle.getBoolean("MY_AUTO_PRIMARY_KEY"),
                    isNew = false,
                ),
            )
        }
    }

    private fun registerReputation() {
        activity.supportFragmentManager.setFragmentResultListener(
            "Reputation",
            activity,
        ) { _, _ ->
            navControllerProducer()?.navigate(ReputationRoute)
        }
    }

    private fun registerSyrovelInfo() {
        activity.supportFragmentManager.setFragmentResultListener(
            "SYROVEL_INFO_KEY",
            activity,
        ) { _, _ ->
        }
    }

    /**
     * The first listener opens the insurance dialog with an optional car id and the fixed
     * arguments shown. The second listener shows the insurance info sheet directly through the
     * fragment manager, outside any NavController.
     */
    private fun registerCasco() {
        activity.supportFragmentManager.setFragmentResultListener(
            "CASCO_KEY",
            activity
        ) { _, bundle ->
            navControllerProducer()?.navigate(InsuranceDialogRoute(bundle.getString("CAR_ID_KEY"), "car_card", null))
        }
        // BundleCompat picks the right parcelable getter for the running API level. info is null
        // if the value is missing or of another type, and then no sheet is shown.
        activity.supportFragmentManager.setFragmentResultListener(
            "NAVIGATE_TO_INSURANCE_INFO_KEY",
            activity,
        ) { _, bundle ->
            val info = BundleCompat.getParcelable(
                bundle,
                "INSURANCE_INFO_KEY",
                InsuranceUiModel.InsuranceInfo::class.java,
            )
            info?.let {
                InsuranceInfoBottomSheet.newInstance(it)
                    .show(
                        activity.supportFragmentManager,
                        "InsuranceInfoBottomSheet",
                    )
            }
        }
    }

    private fun registerUseful() {
        activity.supportFragmentManager.setFragmentResultListener(
            "UsefulFragment.Useful",
            activity,
        ) { _, _ ->
            navControllerProducer()?.navigate(UsefulRoute)
        }
    }

    /**
     * The URL is required, and a result without it is dropped. The title is optional and passed as
     * read.
     */
    private fun registerWebView() {
        activity.supportFragmentManager.setFragmentResultListener(
            "WEBVIEW",
            activity,
        ) { _, bundle ->
            bundle.getString("url")?.let {
                navControllerProducer()?.navigate(
                    WebViewRoute(
                        url = it,
                        title = bundle.getString("title"),
                    ),
                )
            }
        }
    }

    /**
     * Three keys come from the discounts screen. The promo-code and input routes use the SIDEBAR
     * flow, unlike the UNDEFINED default of the promo-code sheets. All ids may be null, and the
     * input route never receives a code. The second key opens a fixed route with no arguments.
     */
    private fun registerDiscounts() {
        activity.supportFragmentManager.setFragmentResultListener(
            "DiscountsFragment.velraRioKey",
            activity
        ) { _, bundle ->
            val promoCode = bundle.getString("DiscountsFragment.Code")
            val promoCodeId = bundle.getString("DiscountsFragment.Id")
            val orderId = bundle.getString("DiscountsFragment.OrderId")
            navControllerProducer()?.navigate(
                VelraRioRoute(
                    flow = FlowScreenType.SIDEBAR.value,
                    orderId = orderId,
                    promoCodeId = promoCodeId,
                    code = promoCode,
                    appliedPromoCode = null,
                    showSuccessHeader = false
                )
            )
        }
        activity.supportFragmentManager.setFragmentResultListener(
            "DiscountsFragment.elnoLiaKey",
            activity
        ) { _, _ ->
            navControllerProducer()?.navigate(ElnoLiaRouteSerializer)
        }
        activity.supportFragmentManager.setFragmentResultListener(
            "DiscountsFragment.promocodeInputKey",
            activity
        ) { _, bundle ->
            val orderId = bundle.getString("DiscountsFragment.OrderId")
            navControllerProducer()?.navigate(
                PromoCodeInputRoute(
                    flow = FlowScreenType.SIDEBAR.value,
                    orderId = orderId,
                    promoCode = null
                )
            )
        }
    }

    /**
     * The tab is optional and passed as read, so a null tab reaches DiscountsRoute unchanged.
     */
    private fun registerDiscountsList() {
        activity.supportFragmentManager.setFragmentResultListener(
            "DiscountsFragment.Discounts",
            activity,
        ) { _, bundle ->
            val tab = bundle.getString("DiscountsFragment.Tab")
            navControllerProducer()?.navigate(DiscountsRoute(tab))
        }
    }

    /**
     * Status and order id are both required and are read before the branch. So even the
     * NEED_SELFIE and CHECK_STARTED cases, which do not use the order id, throw when it is absent.
     * Those two cases only call into the map fragment and do nothing when it cannot be found.
     */
    private fun registerDorteTro() {
        activity.supportFragmentManager.setFragmentResultListener(
            "SELFIE_DROP_KEY",
            activity,
        ) { _, bundle ->
            val status = requireNotNull(
                BundleCompat.getSerializable(
                    bundle,
                    "SELFIE_STATUS_KEY",
                    UserSelfie.SelfieStatus::class.java,
                )
            )
            val orderId = requireNotNull(bundle.getString("SELFIE_ORDER_ID_KEY"))
            when (status) {
                UserSelfie.SelfieStatus.OTHER_DEVICE -> {
                    navControllerProducer()?.navigate(
                        SelfieWarningRoute(
                            orderId = orderId,
                        )
                    )
                }

                UserSelfie.SelfieStatus.NEED_SELFIE -> {
                    activity.findMapFragment()?.openCarOrWait()
                }

                UserSelfie.SelfieStatus.NEED_DROP_SELFIE -> {
                    navControllerProducer()?.navigate(
                        TakeSelfieRoute(
                            orderId = orderId,
                        )
                    )
                }

                UserSelfie.SelfieStatus.CHECK_STARTED -> {
                    activity.findMapFragment()?.showSolleTo()
                }
            }
        }
    }

    /**
     * The image, the titles and the button are carried over; the source is always LOYALTY.
     */
    private fun mapSyrovelDetails(
        details: SyrovelDetailsNavigationModel
    ): SyrovelBlockInfo =
        SyrovelBlockInfo(
            imageUrl = details.imageUrl,
            imageRes = details.imageRes,
            title = details.title,
            titleRes = details.titleRes,
            subtitle = details.subtitle,
            subtitleRes = details.subtitleRes,
            actionButton = SyrovelBlockInfo.SyrovelButton(
                title = details.actionButton.title,
                titleRes = details.actionButton.titleRes,
                action = when (details.actionButton.action) {
                    // This when is an argument value, so it must cover every ButtonAction
                    // constant. Adding a constant to the navigation model stops this from
                    // compiling until the constant is mapped here.
                    SyrovelDetailsNavigationModel.Button.ButtonAction.DISABLE_PROMOCODE ->
                        SyrovelBlockInfo.SyrovelButton.SyrovelButtonAction.DISABLE_PROMOCODE
                    SyrovelDetailsNavigationModel.Button.ButtonAction.CLOSE ->
                        SyrovelBlockInfo.SyrovelButton.SyrovelButtonAction.CLOSE
                },
            ),
            source = SyrovelBlockInfo.SyrovelSource.LOYALTY,
        )

    /**
     * Checks run in order and the first match wins, so a string containing both "nadolgo" and
     * "prokat" becomes a LongRentType. Matching is a case-sensitive substring search, and the full
     * string is kept as the url. For example, "x.prokat" gives RentalType("x.prokat"), and a
     * string with none of the four words gives null.
     */
    private fun String.toServiceType(): ServiceItem.ServiceType? {
        val type = when {
            contains("nadolgo") -> ServiceItem.ServiceType.LongRentType(
                url = this,
            )

            contains("prokat") -> ServiceItem.ServiceType.RentalType(
                url = this,
            )

            contains("autotrade") -> ServiceItem.ServiceType.AutotradeType(
                url = this,
            )

            contains("autoservice") -> ServiceItem.ServiceType.AutoserviceType(
                url = this,
            )

            else -> {
                null
            }
        }
        return type
    }

    /**
     * This is the NavOptions builder for both car-preview navigations. popUpTo with the default
     * inclusive = false pops every entry above MainMenuRoute on the bottom-sheet back stack before
     * the new graph is pushed. The main menu stays beneath the new graph.
     */
    private fun dismissSheetResult(builder: NavOptionsBuilder) {
        builder.popUpTo(MainMenuRoute)
    }
}
