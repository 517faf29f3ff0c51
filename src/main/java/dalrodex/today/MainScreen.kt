/*
 * Lays out the main screen as a bottom-sheet scaffold. Its content area hosts a fragment NavHost
 * for the map side, and the sheet hosts a Compose NavHost. The caller's flags, the view model's
 * uiState and both current destinations feed four effect helpers, which set the sheet's
 * visibility, its peek height, back-stack popping on hide and the partial-expand callback. One
 * Animatable peek height drives three things: the scaffold's peek, the map camera's bottom padding
 * and the padding under non-map screens. Everything that leaves this screen goes out through the
 * callback parameters; the screen itself only registers destinations.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package dalrodex.today

import dalrodex.today.zones.addZonesNavGraph
import app.locationaddress.route.registerRoute as addLocationAddressRoute
import dalrodex.today.feature.searchbyphoto.configureGraph as addSearchByPhotoGraph
import dalrodex.today.feature.faq.FaqFragment
import dalrodex.today.feature.faq.FaqRoute
import dalrodex.today.feature.feedback.addFeedbackRoute
import dalrodex.today.feature.selfie.addTakeSelfieDestination
import dalrodex.today.feature.insurance.registerInsurancesList
import dalrodex.today.feature.insurance.registerInsurancesV2
import dalrodex.today.feature.insurance.registerInsuranceBottomSheet
import dalrodex.today.feature.notifications.addNotificationsGraph
import dalrodex.today.feature.promocode.registerPromocodeDialog
import dalrodex.today.feature.promocodeinput.addPromoCodeInputRoute
import dalrodex.today.feature.valnovia.valnoViaGraph
import dalrodex.today.feature.webview.registerWebViewRoute
import app.dorveria.registerDestination
import zalvalor.route.registerAutoserviceRoute
import zalvalor.route.registerAutotradeRoute
import zalvalor.route.registerLongRentalRoute
import zalvalor.route.registerRentalRoute
import syderex.registerRoute
import dalrodex.today.discounts.addDiscountsDestination
import dalrodex.today.feature.spasiboblockinfo.install as addSyrovelBlockInfoRoute
import dalrodex.today.feature.support.registerSupportRoute
import dalrodex.today.feature.syrovel.registerRoute as addSyrovelLoyaltyRoute
import dalrodex.today.feature.velrario.registerRoute as addVelraRioRoute
import garlavik.routes.installInfoDialog
import garlavik.routes.installSettingsDialog
import dalrodex.today.feature.useful.defineUsefulRoute
import dalrodex.today.feature.reputation.addReputationRoute
import dalrodex.today.feature.cyvirio.configure as addCyviRioRidesBlockedRoute
import dalrodex.today.feature.aldenex.registerAldeNexGraph
import dalrodex.today.feature.b2b.addB2bFragment
import app.fenvelix.nav.registerFenvelixGraph
import tariff.route.registerMelleVioRoute
import tariff.route.registerMinuteTariffRoute
import tariff.route.registerPackageTariffRoute
import dalrodex.today.loyalty.presentation.profile.registerLoyaltyRoute as addLoyaltyProfileRoute
import dalrodex.today.feature.loyalty.registerLoyaltyRoute as addLoyaltyProgramRoute
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.meltatec.perminute.CyviRioUrlEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.VectorConverter
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.createGraph
import dalrodex.today.actualdocuments.addActualDocumentsDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.navigation.fragment.dialog
import app.analytics.booking.CarCardEntryPoint
import app.loyalty2.Loyalty.SyrovelLoyalty
import app.mainmenu.ServiceItem
import app.mainmenu.components.AccountDeletionDialog
import app.mainmenu.components.BooleanState
import app.mainmenu.components.MainMenu
import app.menu.MainMenuItem
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.data.insurance.model.casco.CascoProhibition
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment
import dalrodex.today.feature.paymentmethod.screen.registerAcquiringRoute
import dalrodex.today.feature.paymentmethod.screen.registerAddCardResultRoute
import dalrodex.today.feature.paymentmethod.screen.registerChoosePaymentMethodRoute
import dalrodex.today.feature.paymentmethod.screen.registerPaymentMethodsRoute
import loyalty.model.LoyaltyLink
import mainmenu.viewmodel.MainMenuViewModel
import mivolia.BookingParams
import mivolia.addMeltaTecGraph
import androidx.compose.material3.SheetValue
import money.Money
import ru.alneria.sdk.map.Padding
import ui.snackbar.SnackbarController
import ui.snackbar.SnackbarHost
import ui.snackbar.SnackbarMessage

/**
 * The main screen: the map's NavHost (first destination [MapFragment] at [MapRoute]) under a bottom
 * sheet whose NavHost starts at [MainMenuRoute]. The sheet's rules (`MainBottomSheetUtils`) show,
 * hide and size it from both destinations and the open fragments; the map keeps its camera clear
 * of the sheet's peek. Each NavHost is handed to the activity once it exists.
 *
 * The sheet shows the main menu, fed by [viewModel]'s state, and the car-preview graph (a car tapped
 * on the map or found by plate, its checkout, its booking).
 */
@Composable
fun MainScreen(
    viewModel: MainMenuViewModel,
    scaffoldState: BottomSheetScaffoldState?,
    showSnackbar: (SnackbarMessage) -> Unit,
    snackbarController: SnackbarController,
    mainActivityHasChildFragments: Boolean,
    mapFragmentHasChildFragments: Boolean,
    screenDestination: NavDestination?,
    showMeltaTec: Boolean,
    updatePadding: (Padding) -> Unit,
    onPartialExpand: () -> Unit,
    navigateToMiniApp: (ServiceItem) -> Unit,
    openSyrovel: () -> Unit,
    openCyviRioRidesBlocked: () -> Unit,
    openLoyalty: (LoyaltyLink) -> Unit,
    openDebt: (Money) -> Unit,
    openBonus: () -> Unit,
    openNotifications: () -> Unit,
    onMenuItemClick: (MainMenuItem.Regular) -> Unit,
    searchByPhoto: (String) -> Unit,
    navigateToBuildRouteToCar: (Double, Double) -> Unit,
    navigateToCascoSettings: (String, CascoProhibition?, CarCardEntryPoint, String) -> Unit,
    navigateToPromoCodesBottomSheet: () -> Unit,
    navigateToPaymentMethodsBottomSheet: (String, String?, TariffTypeForPayment) -> Unit,
    navigateToLoyaltyInfoBottomSheet: (SyrovelLoyalty.Details) -> Unit,
    handleDeeplink: (String) -> Unit,
    navigateToPerMinuteTariffDetails: (String) -> Unit,
    navigateToMelleVioDetails: (String) -> Unit,
    navigateToPackageTariffDetails: (String, String) -> Unit,
    navigateToFixAddress: (String, String) -> Unit,
    logout: () -> Unit,
    openDeeplink: (String) -> Unit,
    onMapNavHost: (NavHostFragment, NavController) -> Unit,
    onBottomSheetNavController: (NavController) -> Unit,
    navigateToFenvelix: (String, String?, String?, String?) -> Unit,
    onForbiddenNavigate: (String) -> Unit,
    bookCar: (BookingParams) -> Unit,
) {
    // Without a scaffold state nothing is composed, not even the NavHosts, so neither
    // onBottomSheetNavController nor onMapNavHost is called until the caller passes one.
    val scaffold = scaffoldState ?: return
    val sheetState = scaffold.bottomSheetState
    // Collected at this level so that the rides-blocked flag and hasBadgedMiniApp are read
    // whichever sheet destination is showing; the menu destination collects the same flow again
    // for its own content.
    val menuState = viewModel.uiState.collectAsStateWithLifecycle().value
    // Used only as an input of the sheet-toggling effect below.
    val myAutoPrimary = menuState.hasBadgedMiniApp
    // A user whom the config blocks once the CyviRio rides ran out is told so in its sheet, once each time the flag
    // comes on (here, not in the menu's destination, which leaves and comes back while the flag stays on).
    LaunchedEffect(menuState.showRidesBlockedDialog) { if (menuState.showRidesBlockedDialog) openCyviRioRidesBlocked() }

    // Remembered, so the controller and its back stack survive recomposition; this one instance
    // goes to the sheet NavHost, the effects and the car-preview graph.
    val sheetNavController = rememberNavController()
    // Keyed on the controller, so the block restarts only if a different controller is remembered,
    // not on every recomposition.
    LaunchedEffect(sheetNavController, block = InvokeWithStateEffect(onBottomSheetNavController, sheetNavController))
    // Reading the back stack as state recomposes this function on each sheet navigation, so the
    // effects below see the new destination; it is null until the NavHost has set its graph.
    val sheetDestination: NavDestination? = sheetNavController.currentBackStackEntryAsState().value?.destination

    // Starts at 0.dp, so there is no peek and the camera padding is zero until
    // PeekHeightLaunchedEffect changes it; Dp.VectorConverter lets the Animatable animate a Dp
    // value.
    val peekHeight = remember { Animatable(0.dp, Dp.VectorConverter) }
    // Hoisted out of the menu destination so the scroll position outlives that destination leaving
    // composition and can be read by the partial-expand effect.
    val menuScroll = rememberScrollState()
    // Remembered once and handed only to the partial-expand effect, so whatever that effect
    // records in it persists across recompositions.
    val needTrackMenu = remember { BooleanState() }

    // Gets both destinations and both child-fragment flags, so a change in any of them reaches the
    // visibility rules on the next recomposition.
    ToggleBottomSheetStateLaunchedEffect(
        sheetState,
        screenDestination,
        sheetDestination,
        mainActivityHasChildFragments,
        mapFragmentHasChildFragments,
        myAutoPrimary
    )
    // Receives the settled and the target sheet value plus the sheet destination, and writes its
    // result into peekHeight, which feeds sheetPeekHeight, the camera padding and belowPeek.
    PeekHeightLaunchedEffect(sheetState.currentValue, sheetState.targetValue, sheetDestination, peekHeight)
    // Given the sheet controller so that, once the sheet's current value is Hidden, it can act on
    // the sheet's back stack depending on the map-side destination and its child fragments.
    PopBottomSheetBackStackOnHiddenLaunchedEffect(
        sheetState.currentValue,
        screenDestination,
        mainActivityHasChildFragments,
        sheetDestination,
        sheetNavController
    )
    // Receives the menu's scroll state, so how the partial expand is handled can depend on how far
    // the menu was scrolled.
    OnBottomSheetPartialExpandLaunchedEffect(sheetState.currentValue, menuScroll, needTrackMenu, onPartialExpand)

    // The camera keeps the cars above the sheet's peek.
    val peekPx = with(LocalDensity.current) { peekHeight.value.roundToPx() }
    // Keyed on whole pixels, so updatePadding runs only when the rounded peek changes, not on
    // every animation frame. For example, 56.dp at density 2.75 gives 154 px.
    LaunchedEffect(peekPx) { updatePadding(Padding(bottom = peekPx)) }

    // The scaffold owns the sheet state read above; with sheetDragHandle null, the sheet content
    // draws its own top.
    BottomSheetScaffold(
        sheetContent = {
            NavHost(sheetNavController, startDestination = MainMenuRoute) {
                // A type-safe route: the serializable MainMenuRoute class is the destination key
                // and also the NavHost's start destination.
                composable<MainMenuRoute> {
                    val state = viewModel.uiState.collectAsStateWithLifecycle().value
                    // Remembered per view model, so retryProfile keeps calling the same reference
                    // across recompositions.
                    val reload = remember(viewModel) { ReloadDataReference(viewModel) }
                    // Receives the view model's pending CyviRio URL together with the view model's
                    // opened-callback.
                    CyviRioUrlEffect(state.cyviRioUrl, viewModel::onCyviRioUrlOpened)
                    // navigateToBalance calls openDebt with the amount only when the loaded
                    // profile's balance has debt set. A null profile, a failed profile result
                    // (getOrNull gives null) or a balance without debt all lead to openBonus.
                    MainMenu(
                        scrollState = menuScroll,
                        addon = state,
                        // The menu loads with the profile; the services follow once the config answers.
                        showLoading = state.profile == null,
                        launchMiniApp = navigateToMiniApp,
                        navigateToLoyalty = openLoyalty,
                        // A debt opens its payment; otherwise the balance is topped up with bonus packs.
                        navigateToBalance = {
                            val balance = state.profile?.getOrNull()?.balance
                            if (balance != null && balance.debt) openDebt(balance.amount) else openBonus()
                        },
                        retryProfile = { reload() },
                        openNotifications = openNotifications,
                        logout = logout,
                        deleteAccount = viewModel::onDeleteAccountClick,
                        navigateToCyviRio = viewModel::loginWithCyviRio,
                        togglePhotoSaving = { enabled -> viewModel.togglePhotoSaving(enabled) },
                        navigateToMenuItem = onMenuItemClick,
                    )
                    // Driven by accountDeletionResult: confirming calls deleteAccount, and closing
                    // calls onAccountDeletionDialogClosed.
                    AccountDeletionDialog(state.accountDeletionResult, viewModel::deleteAccount, viewModel::onAccountDeletionDialogClosed)
                    // The account is gone: the session ends as on logout.
                    if (state.logout) LaunchedEffect(Unit) { logout() }
                }
                // The expanded flag is computed at composition time, so it is re-evaluated
                // whenever the sheet's current value changes. The adapters turn a null tariffType,
                // tariffId, carId or address into an empty string via orEmpty. The loyalty details
                // are rebuilt field by field as SyrovelLoyalty.Details, and the button action is
                // mapped with valueOf by enum name, which throws IllegalArgumentException when
                // ButtonAction has no constant of that name.
                addMeltaTecGraph(
                    sheetNavController, sheetState.currentValue == SheetValue.Expanded, searchByPhoto, navigateToBuildRouteToCar,
                    showSnackbar, { carId, prohibition, entryPoint, tariffType ->
                        navigateToCascoSettings(carId, prohibition, entryPoint, tariffType.orEmpty())
                    }, navigateToPerMinuteTariffDetails,
                    { carId, tariffId -> navigateToPackageTariffDetails(carId, tariffId.orEmpty()) }, navigateToMelleVioDetails,
                    navigateToPromoCodesBottomSheet, navigateToPaymentMethodsBottomSheet, { details ->
                        navigateToLoyaltyInfoBottomSheet(SyrovelLoyalty.Details(details.imageUrl, details.title, details.subtitle,
                            SyrovelLoyalty.Details.Button(details.button.title.orEmpty(),
                                SyrovelLoyalty.Details.Button.ButtonAction.valueOf(details.button.action.name))))
                    }, handleDeeplink, { carId, address -> navigateToFixAddress(carId.orEmpty(), address.orEmpty()) },
                    navigateToFenvelix, onForbiddenNavigate, bookCar,
                )
            }
        },
        scaffoldState = scaffold,
        sheetPeekHeight = peekHeight.value,
        sheetDragHandle = null,
        snackbarHost = { SnackbarHost(snackbarController) },
    ) {
        // A screen other than the map ends above the sheet's peek, which stays over it.
        val belowPeek = if (screenDestination?.isHomeState == false && sheetState.currentValue != SheetValue.Hidden) peekHeight.value else 0.dp
        // belowPeek example: with an 80.dp peek, a non-home destination and a sheet that is not
        // Hidden, the bottom padding is 80.dp. On the home destination, with a hidden sheet, or
        // with a null destination (null == false is false), it is 0.dp.
        AndroidFragment<NavHostFragment>(Modifier.fillMaxSize().padding(bottom = belowPeek)) { navHost ->
            val navController = navHost.navController
            // The graph is set once; later updates find it in place.
            if (navController.currentBackStackEntry == null) {
                // The graph is built through this controller's navigator provider, so the fragment
                // and dialog destinations use the NavHostFragment's own navigators; setting it
                // navigates to the start destination.
                navController.graph = navController.createGraph(startDestination = MapRoute) {
                    // The start destination must be part of the graph; MapRoute is bound to
                    // MapFragment here.
                    fragment<MapFragment, MapRoute>()
                    addActualDocumentsDestination()
                    addSearchByPhotoGraph()
                    addLocationAddressRoute()
                    addZonesNavGraph()
                    // Fully qualified names are used because these route and fragment types are
                    // not imported above.
                    fragment<dalrodex.today.radar.RadarFragment, dalrodex.today.feature.radar.RadarRoute>()
                    // A dialog destination: ElnoLiaBottomSheet is shown as a dialog over the
                    // current map-side screen, not in place of it.
                    dialog<dalrodex.today.feature.elnolia.ElnoLiaBottomSheet, dalrodex.today.feature.elnolia.ElnoLiaRouteSerializer>()
                    addNotificationsGraph()
                    registerDestination()
                    registerAutoserviceRoute()
                    registerAutotradeRoute()
                    registerRentalRoute()
                    registerLongRentalRoute()
                    registerWebViewRoute()
                    addFeedbackRoute()
                    registerPaymentMethodsRoute()
                    registerAcquiringRoute()
                    registerAddCardResultRoute()
                    registerChoosePaymentMethodRoute()
                    addPromoCodeInputRoute()
                    registerPromocodeDialog()
                    valnoViaGraph()
                    registerRoute()
                    fragment<FaqFragment, FaqRoute>()
                    registerInsurancesV2()
                    registerInsurancesList()
                    addSyrovelBlockInfoRoute()
                    registerSupportRoute()
                    addDiscountsDestination()
                    addVelraRioRoute()
                    installInfoDialog()
                    installSettingsDialog()
                    addSyrovelLoyaltyRoute()
                    addTakeSelfieDestination()
                    fragment<dalrodex.today.feature.selfie.SelfieWarningFragment, dalrodex.today.feature.selfie.SelfieWarningRoute>()
                    defineUsefulRoute()
                    addCyviRioRidesBlockedRoute()
                    registerAldeNexGraph()
                    addReputationRoute()
                    registerFenvelixGraph()
                    addB2bFragment()
                    registerInsuranceBottomSheet()
                    registerMelleVioRoute()
                    registerMinuteTariffRoute()
                    registerPackageTariffRoute()
                    addLoyaltyProgramRoute()
                    addLoyaltyProfileRoute()
                }
                // Runs inside the same empty-back-stack check, so the activity receives each
                // NavHostFragment instance once, right after its graph is set; the start
                // destination is then on the back stack, so later updates skip this block.
                onMapNavHost(navHost, navController)
            }
        }
    }
}
