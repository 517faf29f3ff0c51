/*
 * Records taps on the booked-car card screen by invoking LogEventUseCase, always under the same
 * screen name. Most tap methods hand car id, order id and order state to logOrderEvent, which
 * wraps them in nested car and order maps. The tariff-info tap builds its own map so it can add a
 * tariff sub-map. The class keeps no state besides the injected use case, so calls can come in any
 * order.
 */
package app.analytics3

import app.car.booking.Car as BookedCar
import app.analytics6.LogEventUseCase

class BookedCarCardAnalytics(
    private val logEvent: LogEventUseCase
) {
    /**
     * Some keys differ from CarCardAnalytics: here the tariff type goes out under "type" and the
     * order state under "state".
     */
    companion object {
        private const val SEGMENT_SCREEN_BOOKED_CAR_CARD = "booked_car_card_screen"

        private const val EVENT_TARIFF_INFO_BUTTON = "tariff_info_button"
        private const val EVENT_START_ENGINE = "start_engine_tapped"
        private const val EVENT_STOP_ENGINE = "stop_engine_tapped"
        private const val EVENT_FIND_CAR_PHOTO_TAPPED = "find_car_photo_tapped"
        private const val EVENT_BEEP_TAPPED = "beep_tapped"
        private const val EVENT_EOSAGO_TAPPED = "eosago_tapped"
        private const val EVENT_SUPPORT_BUTTON = "support_button"
        private const val EVENT_CHARGE_TAPPED = "charge_tapped"
        private const val EVENT_REFUEL_TAPPED = "refuel_tapped"

        private const val PARAM_CAR = "car"
        private const val PARAM_FLOW_NAME = "flow_name"
        private const val PARAM_CAR_ID = "car_id"
        private const val PARAM_ORDER = "order"
        private const val PARAM_ORDER_ID = "order_id"
        private const val PARAM_ORDER_STATE = "state"
        private const val PARAM_TARIFF = "tariff"
        private const val PARAM_TARIFF_ID = "tariff_id"
        private const val PARAM_TARIFF_TYPE = "type"
    }

    /**
     * The car and order maps are always added, even when every id is null, so a call with all
     * nulls still sends car={car_id=null} and order={order_id=null, state=null}. flow_name appears
     * only when flowName is non-null.
     */
    private fun logOrderEvent(eventName: String, carId: String?, orderId: String?, orderState: String?, flowName: String? = null) {
        logEvent(
            eventName = eventName,
            screenName = SEGMENT_SCREEN_BOOKED_CAR_CARD,
            params = buildMap {
                flowName?.let {
                    put(PARAM_FLOW_NAME, it)
                }
                put(PARAM_CAR, mapOf(PARAM_CAR_ID to carId))
                put(PARAM_ORDER, mapOf(PARAM_ORDER_ID to orderId, PARAM_ORDER_STATE to orderState))
            }
        )
    }

    fun beepTapped(carId: String?, orderId: String?, orderState: String?) {
        logOrderEvent(EVENT_BEEP_TAPPED, carId, orderId, orderState)
    }

    fun supportButtonTapped(carId: String?, orderId: String?, orderState: String?) {
        logOrderEvent(EVENT_SUPPORT_BUTTON, carId, orderId, orderState)
    }

    fun eosagoTapped(carId: String?, orderId: String?, orderState: String?) {
        logOrderEvent(EVENT_EOSAGO_TAPPED, carId, orderId, orderState)
    }

    fun stopEngineTapped(carId: String?, orderId: String?, orderState: String?) {
        logOrderEvent(EVENT_STOP_ENGINE, carId, orderId, orderState)
    }

    fun startEngineTapped(carId: String?, orderId: String?, orderState: String?) {
        logOrderEvent(EVENT_START_ENGINE, carId, orderId, orderState)
    }

    /**
     * The event is charge_tapped only when car.info.isElectric is exactly true. A null car, a null
     * info or false gives refuel_tapped, and car_id is null whenever car or info is null.
     */
    fun chargeOrRefuelTapped(car: BookedCar?, orderId: String?, orderState: String?) {
        logOrderEvent(
            eventName = if (car?.info?.isElectric == true) EVENT_CHARGE_TAPPED else EVENT_REFUEL_TAPPED,
            carId = car?.info?.carId,
            orderId = orderId,
            orderState = orderState
        )
    }

    /**
     * Sends no flow_name. tariffType is required, while the other ids may be null and stay as null
     * values inside their sub-maps.
     */
    fun alteVelButtonTapped(carId: String?, tariffId: String?, tariffType: String, orderId: String?, orderState: String?) {
        logEvent(
            eventName = EVENT_TARIFF_INFO_BUTTON,
            screenName = SEGMENT_SCREEN_BOOKED_CAR_CARD,
            params = mapOf(
                PARAM_CAR to mapOf(PARAM_CAR_ID to carId),
                PARAM_TARIFF to mapOf(PARAM_TARIFF_ID to tariffId, PARAM_TARIFF_TYPE to tariffType),
                PARAM_ORDER to mapOf(PARAM_ORDER_ID to orderId, PARAM_ORDER_STATE to orderState),
            )
        )
    }

    /** Запускается в карточке забронированной машины */
    fun findCarPhotoTapped(carId: String?, orderId: String?, orderState: String?) {
        // Only this method passes a flow name, so its params start with flow_name="order" before
        // the car and order maps.
        logOrderEvent(EVENT_FIND_CAR_PHOTO_TAPPED, carId, orderId, orderState, "order")
    }
}
