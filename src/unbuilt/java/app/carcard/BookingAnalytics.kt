/*
 * Sends booking analytics events from the car card screen through LogEventUseCase. The public log
 * methods pass a car or car id, a badge and the tariff choices to one of two builders.
 * buildCarCardEvent sends full car parameters and always includes a tariff map. buildCarIdEvent
 * sends only the car id and adds a tariff map only when a tariff type or id is given. Both
 * builders tag each event with flow_name booking and screen car_card_screen, and return the Job
 * from logEvent.
 */
package app.carcard

import app.analytics6.LogEventUseCase
import app.badge.Badge
import app.badge.TariffKind
import app.badge.TariffPack
import app.cars.Car
import kotlinx.coroutines.Job

class BookingAnalytics(
    private val logEvent: LogEventUseCase
) {

    fun logBookButtonTapped(
        car: Car,
        badge: Badge?,
        tariffType: TariffKind,
        selectedDuration: Int,
        selectedTariffId: String?
    ): Job = buildCarCardEvent(
        eventName = "book_button_tapped",
        car = car,
        badge = badge,
        selectedTariffType = tariffType,
        selectedTariffId = selectedTariffId,
        selectedDuration = selectedDuration
    )

    /**
     * The duration is taken from the new pack's maxPackCount.
     */
    fun logTariffSwitched(
        car: Car,
        newTariff: TariffPack
    ): Job = buildCarCardEvent(
        eventName = "car_tariff_switched",
        car = car,
        badge = newTariff.badge,
        selectedTariffType = newTariff.type,
        selectedTariffId = newTariff.tariff.id,
        selectedDuration = newTariff.maxPackCount
    )

    /**
     * No tariff arguments are passed, so this event carries no tariff key.
     */
    fun logChooseAddressTapped(carId: String, tariff: TariffPack) = buildCarIdEvent(
        "choose_address_button",
        carId = carId,
        badge = tariff.badge
    )

    /**
     * The Job is discarded here, so callers cannot wait on or cancel it.
     */
    fun logPercentageTapped(carId: String, tariff: TariffPack) {
        buildCarIdEvent(
            "ci_percentage_tapped",
            carId = carId,
            badge = tariff.badge,
            selectedTariffType = tariff.type,
            selectedTariffId = tariff.tariff.id,
            selectedDuration = tariff.maxPackCount
        )
    }

    private fun buildCarCardEvent(
        eventName: String,
        car: Car,
        badge: Badge?,
        selectedTariffType: TariffKind,
        selectedTariffId: String?,
        selectedDuration: Int
    ): Job {
        val propertyMap = mutableMapOf<String, Any>()

        propertyMap["flow_name"] = "booking"
        propertyMap["car"] = car.carParamsMap()
        // On a null badge or title this stores the string "null", so the key is always present.
        propertyMap["result"] = badge?.getTitleLong().toString()
        propertyMap["type"] = mapBadgeType(badge).toString()
        propertyMap["tariff"] = tariffParamsMap(selectedTariffType, selectedDuration, selectedTariffId)

        return logEvent(eventName, screenName = "car_card_screen", params = propertyMap)
    }

    private fun buildCarIdEvent(
        eventName: String,
        carId: String,
        badge: Badge?,
        selectedTariffType: TariffKind? = null,
        selectedTariffId: String? = null,
        selectedDuration: Int? = null
    ): Job {
        val propertyMap = mutableMapOf<String, Any>()

        propertyMap["flow_name"] = "booking"
        propertyMap["car"] = mapOf("car_id" to carId)
        propertyMap["result"] = badge?.getTitleLong().toString()
        propertyMap["type"] = mapBadgeType(badge).toString()

        // A duration alone is not enough to add the map. logPercentageTapped always passes a type,
        // so its events always carry one.
        if (selectedTariffType != null || selectedTariffId != null) {
            propertyMap["tariff"] = tariffParamsMap(selectedTariffType, selectedDuration, selectedTariffId)
        }

        return logEvent(eventName, screenName = "car_card_screen", params = propertyMap)
    }

    /**
     * Matches deeplink prefixes, so "loyalty…" gives "drivebonus". Any other deeplink passes
     * through unchanged, and a null badge or deeplink gives null, which the callers turn into
     * "null".
     */
    private fun mapBadgeType(badge: Badge?) = when {
        badge?.deeplink?.startsWith("loyalty") == true -> "drivebonus"
        badge?.deeplink?.startsWith("setup-syrovel") == true -> "calvaro"
        badge?.deeplink?.startsWith("promocode") == true -> "discount"
        else -> badge?.deeplink
    }

    /**
     * The walk time is truncated to whole minutes, so 90 seconds gives 1.
     */
    private fun Car.carParamsMap(): Map<String, Any> = mapOf(
        "car_id" to id,
        "distance" to distance.value,
        "fuel" to fuel,
        "lat" to location.latitude,
        "lon" to location.longitude,
        "walktime" to walkTime.inWholeMinutes
    )

    /**
     * type and tariff_id are each added only when non-null, so the map may come back empty.
     */
    private fun tariffParamsMap(tt: TariffKind?, duration: Int?, tariffId: String?): Map<String, Any> {
        val tariff = mutableMapOf<String, Any>()

        if (tt != null) {
            tariff["type"] = when (tt) {
                TariffKind.MINUTE -> "minute"
                // With duration 3 this gives "package_3", and a null duration gives
                // "package_null".
                TariffKind.PACK -> "package_$duration"
                TariffKind.FIXED -> "fix"
            }
        }

        if (tariffId != null) {
            tariff["tariff_id"] = tariffId
        }

        return tariff.toMap()
    }
}
