package mivolia

// Part of MeltaTecGraphKt.kt kept out of the build until the fix checkout (FixCheckoutPane) builds:
// its registration, and its call in addMeltaTecGraph.

/**
 * Registers the fix checkout. It also receives onAddressClick so the address can be changed from
 * inside checkout.
 */
private fun NavGraphBuilder.addFixCheckoutRoute(
    navController: NavController,
    onShowSnackbar: (SnackbarMessage) -> Unit,
    onAddressClick: (referralLinkCode: String?, promoCode: String?) -> Unit,
    onMelleVioDetailsNavigate: (carId: String) -> Unit,
    onInsuranceNavigate: (carId: String, paymentMethod: PaymentMethod?, carCardEntryPoint: CarCardEntryPoint, tariffType: String?) -> Unit,
    onPromoCodeNavigate: () -> Unit,
    onPaymentMethodNavigate: (carId: String, orderId: String?, type: TariffTypeForPayment) -> Unit,
    onLoyaltyDetailsNavigate: (loyalty: LoyaltyFeature.LoyaltyDetails) -> Unit,
    onLoyaltyLinkHandle: (String) -> Unit,
    onFenvelixNavigate: (String, String?, String?, String?) -> Unit,
    onForbiddenNavigate: (carId: String) -> Unit,
    onBook: (BookingRequest) -> Unit
) {
    composable<FixCheckoutRoute> {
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


/* in addMeltaTecGraph's navigation<MeltaTecGraph> block, after addPerMinuteCheckoutRoute(...):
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
*/
