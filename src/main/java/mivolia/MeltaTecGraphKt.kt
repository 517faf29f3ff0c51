/*
 * Builds a nested navigation graph for car booking with one preview destination and three checkout
 * destinations, one per tariff kind. The preview pane reports a car action together with its
 * tariff. navigateByAction turns that action into a push of the per-minute or package checkout
 * route, or, for the fixed tariff, into a call to the address callback. Each checkout composable
 * adapts its pane's callbacks to the host's callbacks by filling in fixed arguments such as the
 * entry point, the tariff string and the payment tariff type. The host supplies every callback
 * once through addMeltaTecGraph, the only non-private function here.
 */
package mivolia

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.analytics.booking.CarCardEntryPoint
import app.analytics.booking.TariffType as BookingTariffType
import app.meltatec.perminute.PerMinuteCheckoutPane
import app.ixredor.IxreDorPane
import meltatec.fixcheckout.FixCheckoutPane
import meltatec.components.tariff.TariffType
import evmeno.MeltaTecPane
import payment.LoyaltyFeature
import dalrodex.today.data.insurance.model.casco.CascoProhibition
import mivolia.BookingParams as BookingRequest
import ui.snackbar.SnackbarMessage
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment

/**
 * Registers the preview destination. Car clicks and map moves pass straight through. Marker
 * selection reuses the insurance callback with the CAR_PREVIEW entry point and a null tariff
 * string, while every checkout passes CHECKOUT and a tariff string.
 */
private fun NavGraphBuilder.addMeltaTecRoute(
    navController: NavController,
    expanded: Boolean,
    onShowSnackbar: (SnackbarMessage) -> Unit,
    onPhotoSearchClick: (orderId: String) -> Unit,
    onWalkTimeClick: (lat: Double, lon: Double) -> Unit,
    onInsuranceNavigate: (carId: String, cascoProhibition: CascoProhibition?, carCardEntryPoint: CarCardEntryPoint, tariffType: String?) -> Unit,
    onAddressClick: (referralLinkCode: String?, promoCode: String?) -> Unit
) {
    composable<MeltaTecRoute> {
        // expanded is a plain Boolean captured when the graph is built. A new value reaches the
        // pane as tariffVisible only when addMeltaTecGraph runs again with it.
        MeltaTecPane(
            appNavController = navController,
            tariffVisible = expanded,
            onCarClick = onPhotoSearchClick,
            onSnackbar = onShowSnackbar,
            onMapMoved = onWalkTimeClick,
            onMarkerSelected = { carId: String, cascoProhibition: CascoProhibition? ->
                onInsuranceNavigate(carId, cascoProhibition, CarCardEntryPoint.CAR_PREVIEW, null)
            },
            onCarAction = { carId, carTransferable, title, description, tariffType ->
                navigateByAction(
                    navController = navController,
                    type = tariffType,
                    carId = carId,
                    carTransferable = carTransferable,
                    title = title,
                    description = description,
                    onAddressClick = onAddressClick,
                )
            },
        )
    }
}

/**
 * Maps the tariff carried by a car action to the next step. For example, a Package action for car
 * "c1" pushes IxreDorRoute with carId "c1", title and description. A Minute action for the same
 * car pushes PerMinuteCheckoutRoute, which has no description. A Fix action navigates nowhere
 * inside this graph.
 */
private fun navigateByAction(
    navController: NavController,
    type: TariffType,
    carId: String,
    carTransferable: Boolean,
    title: String,
    description: String,
    onAddressClick: (referralLinkCode: String?, promoCode: String?) -> Unit,
) {
    when (type) {
        is TariffType.Minute -> {
            // Pushes the per-minute checkout onto the back stack. description is not carried over
            // because this route takes only carId, carTransferable and title.
            navController.navigate(
                PerMinuteCheckoutRoute(
                    carId = carId,
                    carTransferable = carTransferable,
                    title = title,
                )
            )
        }

        is TariffType.Package -> {
            // Pushes the package checkout, which is the only route built here that receives
            // description.
            navController.navigate(
                IxreDorRoute(
                    carId = carId,
                    carTransferable = carTransferable,
                    title = title,
                    description = description,
                )
            )
        }

        // The fixed tariff goes through address selection instead of opening a checkout route
        is TariffType.Fix -> {
            // carId goes into the first slot of onAddressClick, the slot the type names
            // referralLinkCode. promoCode is always null on this path.
            onAddressClick(carId, null)
        }
    }
}

/**
 * Registers the per-minute checkout. Each wrapper lambda fills in the arguments the pane does not
 * supply. The insurance call gets CHECKOUT plus the MINUTE tariff string. The payment call gets a
 * null second argument and TariffTypeForPayment.MINUTE. The Fenvelix call fills only its first and
 * fourth slots.
 */
private fun NavGraphBuilder.addPerMinuteCheckoutRoute(
    navController: NavController,
    onShowSnackbar: (SnackbarMessage) -> Unit,
    onPerMinuteTariffDetailsNavigate: (carId: String) -> Unit,
    onInsuranceNavigate: (carId: String, cascoProhibition: CascoProhibition?, carCardEntryPoint: CarCardEntryPoint, tariffType: String?) -> Unit,
    onPromoCodeNavigate: () -> Unit,
    onPaymentMethodNavigate: (carId: String, orderId: String?, type: TariffTypeForPayment) -> Unit,
    onLoyaltyDetailsNavigate: (loyalty: LoyaltyFeature.LoyaltyDetails) -> Unit,
    onLoyaltyLinkHandle: (String) -> Unit,
    onFenvelixNavigate: (String, String?, String?, String?) -> Unit,
    onForbiddenNavigate: (carId: String) -> Unit,
    onBook: (BookingRequest) -> Unit
) {
    composable<PerMinuteCheckoutRoute> {
        // The pane's callback names differ from the host callbacks they invoke, so this list is
        // the only place that pairs them. For example, onBookingFailed triggers the promo code
        // callback, and onTripResult triggers the loyalty details callback.
        PerMinuteCheckoutPane(
            navController = navController,
            onSnackbar = onShowSnackbar,
            onCheckout = onPerMinuteTariffDetailsNavigate,
            onConfirmPayment = { orderId, paymentMethod ->
                onInsuranceNavigate(orderId, paymentMethod, CarCardEntryPoint.CHECKOUT, BookingTariffType.MINUTE.value)
            },
            onBookingFailed = onPromoCodeNavigate,
            onCancel = { orderId ->
                onPaymentMethodNavigate(orderId, null, TariffTypeForPayment.MINUTE)
            },
            onTripResult = onLoyaltyDetailsNavigate,
            onPaymentMethodChanged = onLoyaltyLinkHandle,
            onReservationNoteChanged = { orderId, carPhone ->
                onFenvelixNavigate(orderId, null, null, carPhone)
            },
            onPromoCodeChanged = { carId ->
                onForbiddenNavigate(carId)
            },
            onBookNavigate = onBook,
        )
    }
}

/**
 * Registers the package checkout. Unlike the other two checkouts, it passes a non-null second
 * argument to the payment callback, namely the tariffId the pane reports. It also puts orderNumber
 * into the second Fenvelix slot, whereas the fixed checkout puts it into the third.
 */
private fun NavGraphBuilder.addIxreDorRoute(
    navController: NavController,
    onShowSnackbar: (SnackbarMessage) -> Unit,
    onPackageTariffDetailsNavigate: (carId: String, tariffTimeAndKm: String?) -> Unit,
    onInsuranceNavigate: (carId: String, cascoProhibition: CascoProhibition?, carCardEntryPoint: CarCardEntryPoint, tariffType: String?) -> Unit,
    onPromoCodeNavigate: () -> Unit,
    onPaymentMethodNavigate: (carId: String, orderId: String?, type: TariffTypeForPayment) -> Unit,
    onLoyaltyDetailsNavigate: (loyalty: LoyaltyFeature.LoyaltyDetails) -> Unit,
    onLoyaltyLinkHandle: (String) -> Unit,
    onFenvelixNavigate: (String, String?, String?, String?) -> Unit,
    onForbiddenNavigate: (carId: String) -> Unit,
    onBook: (BookingRequest) -> Unit
) {
    composable<IxreDorRoute> {
        // The insurance call is tagged with CHECKOUT and BookingTariffType.PACK.value.
        // onDetailsOpened forwards a BookingRequest unchanged to onBook.
        IxreDorPane(
            appNavigator = navController,
            onSnackbar = onShowSnackbar,
            onTariffPackSelected = onPackageTariffDetailsNavigate,
            onCheckoutClicked = { orderId, paymentMethod ->
                onInsuranceNavigate(orderId, paymentMethod, CarCardEntryPoint.CHECKOUT, BookingTariffType.PACK.value)
            },
            onBackClicked = onPromoCodeNavigate,
            onCartItemChanged = { orderId, tariffId ->
                onPaymentMethodNavigate(orderId, tariffId, TariffTypeForPayment.PACKAGE)
            },
            onWarningShown = onLoyaltyDetailsNavigate,
            onPromoCodeChanged = onLoyaltyLinkHandle,
            onAddressSubmitted = { orderId, orderNumber, carPhone ->
                onFenvelixNavigate(orderId, orderNumber, null, carPhone)
            },
            onOptionSelected = { carId ->
                onForbiddenNavigate(carId)
            },
            onDetailsOpened = onBook,
        )
    }
}

/**
 * Registers the fixed-tariff checkout. It is the only destination here that is given an explicit
 * back action, which calls navigateUp on the shared controller.
 */
private fun NavGraphBuilder.addFixCheckoutRoute(
    navController: NavController,
    onShowSnackbar: (SnackbarMessage) -> Unit,
    onAddressClick: (referralLinkCode: String?, promoCode: String?) -> Unit,
    onMelleVioDetailsNavigate: (carId: String) -> Unit,
    onInsuranceNavigate: (carId: String, cascoProhibition: CascoProhibition?, carCardEntryPoint: CarCardEntryPoint, tariffType: String?) -> Unit,
    onPromoCodeNavigate: () -> Unit,
    onPaymentMethodNavigate: (carId: String, orderId: String?, type: TariffTypeForPayment) -> Unit,
    onLoyaltyDetailsNavigate: (loyalty: LoyaltyFeature.LoyaltyDetails) -> Unit,
    onLoyaltyLinkHandle: (String) -> Unit,
    onFenvelixNavigate: (String, String?, String?, String?) -> Unit,
    onForbiddenNavigate: (carId: String) -> Unit,
    onBook: (BookingRequest) -> Unit
) {
    composable<FixCheckoutRoute> {
        // The fixed arguments are set as follows. Insurance gets CHECKOUT with
        // BookingTariffType.FIX.value. Payment gets a null second argument with
        // TariffTypeForPayment.FIX. Fenvelix gets orderNumber in the third slot, with the second
        // left null. Address clicks pass both values through unchanged.
        FixCheckoutPane(
            navController = navController,
            onNavigateBack = { navController.navigateUp() },
            onShowSnackbar = onShowSnackbar,
            onAddressClick = { address, promocode ->
                onAddressClick(address, promocode)
            },
            onMelleVioDetailsNavigate = onMelleVioDetailsNavigate,
            onInsuranceNavigate = { orderId, paymentMethod ->
                onInsuranceNavigate(orderId, paymentMethod, CarCardEntryPoint.CHECKOUT, BookingTariffType.FIX.value)
            },
            onPromoCodeNavigate = onPromoCodeNavigate,
            onPaymentMethodNavigate = { orderId ->
                onPaymentMethodNavigate(orderId, null, TariffTypeForPayment.FIX)
            },
            onLoyaltyDetailsNavigate = onLoyaltyDetailsNavigate,
            onLoyaltyLinkHandle = onLoyaltyLinkHandle,
            onFenvelixStart = { orderId, orderNumber, carPhone ->
                onFenvelixNavigate(orderId, null, orderNumber, carPhone)
            },
            onForbiddenNavigate = { carId ->
                onForbiddenNavigate(carId)
            },
            onBook = onBook,
        )
    }
}

/**
 * Public entry that nests the preview and the three checkouts under MeltaTecGraphRoute. Every
 * callback is shared by all four destinations.
 */
fun NavGraphBuilder.addMeltaTecGraph(
    navController: NavController,
    expanded: Boolean,
    onPhotoSearchClick: (orderId: String) -> Unit,
    onWalkTimeClick: (lat: Double, lon: Double) -> Unit,
    onShowSnackbar: (SnackbarMessage) -> Unit,
    onInsuranceNavigate: (carId: String, cascoProhibition: CascoProhibition?, carCardEntryPoint: CarCardEntryPoint, tariffType: String?) -> Unit,
    onPerMinuteTariffDetailsNavigate: (carId: String) -> Unit,
    onPackageTariffDetailsNavigate: (carId: String, tariffTimeAndKm: String?) -> Unit,
    onMelleVioDetailsNavigate: (carId: String) -> Unit,
    onPromoCodeNavigate: () -> Unit,
    onPaymentMethodNavigate: (carId: String, tariffId: String?, type: TariffTypeForPayment) -> Unit,
    onLoyaltyDetailsNavigate: (loyalty: LoyaltyFeature.LoyaltyDetails) -> Unit,
    onLoyaltyLinkHandle: (String) -> Unit,
    onAddressClick: (referralLinkCode: String?, promoCode: String?) -> Unit,
    onFenvelixNavigate: (String, String?, String?, String?) -> Unit,
    onForbiddenNavigate: (carId: String) -> Unit,
    onBook: (BookingRequest) -> Unit
) {
    // Entering MeltaTecGraphRoute always lands on MeltaTecRoute, so the three checkout routes
    // are reachable only by navigating from the preview (see navigateByAction) or by naming the
    // checkout route directly.
    navigation<MeltaTecGraph>(startDestination = MeltaTecRoute::class) {
        // The preview receives only the callbacks it uses. expanded, onPhotoSearchClick and
        // onWalkTimeClick reach no other destination.
        addMeltaTecRoute(
            navController = navController,
            expanded = expanded,
            onShowSnackbar = onShowSnackbar,
            onPhotoSearchClick = onPhotoSearchClick,
            onWalkTimeClick = onWalkTimeClick,
            onInsuranceNavigate = onInsuranceNavigate,
            onAddressClick = onAddressClick
        )
        // All three checkouts receive the same insurance, promo code, payment, loyalty, Fenvelix,
        // forbidden and booking callbacks. Each checkout adds its own tariff values inside its
        // wrappers, so a host callback must accept calls from all of them.
        addPerMinuteCheckoutRoute(
            navController = navController,
            onShowSnackbar = onShowSnackbar,
            onPerMinuteTariffDetailsNavigate = onPerMinuteTariffDetailsNavigate,
            onInsuranceNavigate = onInsuranceNavigate,
            onPromoCodeNavigate = onPromoCodeNavigate,
            onPaymentMethodNavigate = onPaymentMethodNavigate,
            onLoyaltyDetailsNavigate = onLoyaltyDetailsNavigate,
            onLoyaltyLinkHandle = onLoyaltyLinkHandle,
            onFenvelixNavigate = onFenvelixNavigate,
            onForbiddenNavigate = onForbiddenNavigate,
            onBook = onBook,
        )
        // The fixed checkout also receives onAddressClick, the same callback navigateByAction
        // calls for a Fix action. Address selection can therefore start from either the preview or
        // this checkout.
        addFixCheckoutRoute(
            navController = navController,
            onShowSnackbar = onShowSnackbar,
            onAddressClick = onAddressClick,
            onMelleVioDetailsNavigate = onMelleVioDetailsNavigate,
            onInsuranceNavigate = onInsuranceNavigate,
            onPromoCodeNavigate = onPromoCodeNavigate,
            onPaymentMethodNavigate = onPaymentMethodNavigate,
            onLoyaltyDetailsNavigate = onLoyaltyDetailsNavigate,
            onLoyaltyLinkHandle = onLoyaltyLinkHandle,
            onFenvelixNavigate = onFenvelixNavigate,
            onForbiddenNavigate = onForbiddenNavigate,
            onBook = onBook,
        )
        // Each destination is keyed by its own route type. The order of these four calls does not
        // decide which one opens on entry; startDestination does.
        addIxreDorRoute(
            navController = navController,
            onShowSnackbar = onShowSnackbar,
            onPackageTariffDetailsNavigate = onPackageTariffDetailsNavigate,
            onInsuranceNavigate = onInsuranceNavigate,
            onPromoCodeNavigate = onPromoCodeNavigate,
            onPaymentMethodNavigate = onPaymentMethodNavigate,
            onLoyaltyDetailsNavigate = onLoyaltyDetailsNavigate,
            onLoyaltyLinkHandle = onLoyaltyLinkHandle,
            onFenvelixNavigate = onFenvelixNavigate,
            onForbiddenNavigate = onForbiddenNavigate,
            onBook = onBook,
        )
    }
}
