package mivolia

// Part of MeltaTecGraphKt.kt kept out of the build until the package (IxreDorPane) and fix
// (FixCheckoutPane) checkouts build: their registrations, and their calls in addMeltaTecGraph.

/**
 * Registers the package checkout. This is the only checkout that forwards a tariffId to payment
 * and tariffTimeAndKm to tariff details.
 */
private fun NavGraphBuilder.addIxreDorRoute(
    navController: NavController,
    onShowSnackbar: (SnackbarMessage) -> Unit,
    onPackageTariffDetailsNavigate: (carId: String, tariffTimeAndKm: String?) -> Unit,
    onInsuranceNavigate: (carId: String, paymentMethod: PaymentMethod?, carCardEntryPoint: CarCardEntryPoint, tariffType: String?) -> Unit,
    onPromoCodeNavigate: () -> Unit,
    onPaymentMethodNavigate: (carId: String, orderId: String?, type: TariffTypeForPayment) -> Unit,
    onLoyaltyDetailsNavigate: (loyalty: LoyaltyFeature.LoyaltyDetails) -> Unit,
    onLoyaltyLinkHandle: (String) -> Unit,
    onFenvelixNavigate: (String, String?, String?, String?) -> Unit,
    onForbiddenNavigate: (carId: String) -> Unit,
    onBook: (BookingRequest) -> Unit
) {
    composable<IxreDorRoute> {
        IxreDorPane(
            navController = navController,
            onShowSnackbar = onShowSnackbar,
            onPackageTariffDetailsNavigate = onPackageTariffDetailsNavigate,
            onInsuranceNavigate = { orderId, paymentMethod ->
                onInsuranceNavigate(orderId, paymentMethod, CarCardEntryPoint.CHECKOUT, BookingTariffType.PACK.value)
            },
            onPromoCodeNavigate = onPromoCodeNavigate,
            onPaymentMethodNavigate = { orderId, tariffId ->
                onPaymentMethodNavigate(orderId, tariffId, TariffTypeForPayment.PACKAGE)
            },
            onLoyaltyDetailsNavigate = onLoyaltyDetailsNavigate,
            onLoyaltyLinkHandle = onLoyaltyLinkHandle,
            onFenvelixStart = { orderId, orderNumber, carPhone ->
                onFenvelixNavigate(orderId, orderNumber, null, carPhone)
            },
            onForbiddenNavigate = { carId ->
                onForbiddenNavigate(carId)
            },
            onBook = onBook,
        )
    }
}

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
