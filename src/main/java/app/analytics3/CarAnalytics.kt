/*
 * Turns car rental screen views and button presses into analytics events passed to
 * LogEventUseCase. Each public track method fixes an event name and screen name and hands its
 * arguments to one of three param builders: logCarEvent with buildCarParams when a full Car is at
 * hand, logSimpleCarEvent when only a car id is known, and buildCarIdParams for the single tariff
 * tap. Every builder nests car data under a car key and order data under an order key. The class
 * keeps no state, so calls may come in any order.
 */
package app.analytics3

import app.analytics6.LogEventUseCase
import app.camera.wiring.InspectionType
import app.car.booking.Car
import dalrodex.today.analyticsV2.data.model.FlowScreenType

class CarAnalytics(
    private val logEvent: LogEventUseCase
) {

    fun trackWarmUpTimeInfoScreenAppeared(
        car: Car,
        orderId: String?,
        orderState: String?
    ) = logCarEvent(
        eventName = "warm_up_time_info_screen_appeared",
        screenName = "warm_up_time_info_screen",
        car = car,
        orderId = orderId,
        orderState = orderState,
    )

    fun trackStartRentButton(
        car: Car,
        orderId: String?,
        orderState: String?
    ) = logCarEvent(
        eventName = "start_rent_button",
        screenName = "warm_up_time_info_screen",
        car = car,
        orderId = orderId,
        orderState = orderState,
    )

    /**
     * The three selfie camera events are the only ones that add flow_name, taken from
     * resolveCameraFlowType, so the same screen reports which inspection flow opened the camera.
     */
    fun trackSelfieCameraScreenAppeared(
        car: Car,
        orderId: String?,
        orderState: String?,
        cameraFlow: InspectionType
    ) = logCarEvent(
        eventName = "selfie_camera_screen_appeared",
        screenName = "selfie_camera_screen",
        car = car,
        orderId = orderId,
        orderState = orderState,
        flowName = resolveCameraFlowType(cameraFlow),
    )

    /**
     * Only a car id is passed, so the car block holds car_id and a doors direction but no
     * location, model or fuel fields.
     */
    fun trackTakePhotoButton(carId: String, orderId: String?, orderState: String?) =
        logSimpleCarEvent(
            eventName = "take_photo_button",
            screenName = "car_inspection_screen",
            carId = carId,
            orderId = orderId,
            orderState = orderState,
        )

    fun trackUsePhotoButton(
        car: Car,
        orderId: String?,
        orderState: String?,
        cameraFlow: InspectionType
    ) = logCarEvent(
        eventName = "use_photo_button",
        screenName = "selfie_camera_screen",
        car = car,
        orderId = orderId,
        orderState = orderState,
        flowName = resolveCameraFlowType(cameraFlow),
    )

    fun trackRetakePhotoButton(
        car: Car,
        orderId: String?,
        orderState: String?,
        cameraFlow: InspectionType
    ) = logCarEvent(
        eventName = "retake_photo_button",
        screenName = "selfie_camera_screen",
        car = car,
        orderId = orderId,
        orderState = orderState,
        flowName = resolveCameraFlowType(cameraFlow),
    )

    fun trackCameraScreenAppeared(car: Car, orderId: String?, orderState: String?) = logCarEvent(
        eventName = "camera_screen_appeared",
        screenName = "camera_screen",
        car = car,
        orderId = orderId,
        orderState = orderState,
    )

    fun trackSelfieRequestPopupShown(carId: String, orderId: String?, orderState: String?) =
        logSimpleCarEvent(
            eventName = "selfie_request_popup_shown",
            screenName = "booked_car_card_screen",
            carId = carId,
            orderId = orderId,
            orderState = orderState,
        )

    fun trackSendPhotosButton(car: Car, orderId: String?, orderState: String?) = logCarEvent(
        eventName = "send_photos_button",
        screenName = "ready_photos_screen",
        car = car,
        orderId = orderId,
        orderState = orderState,
    )

    fun trackTakeAnotherPhotoButton(
        car: Car,
        orderId: String?,
        orderState: String?
    ) = logCarEvent(
        eventName = "take_another_photo_button",
        screenName = "ready_photos_screen",
        car = car,
        orderId = orderId,
        orderState = orderState,
    )

    fun trackReadyPhotosScreenAppeared(carId: String, orderId: String?, orderState: String?) =
        logSimpleCarEvent(
            eventName = "ready_photos_screen_appeared",
            screenName = "ready_photos_screen",
            carId = carId,
            orderId = orderId,
            orderState = orderState,
        )

    fun trackCarInspectionInfoScreenAppeared(
        carId: String,
        orderId: String?,
        orderState: String?
    ) = logSimpleCarEvent(
        eventName = "car_inspection_info_screen_appeared",
        screenName = "car_inspection_screen",
        carId = carId,
        orderId = orderId,
        orderState = orderState,
    )

    fun trackCarInspectionScreenAppeared(
        carId: String,
        orderId: String?,
        orderState: String?
    ) = logSimpleCarEvent(
        eventName = "car_inspection_screen_appeared",
        screenName = "car_inspection_screen",
        carId = carId,
        orderId = orderId,
        orderState = orderState,
    )

    fun trackCarIsOkButton(carId: String, orderId: String?, orderState: String?) =
        logSimpleCarEvent(
            eventName = "car_is_ok_button",
            screenName = "car_inspection_screen",
            carId = carId,
            orderId = orderId,
            orderState = orderState,
        )

    fun trackCarEquipmentCheckScreenAppeared(
        carId: String,
        orderId: String?,
        orderState: String?
    ) = logSimpleCarEvent(
        eventName = "car_equipment_check_screen_appeared",
        screenName = "car_equipment_check_screen",
        carId = carId,
        orderId = orderId,
        orderState = orderState,
    )

    fun trackCarIsCheckedButton(carId: String, orderId: String?, orderState: String?) =
        logSimpleCarEvent(
            eventName = "car_is_checked_button",
            screenName = "car_equipment_check_screen",
            carId = carId,
            orderId = orderId,
            orderState = orderState,
        )

    fun trackStartInspectionButton(car: Car, orderId: String?, orderState: String?) = logCarEvent(
        eventName = "start_inspection_button",
        screenName = "car_inspection_screen",
        car = car,
        orderId = orderId,
        orderState = orderState,
    )

    fun trackSelfieButton(carId: String, orderId: String?, orderState: String?) =
        logSimpleCarEvent(
            eventName = "selfie_button",
            screenName = "booked_car_card_screen",
            carId = carId,
            orderId = orderId,
            orderState = orderState
        )

    /**
     * The only event routed through buildCarIdParams, so it may be logged with no car or order
     * data at all when both ids are null.
     */
    fun trackAlteVelTapped(carId: String?, orderId: String?) = logEvent(
        eventName = "tariff_info_tapped",
        screenName = "booked_car_card_screen",
        params = buildCarIdParams(carId, orderId)
    )

    /**
     * All three arguments are non-null here, so the order block is always present.
     */
    fun trackCarCardSwipedUp(carId: String, orderId: String, orderState: String) =
        logSimpleCarEvent(
            eventName = "car_card_swiped_up",
            screenName = "booked_car_card_screen",
            carId = carId,
            orderId = orderId,
            orderState = orderState,
        )

    /**
     * The only tracker that passes isLock; every other event falls back to the null default and
     * reports unlock. A null carId is kept as a null car_id value rather than dropping the car
     * block.
     */
    fun trackUnlockDoorsSlider(
        carId: String?,
        orderId: String,
        orderState: String,
        isLock: Boolean
    ) = logSimpleCarEvent(
        eventName = "unlock_doors_slider",
        screenName = "booked_car_card_screen",
        carId = carId,
        orderId = orderId,
        orderState = orderState,
        isLock = isLock,
    )

    /**
     * orderState is fixed to null here, so although orderId is known the order block is left out:
     * both builders add it only when id and state are both non-null.
     */
    fun trackProblemWithCarTapped(car: Car, orderId: String) = logCarEvent(
        eventName = "problem_with_car_tapped",
        screenName = "booked_car_card_screen",
        car = car,
        orderId = orderId,
        orderState = null,
    )

    /**
     * Both order arguments are non-null, so this event always carries the order block along with
     * the full car data.
     */
    fun trackBookingCancelButton(car: Car, orderId: String, orderState: String) = logCarEvent(
        eventName = "booking_cancel_button",
        screenName = "booked_car_card_screen",
        car = car,
        orderId = orderId,
        orderState = orderState,
    )

    /**
     * orderState defaults to null, and in that case the order block is omitted even when orderId
     * is set.
     */
    fun trackOrderDetailsTapped(car: Car, orderId: String?, orderState: String? = null) = logCarEvent(
        eventName = "order_details_tapped",
        screenName = "booked_car_card_screen",
        car = car,
        orderId = orderId,
        orderState = orderState,
    )

    /**
     * orderState is non-null here but orderId may be null, in which case the order block is still
     * omitted.
     */
    fun trackBookedCarCardScreenAppeared(car: Car, orderId: String?, orderState: String) =
        logCarEvent(
            eventName = "booked_car_card_screen_appeared",
            screenName = "booked_car_card_screen",
            car = car,
            orderId = orderId,
            orderState = orderState,
        )

    fun trackOrderCreated(car: Car, orderId: String?, orderState: String?) = logCarEvent(
        eventName = "order_created",
        screenName = "booked_car_card_screen",
        car = car,
        orderId = orderId,
        orderState = orderState,
    )

    fun trackCarDoorIsClosedButton(
        carId: String,
        orderId: String?,
        orderState: String?
    ) = logSimpleCarEvent(
        eventName = "car_door_is_closed_button",
        screenName = "doors_opening_request_screen",
        carId = carId,
        orderId = orderId,
        orderState = orderState,
    )

    fun trackDoorsOpeningRequestScreenAppeared(
        carId: String,
        orderId: String?,
        orderState: String?
    ) = logSimpleCarEvent(
        eventName = "doors_opening_request_screen_appeared",
        screenName = "doors_opening_request_screen",
        carId = carId,
        orderId = orderId,
        orderState = orderState,
    )

    fun trackCarDoorIsOpenButton(carId: String, orderId: String?, orderState: String?) =
        logSimpleCarEvent(
            eventName = "car_door_is_open_button",
            screenName = "doors_opening_request_screen",
            carId = carId,
            orderId = orderId,
            orderState = orderState,
        )

    /**
     * Builds params for events where only the car id is known. The car block always has car_id,
     * which may be null, and doors_action_direction. The order block is added only when both
     * orderId and orderState are non-null; for example orderId "42" with orderState null yields
     * just the car block.
     */
    private fun logSimpleCarEvent(
        eventName: String,
        screenName: String,
        carId: String?,
        orderId: String?,
        orderState: String?,
        isLock: Boolean? = null,
    ) = logEvent(
        eventName = eventName,
        screenName = screenName,
        params = buildMap {
            put(
                "car", buildMap {
                    put("car_id", carId)
                    // isLock == true treats both false and null as unlock, so only an explicit
                    // true reports lock.
                    put(
                        "doors_action_direction",
                        if (isLock == true) {
                            "lock"
                        } else {
                            "unlock"
                        },
                    )
                }
            )
            // A partial order, an id without a state or a state without an id, is dropped whole
            // rather than sent with a missing field.
            if (orderId != null && orderState != null) {
                put(
                    "order", buildMap {
                        put("order_id", orderId)
                        put("state", orderState)
                    }
                )
            }
        },
    )

    /**
     * Entry point for events that have a full Car; it forwards everything to buildCarParams and
     * sends the result under the given event and screen names. flowName and isLock default to
     * null, which leaves flow_name out and reports unlock.
     */
    fun logCarEvent(
        eventName: String,
        screenName: String,
        car: Car,
        orderId: String?,
        orderState: String?,
        flowName: String? = null,
        isLock: Boolean? = null,
    ) = logEvent(
        eventName = eventName,
        screenName = screenName,
        params = buildCarParams(
            car = car,
            orderId = orderId,
            orderState = orderState,
            flowName = flowName,
            isLock = isLock,
        ),
    )

    /**
     * Assembles the full payload: an optional top-level flow_name, a car block read from car.info,
     * car.location and car.fuelInfo, and an optional order block.
     */
    private fun buildCarParams(
        car: Car,
        orderId: String?,
        orderState: String?,
        flowName: String?,
        isLock: Boolean? = null,
    ) = buildMap {
        // flow_name is added only when non-null, so events built without a flow carry no such key
        // rather than a null value.
        flowName?.let { put("flow_name", it) }
        put(
            "car", buildMap {
                // Every car field is put unconditionally, so this block always has the same nine
                // keys whatever the event.
                put("car_id", car.info.carId)
                put("lat", car.location.lat)
                put("lon", car.location.lon)
                put("number", car.info.number)
                put("model", car.info.model)
                put("fuel", car.fuelInfo.fuel)
                put("walktime", car.location.walkTime)
                put("distance", car.info.distance)
                put(
                    "doors_action_direction",
                    if (isLock == true) {
                        "lock"
                    } else {
                        "unlock"
                    },
                )
            }
        )
        // Same rule as in logSimpleCarEvent: the order block needs both id and state, so
        // trackProblemWithCarTapped, which passes a null state, never sends one.
        if (orderId != null && orderState != null) {
            put(
                "order", buildMap {
                    put("order_id", orderId)
                    put("state", orderState)
                }
            )
        }
    }

    /**
     * Builds the sparse params for trackAlteVelTapped: the car and order blocks each appear only
     * when their id is non-null, and neither carries a state or doors direction.
     */
    private fun buildCarIdParams(carId: String?, orderId: String?) = buildMap {
        if (carId != null) {
            put("car", mapOf("car_id" to carId))
        }
        if (orderId != null) {
            put("order", mapOf("order_id" to orderId))
        }
    }

    /**
     * Maps the inspection type to the flow_name value: the passport selfie type reports
     * repeated_request, and every other type, including any added later, falls back to the booking
     * flow value.
     */
    private fun resolveCameraFlowType(cameraFlow: InspectionType): String =
        when (cameraFlow) {
            InspectionType.INSPECTION_PASSPORT_SELFIE -> "repeated_request"
            else -> FlowScreenType.BOOKING.value
        }
}
