/*
 * Resolves payment screen arguments from a SavedStateHandle. It mixes plain bundle keys, which
 * createArguments writes, with typed navigation routes. carId, tariffPackageId and tariffMode are
 * decoded from ChoosePaymentMethodRoute at construction, and offerId comes only from its key.
 * requestSource and flowScreenType are resolved lazily on first read: the saved key is tried
 * first, then the routes. The two private saved* lazies cache the raw key lookups that the
 * resolvers fall back from.
 */
package app.paymentmethods

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.PaymentScreenRouteType
import dalrodex.today.feature.paymentmethod.screen.ChoosePaymentMethodRoute
import dalrodex.today.feature.paymentmethod.screen.PaymentMethodsRoute

class PaymentScreenArgsViewModel(savedStateHandle: SavedStateHandle) {

    companion object Factory {
        /**
         * The keys written here must match the strings read back for OFFER_ID, FLOW_SCREEN_TYPE
         * and REQUEST_SOURCE. A null argument is still stored under its key, and it reads back as
         * null.
         */
        fun createArguments(requestSource: PaymentScreenRouteType, flowScreenType: FlowScreenTypeForPayment, offerId: String?, carId: String?, tariffPackageId: String?, tariffMode: TariffTypeForPayment?): Bundle {
            return bundleOf(
                "OFFER_ID" to offerId,
                "FLOW_SCREEN_TYPE" to flowScreenType,
                "REQUEST_SOURCE" to requestSource,
                "CAR_ID" to carId,
                "TARIFF_PACKAGE_ID" to tariffPackageId,
                "TARIFF_MODE" to tariffMode
            )
        }
    }

    /**
     * Declared without initializers and assigned in init. Any of them can still end up null after
     * every fallback.
     */
    private val requestSourceRoute: Lazy<PaymentScreenRouteType?>
    private val flowScreenTypeRoute: Lazy<FlowScreenTypeForPayment?>
    private val savedFlowScreenType: Lazy<FlowScreenTypeForPayment?>
    private val savedRequestSource: Lazy<PaymentScreenRouteType?>

    /**
     * Decoded eagerly, so the handle must already hold arguments that decode as
     * ChoosePaymentMethodRoute when this object is built.
     */
    val carId = savedStateHandle.toRoute<ChoosePaymentMethodRoute>().carId

    /**
     * Read only from the bundle key, with no route fallback; it is null when the key is absent.
     */
    val offerId: String? = savedStateHandle["OFFER_ID"]

    val tariffPackageId = savedStateHandle.toRoute<ChoosePaymentMethodRoute>().tariffPackageId

    val tariffMode = savedStateHandle.toRoute<ChoosePaymentMethodRoute>().tariffMode

    val requestSource: dalrodex.today.feature.paymentmethod.model.PaymentScreenRouteType?
        get() {
            return requestSourceRoute.value
        }

    val flowScreenType: FlowScreenTypeForPayment?
        get() {
            return flowScreenTypeRoute.value
        }

    /**
     * The lambdas only capture the handle. The resolvers read savedFlowScreenType and
     * savedRequestSource when they first run, and by then init has assigned all four lazies.
     */
    init {
        requestSourceRoute = lazy { resolveRouteType(savedStateHandle) }
        flowScreenTypeRoute =
            lazy { resolveFlowScreenType(savedStateHandle) }
        savedFlowScreenType =
            lazy { readFlowScreenType(savedStateHandle) }
        savedRequestSource =
            lazy { readRequestSource(savedStateHandle) }
    }

    private fun resolveFlowScreenType(state: SavedStateHandle): FlowScreenTypeForPayment? {
        // Example: if FLOW_SCREEN_TYPE was put in the bundle, that value is returned and the route
        // is never decoded. Otherwise the route's flowScreenType is returned, which may itself be
        // null.
        var type = savedFlowScreenType.value
        if (type == null) {
            type = state.toRoute<ChoosePaymentMethodRoute>().flowScreenType
        }
        return type
    }

    private fun readFlowScreenType(state: SavedStateHandle): FlowScreenTypeForPayment? {
        return state.get("FLOW_SCREEN_TYPE")
    }

    private fun readRequestSource(state: SavedStateHandle): PaymentScreenRouteType? {
        return state.get("REQUEST_SOURCE")
    }

    // Falls back from the saved value to the payment methods route, then to the choose payment method route
    private fun resolveRouteType(state: SavedStateHandle): PaymentScreenRouteType? {
        // Example: with no REQUEST_SOURCE key and a null requestSource on PaymentMethodsRoute, the
        // value comes from ChoosePaymentMethodRoute. Both routes are decoded in that case.
        var requestSource = savedRequestSource.value
        if (requestSource == null) {
            requestSource = state.toRoute<PaymentMethodsRoute>().requestSource
            if (requestSource == null) {
                requestSource = state.toRoute<ChoosePaymentMethodRoute>().requestSource
            }
        }
        return requestSource
    }
}
