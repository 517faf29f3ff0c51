/*
 * Logs map, car card, booked car card, radar and tariff info events by invoking LogEventUseCase
 * with a screen argument. Most car events get their car details from buildCarParams, which
 * flattens id, distance, fuel, walk time and coordinates into one map. Car pin taps instead send
 * id, model and coordinates. Each method handles nullable inputs in its own way: some drop the
 * entry, others keep a null value. No state is held between calls.
 */
package app.analytics3

import booking.BookedCar
import map.marker.CarPointMarker
import app.analytics6.LogEventUseCase
import vehicle.Car
import dalrodex.today.analyticsV2.data.model.FlowScreenType

class CarCardAnalytics(
    private val logEvent: LogEventUseCase
) {
    /**
     * Here the tariff type goes out as tariff_type, while BookedCarCardAnalytics uses type.
     */
    companion object {
        private const val SEGMENT_SCREEN_MAP = "map_screen"
        private const val SEGMENT_SCREEN_CAR_CARD = "car_card_screen"
        private const val SEGMENT_SCREEN_BOOKED_CAR_CARD = "booked_car_card_screen"
        private const val SEGMENT_SCREEN_RADAR = "radar_push_screen"
        private const val SEGMENT_SCREEN_TARIFF_INFO = "tariff_info_screen"

        private const val EVENT_CAR_CARD_APPEARED = "car_card_screen_appeared"
        private const val EVENT_BOOK_CYVIRIO_TAPPED = "car_card_book_cyvirio_tapped"
        private const val EVENT_ROUTE_TO_CAR_TAPPED = "route_to_car_tapped"
        /**
         * Same text as AnalyticsConstants.paymentMethodButton, but kept as a local constant.
         */
        private const val EVENT_PAYMENT_METHOD_TAPPED = "payment_method_button"
        private const val EVENT_RADAR_DISABLED_TOAST = "radar_disabled_toast"
        private const val EVENT_RADAR_NAVIGATION_STARTED = "radar_navigation_to_car_card_started"
        private const val EVENT_MAP_OPENED = "map_open"
        private const val EVENT_CAR_PIN_TAPPED = "car_pin_tapped"
        private const val EVENT_SBER_THANKS_TOGGLED = "calvaro_toggle"
        private const val EVENT_SBER_ID_TEXT_TAPPED = "calvaro_zaltafen_text"
        private const val EVENT_TARIFF_VARIANTS_SHOWN = "tariff_variants_shown"
        private const val EVENT_FIND_CAR_PHOTO_TAPPED = "find_car_photo_tapped"
        private const val EVENT_WRITE_OFF_DRIVEBONUS_SWITCHER_ON = "write_off_drivebonus_switcher_on"
        private const val EVENT_WRITE_OFF_DRIVEBONUS_SWITCHER_OFF = "write_off_drivebonus_switcher_off"
        private const val EVENT_TARIFF_INFO_TAPPED = "tariff_info_tapped"
        private const val EVENT_TARIFF_INFO_APPEARED = "tariff_info_screen_appeared"

        private const val PARAM_CAR = "car"
        private const val PARAM_FLOW_NAME = "flow_name"
        private const val PARAM_CAR_ID = "car_id"
        private const val PARAM_TARIFF = "tariff"
        private const val PARAM_DISTANCE = "distance"
        private const val PARAM_FUEL = "fuel"
        private const val PARAM_WALKTIME = "walktime"
        private const val PARAM_LATITUDE = "lat"
        private const val PARAM_LONGITUDE = "lon"
        private const val PARAM_MODEL = "model"
        private const val PARAM_TYPE = "type"
        private const val PARAM_TURN_ON = "turn_on"
        private const val PARAM_OFFER_ID = "offer_id"
        private const val PARAM_TARIFF_ID = "tariff_id"
        private const val PARAM_TARIFF_TYPE = "tariff_type"
        private const val PARAM_ORDER = "order"
        private const val PARAM_ORDER_ID = "order_id"

        /**
         * turn_on is sent as the integer 1 or 0 rather than a boolean.
         */
        private const val BOOL_ACTIVE = 1
        private const val BOOL_INACTIVE = 0
    }

    /**
     * Params are flow_name from FlowScreenType.BOOKING plus a car map built from the vehicle.Car.
     * distance comes from car.distance.value and walktime from car.walkTime.z().
     */
    fun carCardAppeared(car: Car) {
        logEvent(
            eventName = EVENT_CAR_CARD_APPEARED,
            screen = SEGMENT_SCREEN_CAR_CARD,
            params = mapOf(
                PARAM_FLOW_NAME to FlowScreenType.BOOKING.value,
                PARAM_CAR to buildCarParams(
                    carId = car.carId,
                    distance = car.distance.value,
                    fuel = car.fuel,
                    walktime = car.walkTime.z(),
                    latitude = car.location.latitude,
                    longitude = car.location.longitude,
                )
            )
        )
    }

    /**
     * buildMap keeps insertion order, so params list car, then flow_name, then offer_id. offer_id
     * is left out when offerId is null.
     */
    fun tariffVariantsShown(car: Car, offerId: String?) {
        logEvent(
            eventName = EVENT_TARIFF_VARIANTS_SHOWN,
            screen = SEGMENT_SCREEN_CAR_CARD,
            params = buildMap<String, Any> {
                put(
                    PARAM_CAR, buildCarParams(
                        carId = car.carId,
                        distance = car.distance.value,
                        fuel = car.fuel,
                        walktime = car.walkTime.z(),
                        latitude = car.location.latitude,
                        longitude = car.location.longitude,
                    )
                )
                put(PARAM_FLOW_NAME, FlowScreenType.BOOKING.value)
                offerId?.let { put(PARAM_OFFER_ID, it) }
            }
        )
    }

    /**
     * Same car map as carCardAppeared, but with no flow_name.
     */
    fun routeToCarTapped(car: Car) {
        logEvent(
            eventName = EVENT_ROUTE_TO_CAR_TAPPED,
            screen = SEGMENT_SCREEN_CAR_CARD,
            params = mapOf(
                PARAM_CAR to buildCarParams(
                    carId = car.carId,
                    distance = car.distance.value,
                    fuel = car.fuel,
                    walktime = car.walkTime.z(),
                    latitude = car.location.latitude,
                    longitude = car.location.longitude,
                ),
            )
        )
    }

    fun routeToBookedCarTapped(car: BookedCar) {
        logEvent(
            eventName = EVENT_ROUTE_TO_CAR_TAPPED,
            screen = SEGMENT_SCREEN_BOOKED_CAR_CARD,
            params = mapOf(
                PARAM_CAR to buildCarParams(
                    carId = car.info.carId,
                    distance = car.info.distance,
                    fuel = car.fuelInfo.level,
                    walktime = car.location.walkTime,
                    latitude = car.location.latitude.toDouble(),
                    longitude = car.location.longitude.toDouble(),
                ),
            )
        )
    }

    /**
     * flow_name is the literal "booking". When carId is null the car entry is left out, so params
     * shrink to {flow_name=booking}.
     */
    fun findCarPhotoTapped(carId: String?) {
        logEvent(
            eventName = EVENT_FIND_CAR_PHOTO_TAPPED,
            screen = SEGMENT_SCREEN_CAR_CARD,
            params = buildMap<String, Any> {
                put(PARAM_FLOW_NAME, "booking")
                carId?.let { put(PARAM_CAR, mapOf(PARAM_CAR_ID to it)) }
            }
        )
    }

    /**
     * Sends an empty map rather than null params.
     */
    fun bookCyvirioTapped() = logEvent(
        eventName = EVENT_BOOK_CYVIRIO_TAPPED,
        screen = SEGMENT_SCREEN_CAR_CARD,
        params = emptyMap(),
    )

    fun paymentMethodTapped() {
        logEvent(
            eventName = EVENT_PAYMENT_METHOD_TAPPED,
            screen = SEGMENT_SCREEN_CAR_CARD,
            params = mapOf(PARAM_FLOW_NAME to FlowScreenType.BOOKING.value),
        )
    }

    /**
     * Logged on booked_car_card_screen with flow_name "radar"; the car entry is dropped when carId
     * is null.
     */
    fun radarDisabledToast(carId: String?) {
        logEvent(
            eventName = EVENT_RADAR_DISABLED_TOAST,
            screen = SEGMENT_SCREEN_BOOKED_CAR_CARD,
            params = buildMap<String, Any> {
                put(PARAM_FLOW_NAME, "radar")
                carId?.let { put(PARAM_CAR, mapOf(PARAM_CAR_ID to it)) }
            }
        )
    }

    /**
     * The arguments go to buildCarParams by position, so they must stay in its parameter order:
     * id, distance, fuel, walktime, latitude, longitude. walktime is a Long, while distance and
     * fuel are Ints.
     */
    fun radarNavigationStarted(
        carId: String,
        distance: Int,
        fuel: Int,
        walktime: Long,
        latitude: Double,
        longitude: Double
    ) {
        logEvent(
            eventName = EVENT_RADAR_NAVIGATION_STARTED,
            screen = SEGMENT_SCREEN_RADAR,
            params = mapOf(
                PARAM_FLOW_NAME to "radar",
                PARAM_CAR to buildCarParams(carId, distance, fuel, walktime, latitude, longitude)
            )
        )
    }

    /**
     * Besides params, passes unihubParams that repeat type and add screen_info {name=map_screen}.
     * That name is the same text as SEGMENT_SCREEN_MAP, written out as a literal.
     */
    fun mapOpened(type: String) {
        logEvent(
            eventName = EVENT_MAP_OPENED,
            screen = SEGMENT_SCREEN_MAP,
            params = mapOf(PARAM_TYPE to type),
            unihubParams = mapOf(
                PARAM_TYPE to type,
                "screen_info" to mapOf("name" to "map_screen")
            )
        )
    }

    /**
     * The car map here carries model instead of distance, fuel and walktime, and no flow_name is
     * sent.
     */
    fun carPinTapped(carPoint: CarPointMarker) {
        logEvent(
            eventName = EVENT_CAR_PIN_TAPPED,
            screen = SEGMENT_SCREEN_MAP,
            params = mapOf(
                PARAM_CAR to mapOf(
                    PARAM_CAR_ID to carPoint.carId,
                    PARAM_MODEL to carPoint.model,
                    PARAM_LATITUDE to carPoint.location.latitude,
                    PARAM_LONGITUDE to carPoint.location.longitude,
                )
            )
        )
    }

    /**
     * Example: driveBonusSwitchToggled(null, true) sends write_off_drivebonus_switcher_on with
     * car={car_id=null}. Unlike findCarPhotoTapped, this method keeps a null id.
     */
    fun driveBonusSwitchToggled(carId: String?, isChecked: Boolean) = logEvent(
        eventName = if (isChecked) EVENT_WRITE_OFF_DRIVEBONUS_SWITCHER_ON else EVENT_WRITE_OFF_DRIVEBONUS_SWITCHER_OFF,
        screen = SEGMENT_SCREEN_CAR_CARD,
        params = mapOf(PARAM_CAR to mapOf(PARAM_CAR_ID to carId)),
    )

    /**
     * Example: calvaRoToggled(false) sends turn_on=0.
     */
    fun calvaRoToggled(checked: Boolean) = logEvent(
        eventName = EVENT_SBER_THANKS_TOGGLED,
        screen = SEGMENT_SCREEN_CAR_CARD,
        params = mapOf(PARAM_TURN_ON to if (checked) BOOL_ACTIVE else BOOL_INACTIVE)
    )

    /**
     * The text argument is sent unchanged under "text".
     */
    fun zaltaFenTextTapped(text: String) = logEvent(
        eventName = EVENT_SBER_ID_TEXT_TAPPED,
        screen = SEGMENT_SCREEN_CAR_CARD,
        params = mapOf("text" to text));

    /**
     * Sends only the car id, nested as car={car_id}, with no flow_name or tariff data.
     */
    fun alteVelTapped(carId: String) {
        logEvent(
            eventName = EVENT_TARIFF_INFO_TAPPED,
            screen = SEGMENT_SCREEN_CAR_CARD,
            params = mapOf(PARAM_CAR to mapOf(PARAM_CAR_ID to carId))
        )
    }

    /**
     * Uses the shared closeButton name on tariff_info_screen. With a null tariffId the params are
     * an empty map, while a null tariffType still goes in as a null value.
     */
    fun tariffCloseTapped(tariffId: String?, tariffType: String?) {
        logEvent(
            eventName = AnalyticsConstants.closeButton,
            screen = SEGMENT_SCREEN_TARIFF_INFO,
            params = buildMap {
                tariffId?.let {
                    put(
                        PARAM_TARIFF,
                        mapOf(PARAM_TARIFF_ID to tariffId, PARAM_TARIFF_TYPE to tariffType)
                    )
                }
            }
        )
    }

    /**
     * Each argument adds its entry only when non-null, so a call with no arguments sends an empty
     * map. The car entry is the bare id string, not the nested {car_id} map, and the tariff map
     * keeps a null tariffType.
     */
    fun alteVelAppeared(
        carId: String? = null,
        orderId: String? = null,
        tariffId: String? = null,
        tariffType: String? = null
    ) {
        logEvent(
            eventName = EVENT_TARIFF_INFO_APPEARED,
            screen = SEGMENT_SCREEN_TARIFF_INFO,
            params = buildMap {
                carId?.let { put(PARAM_CAR, it) }
                orderId?.let { put(PARAM_ORDER, mapOf(PARAM_ORDER_ID to it)) }
                tariffId?.let {
                    put(
                        PARAM_TARIFF,
                        mapOf(PARAM_TARIFF_ID to tariffId, PARAM_TARIFF_TYPE to tariffType)
                    )
                }
            }
        )
    }

    /**
     * carId may be null and is kept as a null value. The keys go in the order car_id, distance,
     * fuel, lat, lon, walktime, while callers pass walktime before the coordinates.
     */
    private fun buildCarParams(
        carId: String?,
        distance: Int,
        fuel: Int,
        walktime: Long,
        latitude: Double,
        longitude: Double
    ) = mapOf(
        PARAM_CAR_ID to carId,
        PARAM_DISTANCE to distance,
        PARAM_FUEL to fuel,
        PARAM_LATITUDE to latitude,
        PARAM_LONGITUDE to longitude,
        PARAM_WALKTIME to walktime
    )
}
