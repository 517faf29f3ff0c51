/*
 * Hosts the app's main screen: a Compose UI with a bottom-sheet scaffold over two navigation
 * graphs, the primary one for full screens and dialogs and the secondary one for the sheet's
 * content, plus a plain fragment container added over them. Composition creates the nav
 * controllers and scaffold state and stores them in Compose state fields, and the rest of the
 * activity reads those fields, so calls made before composition finds nothing to act on. Fragments
 * talk back through fragment-result keys registered in onCreate, and activity results are
 * re-broadcast the same way. Lifecycle callbacks keep the attached-fragment flag, the wifi
 * receiver, the Sentry listener and location requests in step with the screen's visibility.
 */
package dalrodex.today

import app.fenvelix.nav.FenvelixForbiddenRoute
import fenvelix.FenvelixRoute
import fenvelix.isFenvelixDestination
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.fragment.NavHostFragment
import map.controls.CameraPaddingController
import mivolia.BookingParams as BookCarParams
import mivolia.MeltaTecRoute
import mivolia.isMeltaTecGraph
import app.analytics.booking.CarCardEntryPoint
import dalrodex.today.data.insurance.model.casco.CascoProhibition
import app.errors.ErrorDispatcher
import app.deeplinks.AnalyticsTracker
import ru.alneria.sdk.coordinates.GeoPoint
import io.sentry.android.navigation.SentryNavigationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import analytics7.RegistrationPresenter
import session.SessionManager
import app.loyalty.BonusBalance
import app.loyalty2.Loyalty.SyrovelLoyalty as LoyaltyStatus
import mainmenu.viewmodel.MainMenuViewModel
import app.mainmenu.ServiceItem
import features.FeatureStore
import evrolor.EvroLorRepository
import app.menu.MainMenuItem
import app.notification.NotificationRepository
import dravelor.SupercascoEnabledUseCase
import sid.sdk.auth.model.SIDResultModel
import sid.sdk.init.SID
import ui.snackbar.SnackbarController
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarMessage
import syrovel.block.SyrovelBlockInfo
import spasibomapper.toBlockInfo
import tariff.route.MelleVioInfoDialogRoute as MelleVioDetailsRoute
import tariff.route.PackageAlteVelDialogRoute as PackageTariffDetailsRoute
import tariff.route.MinuteAlteVelDialogRoute as PerMinuteTariffDetailsRoute
import ui.theme.CitydriveTheme as AppTheme
import positioning.WifiScanReceiver
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.actualdocuments.ActualDocumentsRoute
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.bonus.presentation.BonusActivity
import dalrodex.today.meltatec.presentation.preview.OpenOtherAppToBuildRouteToCarBottomSheet
import dalrodex.today.casco.presentation.CascoWillWorkLaterBottomSheet
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment
import dalrodex.today.debt.DebtActivity
import dalrodex.today.discounts.DiscountsRoute
import dalrodex.today.favoritelocations.presentation.FavoriteLocationsActivity
import dalrodex.today.feature.aldenex.AldeNexRoute
import dalrodex.today.feature.faq.FaqRoute
import dalrodex.today.feature.insurance.InsuranceDialogRoute
import dalrodex.today.feature.insurance.InsuranceDetailItem
import dalrodex.today.feature.insurance.InsuranceDetails
import dalrodex.today.feature.insurance.InsuranceInfo
import dalrodex.today.feature.insurance.InsurancesListRoute
import dalrodex.today.feature.insurance.InsurancesV2Route
import dalrodex.today.feature.insurance.SubmitInsuranceBottomSheet
import dalrodex.today.feature.syrovel.SyrovelLoyaltyRoute
import dalrodex.today.feature.cyvirio.CyviRioRidesBlockedRoute
import dalrodex.today.feature.valnovia.ValnoViaGraph
import dalrodex.today.feature.notifications.NotificationsGraph
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.PaymentScreenRouteType
import dalrodex.today.feature.paymentmethod.screen.ChoosePaymentMethodRoute as BookingPaymentMethodsRoute
import dalrodex.today.feature.paymentmethod.screen.PaymentMethodsRoute
import dalrodex.today.feature.promocode.PromocodeDialogRoute as PromoCodeRoute
import dalrodex.today.feature.reputation.ReputationRoute
import dalrodex.today.feature.searchbyphoto.SearchByPhotoFragmentRoute as SearchByPhotoRoute
import dalrodex.today.feature.loyalty.LoyaltyProgramRoute
import dalrodex.today.feature.spasiboblockinfo.SyrovelBlockInfoBottomSheet
import dalrodex.today.feature.support.SupportRoute
import dalrodex.today.feature.useful.UsefulRoute
import dalrodex.today.feature.webview.WebViewRoute
import dalrodex.today.fragments.dialogs.CarBookWarningDialog
import dalrodex.today.loyalty.presentation.profile.LoyaltyProfileLVLInfoFragment
import dalrodex.today.loyalty.presentation.profile.LoyaltyRoute as LoyaltyProfileRoute
import dalrodex.today.penalty.presentation.PenaltyActivity
import dalrodex.today.refuel.presentation.RefuelActivity
import dalrodex.today.splash.SplashActivity
import dalrodex.today.tariffs.mellevio.presentation.address.ChooseFixAddressFragment
import dalrodex.today.zones.ZonesRoute

/**
 * Also acts as the SnackbarDisplay, so fragments and helpers holding it can show messages through
 * the activity's single SnackbarController.
 */
@OptIn(ExperimentalMaterial3Api::class)
class MainActivity : InjectingActivity(), SnackbarDisplay {
    /**
     * Set from inside composition and remembered there, so it stays null until setContent first
     * composes; the bottom-sheet expand helpers then do nothing.
     */
    private var coroutineScope: CoroutineScope? = null

    lateinit var wifiScanReceiver: WifiScanReceiver

    lateinit var evroLorRepository: EvroLorRepository

    lateinit var deeplinkRouter: AnalyticsTracker

    lateinit var errorDispatcher: ErrorDispatcher

    lateinit var logoutUseCase: SessionManager

    lateinit var featureStore: FeatureStore

    lateinit var analyticsRepository: RegistrationPresenter

    lateinit var notificationRepository: NotificationRepository

    lateinit var cameraPaddingController: CameraPaddingController

    lateinit var supercascoEnabledUseCase: SupercascoEnabledUseCase

    /**
     * Filled in by the primary nav host callback from MainScreen; findMapFragment looks up the map
     * through this host, so it returns null until then.
     */
    private var mapNavHost: NavHostFragment? = null

    /**
     * Activity-scoped view model that holds the main menu state, SID login results, the pending
     * deeplink and mini-app highlighting.
     */
    private val widgetLogic: MainMenuViewModel by viewModels<MainMenuViewModel>()

    /**
     * Главная навигация
     */
    internal var primaryNavController: NavController? by mutableStateOf(null)
        private set

    /**
     * Признак того, что в приложении открыты какие-либо фрагменты
     */
    internal var hasFragments: Boolean by mutableStateOf(false)
        private set

    /**
     * Есть ли в менеджере фрагментов что-то кроме NavHostFragment
     */
    private var hasAttachedFragments: Boolean by mutableStateOf(false)

    /**
     * Compose state for the controller of the sheet's graph, so a change makes the composition
     * start observing its back stack; set once MainScreen hands the controller over.
     */
    private var secondaryNavController: NavController? by mutableStateOf(null)

    /**
     * Навигация в сентри
     */
    private val navigationListener: SentryNavigationListener = SentryNavigationListener()

    /**
     * Обработчик снекбаров (сообщений внизу экрана)
     */
    internal val snackbarController: SnackbarController = SnackbarController()

    /**
     * Reassigned on every composition, but rememberBottomSheetScaffoldState hands back the
     * remembered instance, so expand and partialExpand act on the sheet that is on screen.
     */
    internal var scaffoldState: BottomSheetScaffoldState? by mutableStateOf(null)
        private set

    /**
     * Given lambdas, not the controllers themselves, so it reads whatever controller is current
     * when it runs; both are null until composition creates the nav hosts.
     */
    private val startupHandler: MainResultRouter = MainResultRouter(
        this,
        { primaryNavController },
        { secondaryNavController }
    )

    /**
     * Листенеры фрагментов
     */
    private val fragmentCallbacks: FragmentManager.FragmentLifecycleCallbacks =
        object : FragmentManager.FragmentLifecycleCallbacks() {
            // Any fragment added anywhere in the hierarchy, since registration passes the
            // recursive flag, recomputes whether something besides a NavHostFragment is attached.
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                this@MainActivity.updateAttachedFragments(fm)
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                this@MainActivity.updateAttachedFragments(fm)

                // When the last extra fragment goes away, the map is asked for a fresh location;
                // detaching LoyaltyProfileLVLInfoFragment never triggers this, and requestLocation
                // itself does nothing unless the activity is resumed.
                if (!this@MainActivity.hasFragments && f !is LoyaltyProfileLVLInfoFragment) {
                    // запрос координат
                    this@MainActivity.requestLocation()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both bars are transparent in light and dark mode, so content draws behind them and the
        // composables handle the insets.
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )

        setContent {
            // Captures a scope tied to the composition so the sheet can be expanded from
            // fragment-result listeners outside Compose.
            coroutineScope = rememberCoroutineScope()

            // Observing the back stack as state recomposes on every destination change; before the
            // controller exists this stays null.
            val primaryDestination: NavDestination? = primaryNavController
                ?.currentBackStackEntryAsState()
                ?.value
                ?.destination

            val secondaryDestination: NavDestination? = secondaryNavController
                ?.currentBackStackEntryAsState()
                ?.value
                ?.destination

            // True while the menu has a badged mini-app, which rememberMainBottomSheetState takes
            // into account along with the destinations and fragment flags.
            val showWidget: Boolean = widgetLogic.uiState
                .collectAsStateWithLifecycle()
                .value
                .hasBadgedMiniApp

            scaffoldState = rememberBottomSheetScaffoldState(
                rememberMainBottomSheetState(
                    primaryDestination,
                    secondaryDestination,
                    hasAttachedFragments,
                    hasFragments,
                    showWidget
                )
            )

            AppTheme {
                val activity = this@MainActivity
                // The car preview is shown only when the secondary graph is in car preview and the
                // primary graph is not on an fenvelix screen; a null primary destination counts as
                // not fenvelix.
                val showMeltaTec: Boolean = secondaryDestination != null &&
                    secondaryDestination.isMeltaTecGraph &&
                    (primaryDestination == null || !isFenvelixDestination(primaryDestination))
                // Taken once per composition so the remembered padding callback is rebuilt only if
                // the controller instance changes.
                val store = activity.cameraPaddingController

                // The Ref wrappers are remembered per activity, so MainScreen receives the same
                // callback objects across recompositions; the plain lambdas are recreated each
                // time.
                MainScreen(
                    widgetLogic,
                    scaffoldState,
                    remember(activity) { ShowSnackbarRef(activity) },
                    snackbarController,
                    hasAttachedFragments,
                    hasFragments,
                    primaryDestination,
                    showMeltaTec,
                    remember(store) { UpdatePaddingRef(store) },
                    {
                        // Location is requested only in one combined state: primary graph at home,
                        // secondary graph in passenger state and no extra fragments open; any
                        // other combination leaves location alone.
                        if (primaryDestination != null && primaryDestination.isHomeState &&
                            secondaryDestination != null && secondaryDestination.isPassengerState &&
                            !hasFragments
                        ) {
                            requestLocation()
                        }
                    },
                    remember(activity) { NavigateToMiniAppRef(activity) },
                    { openSyrovel() },
                    { primaryNavController?.navigate(CyviRioRidesBlockedRoute) },
                    { block -> openLoyalty(block.deeplink, block.details, block.loyaltyProgram) },
                    { debt -> startActivity(DebtActivity.createIntentWithDebt(activity, debt.toString())) },
                    { BonusActivity.launch(activity) },
                    { primaryNavController?.navigate(NotificationsGraph) },
                    { item -> onMenuItemClick(item) },
                    { photoUrl -> primaryNavController?.navigate(SearchByPhotoRoute(photoUrl)) },
                    remember(activity) { NavigateToBuildRouteToCarRef(activity) },
                    remember(activity) { NavigateToCascoSettingsRef(activity) },
                    remember(activity) { NavigateToPromoCodesBottomSheetRef(activity) },
                    remember(activity) { NavigateToPaymentMethodsBottomSheetRef(activity) },
                    remember(activity) { NavigateToLoyaltyInfoBottomSheetRef(activity) },
                    { deeplink -> deeplinkRouter.handleDeeplink(activity, deeplink) },
                    remember(activity) { NavigateToPerMinuteTariffDetailsRef(activity) },
                    remember(activity) { NavigateToMelleVioDetailsRef(activity) },
                    remember(activity) { NavigateToPackageTariffDetailsRef(activity) },
                    remember(activity) { NavigateToFixAddressRef(activity) },
                    { logout() },
                    { deeplink -> deeplinkRouter.handleDeeplink(activity, deeplink) },
                    { navHost, navController ->
                        mapNavHost = navHost
                        // The radar sheet asks its host to close it.
                        navHost.childFragmentManager.setFragmentResultListener("REMOVE_FRAGMENT_KEY", activity) { _, _ ->
                            navController.popBackStack()
                        }
                        // Sentry tracks the primary graph only; onPause removes this listener and
                        // onResume adds it again.
                        navController.addOnDestinationChangedListener(navigationListener)
                        primaryNavController = navController
                        // A link that started the app (kept by the splash) opens now; handling it clears it.
                        deeplinkRouter.handleCurrentDeeplink(activity)
                    },
                    { navController ->
                        navController.listenDestinationChanges()
                        // Set after the destination listener is attached, so the first destination
                        // reported already reaches the map fragment if it exists.
                        secondaryNavController = navController
                    },
                    remember(activity) { NavigateToFenvelixRef(activity) },
                    remember(activity) { OnForbiddenNavigateRef(activity) },
                    remember(activity) { BookCarRef(activity) }
                )
            }
        }
        // The container that sheets and cards are added to over the main screen (R.id.fragment_container).
        addContentView(android.widget.FrameLayout(this).apply { id = R.id.fragment_container },
            android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))

        // Runs after setContent so these window flags are applied on top of the edge-to-edge
        // setup.
        setupStatusBar()
        // Result listeners are in place before startupHandler registers its own, and both are
        // bound to this activity's lifecycle.
        listenFragmentResults()
        startupHandler.registerAll()
    }

    /**
     * A new intent can carry both an SID login result and a favorite-location flag; both handlers
     * run on every new intent, in this order.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.handleSidResult(intent)
        this.handleFavoriteLocationIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Callbacks are dropped while paused, so attaches and detaches in that time are not seen;
        // onResume makes up for this by recomputing the flag directly.
        supportFragmentManager
            .unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        this.primaryNavController
            ?.removeOnDestinationChangedListener(this.navigationListener)
    }

    override fun onResume() {
        super.onResume()
        // The recursive flag makes child fragments of other fragments fire these callbacks too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        // Refreshes the flag for anything attached or removed while the callbacks were
        // unregistered.
        updateAttachedFragments(supportFragmentManager)
        primaryNavController?.addOnDestinationChangedListener(navigationListener)
    }

    override fun onStart() {
        super.onStart()
        this.registerReceiver(
            this.wifiScanReceiver,
            IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        )
        // Unlike requestLocation, this asks for an update without checking the map fragment's
        // lifecycle state.
        this.findMapFragment()?.requestLocationUpdate()
    }

    override fun onStop() {
        super.onStop()
        // The wifi receiver is unregistered, and the analytics events stored while the screen was
        // visible are scheduled for upload.
        this.unregisterReceiver(this.wifiScanReceiver)
        this.analyticsRepository
            .scheduleUpload()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 986) handleInspectionResult(data)

        // Every result, whatever its request code, is also re-broadcast under ON_UPDATE_KEY with
        // the request code, result code and data, so fragments can react without receiving
        // onActivityResult themselves.
        supportFragmentManager.setFragmentResult(
            "ON_UPDATE_KEY",
            bundleOf(
                "REQUEST_CODE_KEY" to requestCode,
                "RESULT_CODE_KEY" to resultCode,
                "INTENT_DATA_KEY" to data,
            )
        )
    }

    override fun show(visuals: SnackbarMessage) {
        // The controller's show is called inside lifecycleScope, so a message queued while the
        // activity is being destroyed is cancelled with it.
        lifecycleScope.launch { snackbarController.show(visuals) }
    }

    /**
     * The map is taken to be the first child of the map nav host; if another fragment is first, or
     * the host is not set yet, the result is null and callers skip their map work.
     */
    fun findMapFragment(): MapFragment? {
        return mapNavHost
            ?.childFragmentManager
            ?.fragments
            ?.firstOrNull() as? MapFragment
    }

    /**
     * A transferable car always goes through the warning dialog, and confirming it books the car
     * the same way as a car that is not transferable.
     */
    fun startBooking(carId: String, carTransferable: Boolean, tariffPackageId: String?, melleVio: Boolean) {
        // A transferable car waits for the warning dialog's listener; e.g. carTransferable=true
        // with melleVio=true and tariffPackageId "p1" books nothing until the user confirms, then
        // calls bookMelleVioCar(carId, "p1").
        if (carTransferable) {
            val dialog = CarBookWarningDialog.newInstance()
            dialog.setListener {
                if (melleVio && tariffPackageId != null) {
                    findMapFragment()?.bookMelleVioCar(carId, tariffPackageId)
                } else {
                    findMapFragment()?.bookCar(carId, tariffPackageId)
                }
            }
            dialog.show(supportFragmentManager, "DIALOG_TAG")
            return
        }
        // melleVio alone is not enough: with tariffPackageId null the regular bookCar path is
        // used, receiving that null package id.
        if (melleVio && tariffPackageId != null) {
            findMapFragment()?.bookMelleVioCar(carId, tariffPackageId)
        } else {
            findMapFragment()?.bookCar(carId, tariffPackageId)
        }
    }

    /**
     * Both branches add LAYOUT_FULLSCREEN and LAYOUT_STABLE; isWhite=true clears
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and false sets it, leaving every other bit as it was. The
     * infix and/or have equal precedence and group left to right, so the mask is applied before
     * the extra flags are added.
     */
    fun setStatusBarStyle(isWhite: Boolean) {
        val decorView: View = window.decorView
        decorView.systemUiVisibility = if (isWhite) {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * Makes the status bar transparent with the light-status-bar flag set, and removes
     * FLAG_TRANSLUCENT_STATUS so the translucent style does not override the transparent color.
     */
    fun setupStatusBar() {
        window.statusBarColor = Color.TRANSPARENT
        setStatusBarStyle(false)
        clearTranslucentStatus(window)
    }

    /**
     * Reads, changes and writes back the window attributes, because assigning window.attributes is
     * what applies the changed flags.
     */
    private fun clearTranslucentStatus(window: Window) {
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        window.attributes = attributes
    }

    /**
     * Each destination change reports two things: whether MeltaTecRoute itself is in the
     * hierarchy, and whether any hierarchy node belongs to the wider car-preview graph.
     */
    private fun NavController.listenDestinationChanges() {
        // The hierarchy runs from the destination up through its parent graphs, so both checks
        // hold for a screen nested anywhere inside the car-preview graph.
        addOnDestinationChangedListener { _, destination, _ ->
            // сообщаем карте, открыт ли предпросмотр машины
            findMapFragment()?.setMeltaTecShown(
                destination.hierarchy.any { it.hasRoute(MeltaTecRoute::class) }
            )
            findMapFragment()?.setMeltaTecGraphShown(
                destination.hierarchy.any { it.isMeltaTecGraph }
            )
        }
    }

    /**
     * Each setFragmentResultListener call replaces any earlier listener for the same key, and all
     * of them are tied to this activity, so results are delivered only while it is at least
     * started.
     */
    private fun listenFragmentResults() {
        supportFragmentManager.setFragmentResultListener("FRAGMENTS_COUNT_REQUEST_KEY", this) { _, bundle ->
            hasFragments = bundle.getBoolean("FRAGMENTS_COUNT_BUNDLE_KEY")
        }
        // OPEN_MENU expands the sheet fully and CLOSE_MENU only partially expands it; neither has
        // any effect before composition supplies the scope and scaffold state.
        supportFragmentManager.setFragmentResultListener("OPEN_MENU", this) { _, _ ->
            expandBottomSheet()
        }
        supportFragmentManager.setFragmentResultListener("CLOSE_MENU", this) { _, _ ->
            partialExpandBottomSheet()
        }
        listenMapEnableRequests()
        // A bundle without a "deeplink" string is ignored.
        supportFragmentManager.setFragmentResultListener("reputation_deeplink_key", this) { _, bundle ->
            bundle.getString("deeplink")?.let { deeplinkRouter.handleDeeplink(this, it) }
        }
        supportFragmentManager.setFragmentResultListener("PROFILE_DEEPLINK_KEY", this) { _, _ ->
            expandBottomSheet()
        }
        supportFragmentManager.setFragmentResultListener("OPEN_MOS_ID_LOGIN_KEY", this) { _, _ ->
            widgetLogic.loginWithCyviRio()
        }
        listenInsuranceDeeplink()
        supportFragmentManager.setFragmentResultListener("SUBMIT_INSURANCE_KEY", this) { _, bundle ->
            startBooking(
                bundle.getString("CAR_ID")!!,
                bundle.getBoolean("CAR_TRANSFERABLE"),
                bundle.getString("TARIFF_PACKAGE_ID"),
                bundle.getBoolean("FIX_TARIFF")
            )
        }
        supportFragmentManager.setFragmentResultListener("FENVELIX_CLOSE_CAR_PREVIEW_KEY", this) { _, _ ->
            secondaryNavController!!.popBackStack(MeltaTecRoute::class, true, false)
        }
        // The radar sheet's filter row: the filters sheet over the main screen, its choice kept for the radar.
        supportFragmentManager.setFragmentResultListener("RADAR_FILTER", this) { _, _ ->
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, dalrodex.today.feature.filters.FiltersFragment.newInstance(filters.FilterMode.RADAR))
                .addToBackStack(null).commit()
        }
    }

    private fun listenMapEnableRequests() {
        for (requestKey in emptyList<String>()) {
            supportFragmentManager.setFragmentResultListener(requestKey, this) { _, _ ->
                lifecycleScope.launch(block = EnableMapFragmentResultCoroutine(this))
            }
        }
    }

    private fun listenInsuranceDeeplink() {
        // The work for this key runs as a coroutine in lifecycleScope, so it is cancelled if the
        // activity is destroyed first.
        supportFragmentManager.setFragmentResultListener("OPEN_INSURANCE_BY_DEEPLINK", this) { _, _ ->
            lifecycleScope.launch(block = InsuranceFragmentResultCoroutine(this))
        }
    }

    /**
     * Returns null, and does nothing, while the composition scope is missing; a missing scaffold
     * state makes the coroutine a no-op.
     */
    private fun expandBottomSheet(): Job? = coroutineScope?.launch {
        scaffoldState?.bottomSheetState?.expand()
    }

    private fun partialExpandBottomSheet(): Job? = coroutineScope?.launch {
        scaffoldState?.bottomSheetState?.partialExpand()
    }

    private fun logout() {
        // The session is cleared first; only then does the splash start with NEW_TASK and
        // CLEAR_TASK, which empties the task so back cannot return here, and this activity
        // finishes.
        lifecycleScope.launch {
            logoutUseCase.clearSession()
            val intent = Intent(this@MainActivity, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    private fun handleSidResult(intent: Intent) {
        // Any pending deeplink goes to the view model on every new intent, whether or not it
        // carries an SID result.
        val pendingDeeplink = deeplinkRouter.pendingDeeplink()
        if (pendingDeeplink != null) {
            widgetLogic.setPendingDeeplink(pendingDeeplink)
        }
        val idAuthResult: SIDResultModel = SID.Login.getIDAuthResult(intent)
        // A null isSuccess means the intent held no login outcome, so it returns without showing
        // the error snackbar.
        val success: Boolean = idAuthResult.isSuccess ?: return
        if (success) {
            widgetLogic.onSidLoginSuccess(idAuthResult)
            return
        }
        showSidLoginError()
    }

    /**
     * The view model learns of the failure before the error snackbar is shown.
     */
    private fun showSidLoginError() {
        widgetLogic.onSidLoginFailed()
        show(SnackbarMessage(SnackbarMessage.SnackbarType.ERROR, getString(R.string.sid_login_error)))
    }

    private fun handleFavoriteLocationIntent(intent: Intent) {
        // The extras are passed on, untouched, only when the flag is set and the map exists; in
        // every other case both extras are removed, e.g. a flagged intent arriving with no map
        // fragment loses them.
        if (intent.getBooleanExtra("FAVORITE_LOCATION_ADDRESS_SAVED_KEY", false) && findMapFragment() != null) {
            findMapFragment()?.onFavoriteLocationSaved(intent)
            return
        }
        intent.removeExtra("FAVORITE_LOCATION_ADDRESS_SAVED_KEY")
        intent.removeExtra("FIX_TARIFF_CAR_BUNDLE_KEY")
    }

    private fun handleInspectionResult(data: Intent?) {
        // Nothing is shown when data is null or lacks the extra; an extra present but null shows
        // an error snackbar with empty text.
        if (data != null && data.hasExtra("INSPECTION_SELFIE_ERROR_VAL")) {
            val message = data.getStringExtra("INSPECTION_SELFIE_ERROR_VAL")
            show(SnackbarMessage(SnackbarMessage.SnackbarType.ERROR, message.orEmpty()))
        }
    }

    internal fun requestLocation() {
        // Both gates must hold: the activity resumed and the map fragment at least started;
        // otherwise the request is dropped, not queued.
        val isResumed = lifecycle.currentState == Lifecycle.State.RESUMED
        val mapFragment = findMapFragment()
        if (mapFragment != null && mapFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && isResumed) {
            mapFragment.requestLocationUpdate()
        }
    }

    internal fun updateAttachedFragments(fm: FragmentManager) {
        // True when any fragment in this manager is not a NavHostFragment; e.g. only the nav host
        // gives false, and adding a bottom sheet dialog gives true.
        hasAttachedFragments = fm.fragments.filter { it !is NavHostFragment }.isNotEmpty()
    }

    internal fun bookCar(params: BookCarParams) {
        // With an insurance offer the booking waits for SubmitInsuranceBottomSheet; without one it
        // starts booking straight away.
        val offer = params.insuranceOffer
        if (offer != null) {
            val conditions = offer.conditions
            // Null texts become empty strings and missing condition items an empty list, so the
            // sheet always receives non-null values.
            val details = InsuranceDetails(
                conditions?.title ?: "",
                conditions?.items?.map { item ->
                    InsuranceDetailItem(item.title ?: "", item.text ?: "", item.icon ?: "")
                } ?: emptyList()
            )
            val info = InsuranceInfo(
                offer.title ?: "",
                offer.description ?: "",
                details,
                offer.buttonText ?: "",
                offer.agreementText ?: ""
            )
            // The car id, transferable flag, package id and melleVio flag travel with the sheet,
            // matching the fields the SUBMIT_INSURANCE_KEY listener reads back into startBooking.
            SubmitInsuranceBottomSheet
                .newInstance(info, params.carId, params.carTransferable, params.tariffPackageId, params.melleVio)
                .show(supportFragmentManager, null)
            return
        }
        startBooking(params.carId, params.carTransferable, params.tariffPackageId, params.melleVio)
    }

    internal fun navigateToFenvelix(carId: String, tariffId: String?, offerId: String?, url: String?) {
        // Does nothing while the primary controller is missing, as do the other navigate helpers
        // below that use the safe call.
        primaryNavController?.navigate(FenvelixRoute(carId, tariffId, offerId, url))
    }

    internal fun onForbiddenNavigate(expiredTime: String) {
        primaryNavController?.navigate(FenvelixForbiddenRoute(expiredTime))
    }

    internal fun navigateToBuildRouteToCar(latitude: Double, longitude: Double) {
        // The route is built in PEDESTRIAN mode to the given coordinates.
        OpenOtherAppToBuildRouteToCarBottomSheet.newInstance(
            destination = GeoPoint(latitude, longitude),
            mode = OpenOtherAppToBuildRouteToCarBottomSheet.Companion.Route.Mode.PEDESTRIAN
        ).show(supportFragmentManager, "PedestrianRouteBottomSheet")
    }

    internal fun navigateToCascoSettings(
        carId: String,
        cascoProhibition: CascoProhibition?,
        cascoFlowScreenType: CarCardEntryPoint,
        tariffType: String
    ) {
        // A prohibition always wins: the sheet explaining it is shown and the insurance dialog is
        // not opened.
        if (cascoProhibition != null) {
            CascoWillWorkLaterBottomSheet.newInstance(cascoProhibition)
                .show(supportFragmentManager, "CASCO_WILL_WORK_LATER_BOTTOM_SHEET")
            return
        }
        // The entry point is passed as its value, alongside the tariff type string.
        primaryNavController?.navigate(InsuranceDialogRoute(carId, cascoFlowScreenType.value, tariffType))
    }

    internal fun navigateToFixAddress(carId: String, address: String) {
        ChooseFixAddressFragment.newInstance(carId, address)
            .show(supportFragmentManager, "ChooseFixAddressFragment")
    }

    /**
     * These helpers return null when no primary controller exists and Unit after navigating, so
     * callers can tell whether anything happened.
     */
    internal fun navigateToMelleVioDetails(carId: String): Unit? =
        primaryNavController?.navigate(MelleVioDetailsRoute(carId))

    internal fun navigateToPerMinuteTariffDetails(carId: String): Unit? =
        primaryNavController?.navigate(PerMinuteTariffDetailsRoute(carId))

    internal fun navigateToPackageTariffDetails(carId: String, tariffId: String): Unit? =
        primaryNavController?.navigate(PackageTariffDetailsRoute(carId, tariffId))

    internal fun navigateToLoyaltyInfoBottomSheet(details: LoyaltyStatus.Details) {
        // Uses the toBlockInfo mapper for loyalty-status details, unlike openLoyalty, which maps
        // BonusBalance details with the local toSyrovelBlockInfo.
        SyrovelBlockInfoBottomSheet.newInstance(details.toBlockInfo())
            .show(supportFragmentManager, "SYROVEL_BLOCK_INFO_BOTTOM_SHEET_TAG")
    }

    internal fun navigateToMiniApp(miniApp: ServiceItem) {
        // A new mini-app tells the view model it was opened even if there is no controller to
        // navigate with.
        if (miniApp.isNew) {
            widgetLogic.onHighlightedMiniAppOpened()
        }
        val navController = primaryNavController
        if (navController != null) {
            navController.routeApp(miniApp)
        }
    }

    internal fun navigateToPaymentMethodsBottomSheet(
        carId: String,
        tariffPackageId: String?,
        tariffType: TariffTypeForPayment
    ): Unit? = primaryNavController?.navigate(
        BookingPaymentMethodsRoute(
            PaymentScreenRouteType.CAR_PREVIEW,
            FlowScreenTypeForPayment.BOOKING,
            carId,
            tariffPackageId,
            tariffType
        )
    )

    internal fun navigateToPromoCodesBottomSheet(): Unit? =
        primaryNavController?.navigate(PromoCodeRoute(FlowScreenType.BOOKING.value))

    private fun openSyrovel() {
        primaryNavController?.navigate(LoyaltyProgramRoute)
    }

    private fun openLoyalty(deeplink: String?, details: BonusBalance.SyrovelLoyalty.Details?, loyaltyProgram: BonusBalance.LoyaltyProgram?) {
        // Details take priority over the deeplink, and the deeplink over the program; with none of
        // them, any program other than SYROVEL opens the loyalty profile.
        if (details != null) {
            SyrovelBlockInfoBottomSheet.newInstance(details.toSyrovelBlockInfo())
                .show(supportFragmentManager, "SYROVEL_BLOCK_INFO_BOTTOM_SHEET_TAG")
            return
        }
        if (deeplink != null) {
            deeplinkRouter.handleDeeplink(this, deeplink)
            return
        }
        if (loyaltyProgram == BonusBalance.LoyaltyProgram.SYROVEL) {
            primaryNavController?.navigate(SyrovelLoyaltyRoute)
        } else {
            primaryNavController?.navigate(LoyaltyProfileRoute)
        }
    }

    /**
     * Only the image, title, subtitle and button title come from the details; a null button title
     * becomes an empty string, the button always just closes the sheet and the source is always
     * PROFILE.
     */
    private fun BonusBalance.SyrovelLoyalty.Details.toSyrovelBlockInfo(): SyrovelBlockInfo = SyrovelBlockInfo(
        imageUrl,
        null,
        title,
        null,
        subtitle,
        null,
        SyrovelBlockInfo.SyrovelButton(buttonTitle ?: "", null, SyrovelBlockInfo.SyrovelButton.SyrovelButtonAction.CLOSE),
        SyrovelBlockInfo.SyrovelSource.PROFILE
    )

    /**
     * Opens the URL with the route's second argument left null.
     */
    private fun openWebView(url: String): Unit? =
        primaryNavController?.navigate(WebViewRoute(url, null))

    /**
     * Поддержка открывается на карте, если она есть
     */
    private fun openSupport(): Unit? {
        val mapFragment = findMapFragment()
        if (mapFragment != null) {
            mapFragment.openSupportChat()
        } else {
            // Returns null only when there is neither a map fragment nor a primary controller;
            // both other paths end with Unit.
            val navController = primaryNavController ?: return null
            navController.navigate(SupportRoute)
        }
        return Unit
    }

    private fun openPromotions(): Unit? =
        primaryNavController?.navigate(DiscountsRoute(null))

    private fun navigateToPaymentMethods() {
        // Unlike the booking variant, this opens payment methods in the profile flavour, without
        // car or tariff data.
        primaryNavController?.navigate(
            PaymentMethodsRoute(PaymentScreenRouteType.PROFILE, FlowScreenTypeForPayment.PROFILE)
        )
    }

    private fun openNotificationSettings() {
        // Opens the platform's notification settings for this app's package.
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        startActivity(intent)
    }

    private fun onMenuItemClick(item: MainMenuItem.Regular) {
        // Each regular menu item maps to one destination; items that are objects are matched by
        // equality and those marked is are matched by type, since they carry data.
        when (item) {
            is MainMenuItem.Regular.SupportWebView -> openWebView(item.url)
            MainMenuItem.Regular.Support -> openSupport()
            MainMenuItem.Regular.AldeNex -> primaryNavController?.navigate(AldeNexRoute)
            MainMenuItem.Regular.Penalties -> PenaltyActivity.start(this)
            MainMenuItem.Regular.Refuel -> RefuelActivity.start(this)
            MainMenuItem.Regular.FavoriteLocation -> FavoriteLocationsActivity.start(this)
            MainMenuItem.Regular.PaymentMethods -> navigateToPaymentMethods()
            MainMenuItem.Regular.Reputation -> primaryNavController?.navigate(ReputationRoute)
            MainMenuItem.Regular.Zones -> primaryNavController?.navigate(ZonesRoute)
            is MainMenuItem.Regular.PromoCodes -> openPromotions()
            MainMenuItem.Regular.Insurances -> primaryNavController?.navigate(InsurancesListRoute)
            MainMenuItem.Regular.InsurancesV2 -> primaryNavController?.navigate(InsurancesV2Route)
            MainMenuItem.Regular.ValnoVia -> primaryNavController?.navigate(ValnoViaGraph)
            MainMenuItem.Regular.Faq -> primaryNavController?.navigate(FaqRoute("https://api.carsharing.example/faq-mobile"))
            MainMenuItem.Regular.Agreement -> primaryNavController?.navigate(ActualDocumentsRoute)
            MainMenuItem.Regular.NotificationSettings -> openNotificationSettings()
            // Logout and account deletion are reached through their own callbacks, so they never
            // pass through this menu handler.
            MainMenuItem.Regular.Logout -> throw IllegalStateException("Should not be called")
            MainMenuItem.Regular.DeleteAccount -> throw IllegalStateException("Should not be called")
            is MainMenuItem.Regular.Useful -> primaryNavController?.navigate(UsefulRoute)
        }
    }

    companion object
}
