package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.mainmenu.ServiceItem
import app.deeplinks.DeeplinkDestination
import app.deeplinks.DeeplinkNavigator
import app.links.LinkOpener
import dalrodex.today.MainActivity
import dalrodex.today.auth.presentation.SignInActivity
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.debt.DebtActivity
import dalrodex.today.discounts.DiscountsRoute
import dalrodex.today.externalrentinfo.ExternalRentInfoActivity
import dalrodex.today.favoritelocations.presentation.FavoriteLocationsActivity
import dalrodex.today.feature.elnolia.ElnoLiaRouteSerializer
import dalrodex.today.feature.filters.FiltersFragment
import dalrodex.today.feature.loyalty.LoyaltyProgramRoute
import dalrodex.today.feature.notifications.NotificationsGraph
import dalrodex.today.feature.radar.RadarRoute
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.PaymentScreenRouteType
import dalrodex.today.feature.paymentmethod.screen.PaymentMethodsRoute
import dalrodex.today.feature.promocodeinput.PromoCodeInputRoute
import dalrodex.today.feature.reputation.ReputationRoute
import dalrodex.today.feature.support.SupportRoute
import dalrodex.today.feature.syrovel.SyrovelLoyaltyRoute
import dalrodex.today.feature.stories.StoriesFragment
import dalrodex.today.feature.stories.StoriesTagNames
import dalrodex.today.feature.useful.UsefulRoute
import dalrodex.today.feature.webview.WebViewRoute
import dalrodex.today.fragments.map.OrderDetailsMapper
import app.badge.TariffKind
import tariffs.AlteVel
import tariffs.OrderSummary
import dalrodex.today.loyalty.presentation.profile.LoyaltyRoute
import dalrodex.today.penalty.presentation.PenaltyActivity
import mainmenu.viewmodel.MainMenuViewModel
import dalrodex.today.refuel.presentation.RefuelActivity
import dalrodex.today.refuel.presentation.info.RefuelReceiptInfoFragment
import dalrodex.today.searchcarplate.presentation.SearchCarPlateBottomSheetFragment
import filters.FilterMode
import kotlinx.coroutines.launch
import model.Car
import norrelio.MeltaTecRepository

/**
 * Opens a parsed deep link: screens of the main graph on MainActivity's primary controller, the
 * others as their activities. Destinations whose screens the app does not hold yet open nothing.
 */
class DeeplinkRouter(private val meltaTecRepository: MeltaTecRepository) : DeeplinkNavigator {

    override fun navigate(context: Context, destination: DeeplinkDestination) {
        val main = context as? MainActivity
        val route: Any = when (destination) {
            DeeplinkDestination.Support -> SupportRoute
            is DeeplinkDestination.SupportWebView -> WebViewRoute(destination.url, null)
            is DeeplinkDestination.WebView -> WebViewRoute(destination.url, destination.title)
            DeeplinkDestination.SyrovelLoyaltyIntro, DeeplinkDestination.SyrovelLoyalty -> SyrovelLoyaltyRoute
            DeeplinkDestination.Loyalty -> LoyaltyRoute
            DeeplinkDestination.Notifications -> NotificationsGraph
            // MainActivity picks the screen: the v2 one while super CASCO is on, else the list.
            DeeplinkDestination.Insurances ->
                return main?.supportFragmentManager?.setFragmentResult("OPEN_INSURANCE_BY_DEEPLINK", bundleOf()) ?: Unit
            DeeplinkDestination.Reputation -> ReputationRoute
            DeeplinkDestination.Useful -> UsefulRoute
            // The code input, filled with the link's code.
            is DeeplinkDestination.ApplyPromocode ->
                PromoCodeInputRoute(flow = FlowScreenType.DEEPLINK.value, orderId = null, promoCode = destination.code)
            // The discounts screen, on the tab that the link's segment names.
            is DeeplinkDestination.Promocode -> DiscountsRoute(destination.segment)
            DeeplinkDestination.Radar -> RadarRoute
            DeeplinkDestination.Referral -> ElnoLiaRouteSerializer
            // The partner bonus program's sheet, as the main menu's Syrovel entry opens it.
            DeeplinkDestination.SetupSyrovel -> LoyaltyProgramRoute
            DeeplinkDestination.PaymentMethods ->
                PaymentMethodsRoute(PaymentScreenRouteType.PROFILE, FlowScreenTypeForPayment.PROFILE)
            DeeplinkDestination.Debt -> return context.startActivity(DebtActivity.createIntent(context))
            DeeplinkDestination.FavoriteLocations -> return FavoriteLocationsActivity.start(context)
            DeeplinkDestination.FuelMap -> return (context as? Activity)?.let { RefuelActivity.start(it) } ?: Unit
            is DeeplinkDestination.Penalty -> return PenaltyActivity.start(context, destination.id)
            // The profile is the main screen's sheet: MainActivity expands it on this result.
            DeeplinkDestination.Profile ->
                return main?.supportFragmentManager?.setFragmentResult("PROFILE_DEEPLINK_KEY", bundleOf()) ?: Unit
            // A partner mini-app's link (rental, long rental, auto service or trade): MainActivity opens its page.
            is DeeplinkDestination.Deeplink -> return main?.supportFragmentManager
                ?.setFragmentResult("OPEN_MINI_APP_BY_DEEPLINK", bundleOf("MINI_APP_DEEPLINK_KEY" to destination.link))
                ?: LinkOpener.open(Uri.parse(destination.link), context)
            // My Auto at the address the config gives it (the main menu's item); MainActivity opens it on this result.
            DeeplinkDestination.MyAuto -> return main?.let { activity ->
                ViewModelProvider(activity)[MainMenuViewModel::class.java].uiState.value.miniApps
                    .filterIsInstance<ServiceItem.AutoItem>().firstOrNull()?.let { item ->
                        activity.supportFragmentManager.setFragmentResult("OPEN_MY_AUTO_BY_DEEPLINK", bundleOf(
                            "MY_AUTO_URL_KEY" to item.url, "MY_AUTO_ICON_URL_KEY" to item.iconUrl,
                            "MY_AUTO_TITLE_KEY" to item.title, "MY_AUTO_PRIMARY_KEY" to item.isPrimary))
                    }
            } ?: Unit
            is DeeplinkDestination.SearchCarPlate -> return (context as? FragmentActivity)?.supportFragmentManager?.let {
                SearchCarPlateBottomSheetFragment.newInstance(destination.number).show(it, null)
            } ?: Unit
            // The car's preview on the map sheet, as a tap on its marker opens it; a link without a car opens nothing.
            is DeeplinkDestination.Booking -> return destination.carId?.let { carId ->
                main?.supportFragmentManager?.setFragmentResult("OPEN_CAR_PREVIEW", bundleOf("CAR_ID" to carId, "FROM_RADAR" to false))
            } ?: Unit
            // How to photograph a fuel receipt: the refuel flow's info sheet.
            DeeplinkDestination.ReceiptFaq -> return (context as? FragmentActivity)?.supportFragmentManager?.let {
                RefuelReceiptInfoFragment.newInstance().show(it, null)
            } ?: Unit
            // The order's tariff, as the status panel's price opens it: the order's per-minute, package or fix sheet.
            is DeeplinkDestination.TariffAbout -> return main?.findMapFragment()?.let { map ->
                val tariff = OrderDetailsMapper().mapOrderDetails(destination.order)
                when (tariff.tariffKind) {
                    TariffKind.MINUTE -> map.showAlteVelPerMinute(OrderSummary(tariff.tariff, tariff.isTransferModeExists,
                        tariff.reputation, tariff.insurances, tariff.insuranceHint, tariff.tariffBottomText))
                    TariffKind.PACK -> map.showAlteVelPackage(AlteVel.fromResponse(tariff))
                    TariffKind.FIXED -> map.showAlteVel(null, true, tariff.insurances, null)
                    else -> Unit
                }
            } ?: Unit
            is DeeplinkDestination.Stories -> return (context as? FragmentActivity)?.let {
                StoriesFragment.newInstance(destination.id).show(it.supportFragmentManager, StoriesTagNames.tagName)
            } ?: Unit
            // The map's filters sheet over the main screen; closing it pops it.
            DeeplinkDestination.Filters -> return main?.supportFragmentManager?.beginTransaction()
                ?.add(dalrodex.today.R.id.fragment_container, FiltersFragment.newInstance(FilterMode.MAIN))
                ?.addToBackStack(null)?.commit().let { }
            // The partner rent screen for the link's car once the server gives the car; the link names one car.
            is DeeplinkDestination.Rent -> return destination.carId?.let { carId ->
                (context as? FragmentActivity)?.lifecycleScope?.launch {
                    meltaTecRepository.getCarById(carId).onSuccess { car ->
                        context.startActivity(Intent(context, ExternalRentInfoActivity::class.java).putExtra("CAR_PREVIEW_MODEL_KEY",
                            Car(car.id, Car.Info(car.info.number, car.info.image, 1, car.info.model))))
                    }
                }
            }.let { }
            // Signed out (the parser gives it only then): the sign-in screen, whose intro holds the ID sign-in.
            is DeeplinkDestination.ZaltaFen -> return SignInActivity.start(context)
            else -> return
        }
        main?.primaryNavController?.navigate(route)
    }
}
