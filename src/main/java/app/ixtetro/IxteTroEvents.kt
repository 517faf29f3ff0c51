/*
 * Turns each step of a car inspection and door-opening flow into one analytics event. Every public
 * method makes exactly one call to logEvent.execute, passing a fixed event name, a fixed screen
 * name and the payload that buildEventParams builds from the orderId and car it was given. The
 * only state the class holds is the injected logEvent, and no method here depends on another
 * having been called first. The flow name is chosen per method: "order" for every event on
 * doors_opening_request_screen and "pre_inspection" for all the others. Several event names repeat
 * across screens, so the screen name is what tells those events apart.
 */
package app.ixtetro

import app.analytics6.LogEventUseCase
import analytics3.AnalyticsCar

/**
 * Аналитические события сценария осмотра автомобиля и открытия дверей.
 */
public class IxteTroEvents(
    private val logEvent: LogEventUseCase,
) {
    /**
     * Builds the payload every event in this class shares: a flow name, the order id nested under
     * "order", and a car snapshot nested under "car". Every public method passes its own orderId
     * and car, so the car fields reflect the car given at that call, not any earlier one. The
     * value type is Any? so the car fields are put in as they are, with no conversion or
     * filtering.
     */
    private fun buildEventParams(
        flowName: String,
        orderId: String,
        car: AnalyticsCar,
    ): Map<String, Any?> = buildMap {
        // flow_name is the only top-level string in the payload. Callers pass one of two literals,
        // "pre_inspection" or "order", and nothing here checks the value.
        put("flow_name", flowName)
        // The order id sits in a one-entry nested map rather than at the top level, so a consumer
        // reads it as order.order_id. The orderId is put in exactly as given, so an empty string
        // goes through unchanged.
        put("order", mapOf("order_id" to orderId))
        // The car block copies six AnalyticsCar fields under fixed snake_case keys. Renaming a key here
        // changes it for every event at once, so any reports built on these keys must change
        // with it.
        put("car", mapOf(
            "car_id" to car.carId,
            "distance" to car.distance,
            "fuel" to car.fuel,
            "lat" to car.lat,
            "lon" to car.lon,
            "walktime" to car.walktime,
        ))
    }

    /**
     * car_inspection_question_screen has four more events at the end of the class (call support,
     * close, open doors again, problem with car). All of them share this screen name and the
     * pre_inspection flow.
     */
    public fun logCarInspectionQuestionScreenAppeared(orderId: String, car: AnalyticsCar) {
        // Named arguments keep eventName and screenName from being swapped, since both are plain
        // strings. Every method below uses this same three-argument call.
        logEvent.execute(
            eventName = "car_inspection_question_screen_appeared",
            screenName = "car_inspection_question_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * This method, logDontTakePhotoButton and logTakePhotoButton are the only events on
     * make_photo_informer, and all three use the pre_inspection flow.
     */
    public fun logPhotoInformerScreenAppeared(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "photo_informer_screen_appeared",
            screenName = "make_photo_informer",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * Only the event name separates declining a photo from taking one, because both calls build
     * the same payload from the same arguments.
     */
    public fun logDontTakePhotoButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "dont_take_photo_button",
            screenName = "make_photo_informer",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    public fun logTakePhotoButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "take_photo_button",
            screenName = "make_photo_informer",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * This is the first doors_opening_request_screen event. Every event on that screen passes
     * "order" as the flow name instead of "pre_inspection", so changing the flow for this screen
     * means editing each of those methods.
     */
    public fun logNoConnectionBluetoothPopupShown(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "no_connection_car_bluetooth_popup_shown",
            screenName = "doors_opening_request_screen",
            params = buildEventParams("order", orderId, car),
        )
    }

    public fun logTurnOnBluetoothButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "turn_on_bluetooth_button",
            screenName = "doors_opening_request_screen",
            params = buildEventParams("order", orderId, car),
        )
    }

    /**
     * The event name call_support_button is not the same as call_support_tapped in
     * logCarInspectionQuestionCallSupportTapped, so the two never merge even when filtered by
     * event name alone.
     */
    public fun logCallSupportButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "call_support_button",
            screenName = "doors_opening_request_screen",
            params = buildEventParams("order", orderId, car),
        )
    }

    /**
     * This pairs with logNoConnectionBluetoothPopupShown: both use the same screen and flow and
     * differ only in the event name.
     */
    public fun logNoConnectionCallPopupShown(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "no_connection_car_call_popup_shown",
            screenName = "doors_opening_request_screen",
            params = buildEventParams("order", orderId, car),
        )
    }

    /**
     * close_button is also the event name in logAgainDoorOpenCloseButton and
     * logCarInspectionQuestionCloseButton. Only screenName and flow_name separate the three, so
     * filtering by event name alone merges them.
     */
    public fun logDoorsOpeningCloseButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "close_button",
            screenName = "doors_opening_request_screen",
            params = buildEventParams("order", orderId, car),
        )
    }

    /**
     * Events on again_door_open_screen use the pre_inspection flow, while
     * doors_opening_request_screen uses order, even though both screens deal with opening doors.
     */
    public fun logAgainDoorOpenScreenAppeared(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "again_door_open_screen_appeared",
            screenName = "again_door_open_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    public fun logAgainDoorOpenCloseButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "close_button",
            screenName = "again_door_open_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * doors_opened_button and open_doors_button are separate events on the same screen. Their
     * names differ only in wording, so check which string a report expects before editing either
     * one.
     */
    public fun logDoorsOpenedButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "doors_opened_button",
            screenName = "again_door_open_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    public fun logOpenDoorsButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "open_doors_button",
            screenName = "again_door_open_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * try_again_button is also the event name in logDoorsOpeningTryAgainButton. There it goes with
     * doors_opening_request_screen and the order flow, so screenName and flow_name both tell the
     * two apart.
     */
    public fun logAgainDoorOpenTryAgainButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "try_again_button",
            screenName = "again_door_open_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * This method is declared away from the other doors_opening_request_screen methods, but it
     * uses the same screen name and the order flow as they do.
     */
    public fun logDoorsReopeningShown(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "doors_reopening_shown",
            screenName = "doors_opening_request_screen",
            params = buildEventParams("order", orderId, car),
        )
    }

    public fun logDoorsOpeningRequestScreenAppeared(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "doors_opening_request_screen_appeared",
            screenName = "doors_opening_request_screen",
            params = buildEventParams("order", orderId, car),
        )
    }

    /**
     * back_button is shared by five screens: doors_opening_request_screen, camera_screen,
     * warm_up_time_info_screen, car_inspection_info_screen and completeness_check_screen. Only
     * this one goes under the order flow.
     */
    public fun logDoorsOpeningBackButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "back_button",
            screenName = "doors_opening_request_screen",
            params = buildEventParams("order", orderId, car),
        )
    }

    /**
     * booking_cancel_button is also logged from warm_up_time_info_screen,
     * car_inspection_info_screen and completeness_check_screen. Each of those sends
     * pre_inspection, and only this one sends order.
     */
    public fun logDoorsOpeningBookingCancelButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "booking_cancel_button",
            screenName = "doors_opening_request_screen",
            params = buildEventParams("order", orderId, car),
        )
    }

    public fun logCarDoorIsOpenButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "car_door_is_open_button",
            screenName = "doors_opening_request_screen",
            params = buildEventParams("order", orderId, car),
        )
    }

    /**
     * This has the same event name as logAgainDoorOpenTryAgainButton, but it uses a different
     * screen and the order flow.
     */
    public fun logDoorsOpeningTryAgainButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "try_again_button",
            screenName = "doors_opening_request_screen",
            params = buildEventParams("order", orderId, car),
        )
    }

    /**
     * This is one of two back_button events that sit under the pre_inspection flow on a
     * photo-related screen. The other is on car_inspection_info_screen, and only screenName
     * separates them.
     */
    public fun logCameraBackButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "back_button",
            screenName = "camera_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * screenName is the literal "-", so this event is tied to no screen. logFlashlightTapped uses
     * the same placeholder, which means the two can only be told apart by event name.
     */
    public fun logQuestionTapped(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "question_tapped",
            screenName = "-",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * This is the first of four warm_up_time_info_screen events; the others are screen appeared,
     * back and start rent. All four use the pre_inspection flow.
     */
    public fun logWarmUpBookingCancelButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "booking_cancel_button",
            screenName = "warm_up_time_info_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    public fun logWarmUpTimeInfoScreenAppeared(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "warm_up_time_info_screen_appeared",
            screenName = "warm_up_time_info_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    public fun logWarmUpBackButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "back_button",
            screenName = "warm_up_time_info_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * start_rent_button appears only here, on warm_up_time_info_screen. No other method in the
     * class logs it.
     */
    public fun logStartRentButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "start_rent_button",
            screenName = "warm_up_time_info_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * This is the first of five camera_screen events: appeared, delete photo, photo tapped, ready
     * photo and, above, back. All five send pre_inspection.
     */
    public fun logCameraScreenAppeared(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "camera_screen_appeared",
            screenName = "camera_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    public fun logDeletePhotoButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "delete_photo_button",
            screenName = "camera_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * photo_tapped is logged on camera_screen, while open_photo_tapped is logged on
     * car_inspection_info_screen. The two have different event names and different screens, so
     * they never collide.
     */
    public fun logPhotoTapped(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "photo_tapped",
            screenName = "camera_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * ready_photo is recorded here and not on car_inspection_info_screen, so counts of finished
     * photos come from camera_screen alone.
     */
    public fun logReadyPhoto(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "ready_photo",
            screenName = "camera_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * This popup event is logged under car_inspection_info_screen, not camera_screen, so upload
     * failures are attributed to the info screen.
     */
    public fun logFailedUploadPhotoPopupShown(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "failed_upload_photo_popup_shown",
            screenName = "car_inspection_info_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    public fun logAddPhotoTapped(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "add_photo_tapped",
            screenName = "car_inspection_info_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * car_inspection_info_screen has the most events of any screen here, nine in all: failed
     * upload popup, add photo, appeared, back, booking cancel, send photos, open photo and
     * continue without photo.
     */
    public fun logCarInspectionInfoScreenAppeared(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "car_inspection_info_screen_appeared",
            screenName = "car_inspection_info_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    public fun logCarInspectionInfoBackButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "back_button",
            screenName = "car_inspection_info_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    public fun logCarInspectionInfoBookingCancelButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "booking_cancel_button",
            screenName = "car_inspection_info_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    public fun logSendPhotosButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "send_photos_button",
            screenName = "car_inspection_info_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    public fun logOpenPhotoTapped(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "open_photo_tapped",
            screenName = "car_inspection_info_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * Here continue_without_photo_button is separate from dont_take_photo_button on
     * make_photo_informer. The two are different names on different screens.
     */
    public fun logContinueWithoutPhotoButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "continue_without_photo_button",
            screenName = "car_inspection_info_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * This is the first of seven completeness_check_screen events, and all of them go under the
     * pre_inspection flow.
     */
    public fun logFailedCompletenessCheckShown(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "failed_completeness_check_shown",
            screenName = "completeness_check_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    public fun logCompletenessCheckScreenAppeared(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "completeness_check_screen_appeared",
            screenName = "completeness_check_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    public fun logCompletenessCheckBackButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "back_button",
            screenName = "completeness_check_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * checked_button appears only on completeness_check_screen. It has no counterpart on any other
     * screen in this class.
     */
    public fun logCompletenessCheckCheckedButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "checked_button",
            screenName = "completeness_check_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    public fun logCompletenessCheckBookingCancelButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "booking_cancel_button",
            screenName = "completeness_check_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    public fun logCompletenessCheckRefreshButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "refresh_button",
            screenName = "completeness_check_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * failed_upload_documents_popup_shown is different from failed_upload_photo_popup_shown on
     * car_inspection_info_screen. The event name and the screen both differ.
     */
    public fun logFailedUploadDocumentsPopupShown(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "failed_upload_documents_popup_shown",
            screenName = "completeness_check_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * This one also uses the "-" screen name, like logQuestionTapped, so the event name is the
     * only field that places it.
     */
    public fun logFlashlightTapped(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "flashlight_tapped",
            screenName = "-",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * call_support_tapped is the tap-style name on this screen, while doors_opening_request_screen
     * logs call_support_button. Reports that join the two must use both names.
     */
    public fun logCarInspectionQuestionCallSupportTapped(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "call_support_tapped",
            screenName = "car_inspection_question_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    public fun logCarInspectionQuestionCloseButton(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "close_button",
            screenName = "car_inspection_question_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * open_doors_again_tapped stays under the pre_inspection flow, even though the door-opening
     * request screen itself logs under order.
     */
    public fun logCarInspectionQuestionOpenDoorsAgainTapped(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "open_doors_again_tapped",
            screenName = "car_inspection_question_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }

    /**
     * This is the last question-screen event. As with all the others, its payload comes from
     * buildEventParams with the arguments of this call only.
     */
    public fun logCarInspectionQuestionProblemWithCarTapped(orderId: String, car: AnalyticsCar) {
        logEvent.execute(
            eventName = "problem_with_car_tapped",
            screenName = "car_inspection_question_screen",
            params = buildEventParams("pre_inspection", orderId, car),
        )
    }
}
