/*
 * Builds analytics payloads for the tariff info screen and passes them to the injected log use
 * case, with no other shared state. There are two payload shapes. buildCarParams gives a light map
 * (flow name, nested car id, optional boolean switcher, tariff type) used by trackAlteVelAppeared
 * and trackCascoSwitcher. logTariffEvent gives a full car snapshot with an optional badge, tariff
 * block and on/off switcher string, used by the other trackers. The event casco_switcher can
 * therefore arrive in either shape, depending on whether trackCascoSwitcher or trackCascoSwitched
 * sent it.
 */
package analytics.tariff

import kotlinx.coroutines.Job
import app.analytics6.LogEventUseCase
import norrelio.MeltaTecModel as Car
import app.insurance.ui.InsuranceUiModel
import app.tariff4.Badge
import app.tariff4.MelleVioInfo

class AlteVelAnalytics(
    private val logEvent: LogEventUseCase
) {

    /**
     * A null isChecked leaves out switcher_position. For example, carId "42" with tariffType "fix"
     * gives {flow_name=booking_v2, car={car_id=42}, tariff_type=fix}.
     */
    private fun buildCarParams(carId: String, isChecked: Boolean? = null, tariffType: String): Map<String, Any> {
        val carData = mapOf("car_id" to carId)
        return buildMap {
            put("flow_name", "booking_v2")
            put("car", carData)
            isChecked?.let {
                put("switcher_position", it)
            }
            put("tariff_type", tariffType)
        }
    }

    private fun carParams(car: Car): Map<String, Any> {
        return mapOf(
            "car_id" to car.id,
            "distance" to car.info.distance,
            "fuel" to car.fuelInLiters,
            "lat" to car.location.latitude,
            "lon" to car.location.longitude,
            "walktime" to car.walkTime.inWholeMinutes
        )
    }

    /**
     * Returns an empty map when both arguments are null, but logTariffEvent only calls it when at
     * least one is set.
     */
    private fun tariffParams(tariffType: String?, tariffId: String?): Map<String, Any> {
        val params = mutableMapOf<String, Any>()
        tariffType?.let { params["type"] = it }
        tariffId?.let { params["tariff_id"] = it }
        return params
    }

    /**
     * The key is always "type". Checks run in order and the first match wins, so a deeplink
     * containing both "loyalty" and "promocode" maps to drivebonus. A deeplink matching none of
     * them is logged verbatim.
     */
    private fun badgeType(badge: Badge): Pair<String, String> {
        return "type" to when {
            badge.deeplink.contains("loyalty") -> "drivebonus"
            badge.deeplink.contains("setup-syrovel") -> "calvaro"
            badge.deeplink.contains("promocode") -> "discount"
            else -> badge.deeplink
        }
    }

    /**
     * Each optional argument adds its key only when non-null. The Job from logEvent is discarded.
     */
    private fun logTariffEvent(
        eventName: String,
        car: Car,
        badge: Badge? = null,
        tariffType: String? = null,
        tariffId: String? = null,
        cascoSwitcherInitiallyOn: Boolean? = null
    ) {
        logEvent(eventName, "tariff_info_screen", buildMap {
            put("car", carParams(car))
            // The badge's long title and the pair returned by badgeType both reach the payload.
            badge?.let {
                put("result", it.titleLong)
                val (typeKey, typeValue) = badgeType(it)
                put(typeKey, typeValue)
            }
            if (tariffType != null || tariffId != null) {
                put("tariff", tariffParams(tariffType, tariffId))
            }
            cascoSwitcherInitiallyOn?.let {
                // Encoded as the strings "on"/"off" here, while buildCarParams stores a raw
                // Boolean under the same key.
                put("switcher_position", if (it) "on" else "off")
            }
        })
    }

    internal fun logCarInfoTapped(car: Car, badge: Badge?, tariffType: String?, tariffId: String?) {
        logTariffEvent("ci_info_tapped", car, badge, tariffType, tariffId)
    }

    fun trackAlteVelAppeared(carId: String, tariffType: String): Job {
        return logEvent("tariff_info_screen_appeared", "tariff_info_screen", buildCarParams(carId, tariffType = tariffType))
    }

    fun trackCascoSwitcher(carId: String, checked: Boolean, type: InsuranceUiModel.Insurance.InsuranceType, tariffType: String) {
        // Only SUPERCASCO selects supercasco_switcher. Every other insurance type falls back to
        // casco_switcher.
        val eventName = if (type == InsuranceUiModel.Insurance.InsuranceType.SUPERCASCO) "supercasco_switcher" else "casco_switcher"
        logEvent(eventName, "tariff_info_screen", buildCarParams(carId, checked, tariffType))
    }

    fun trackCascoSwitched(car: Car, checked: Boolean) {
        logTariffEvent("casco_switcher", car, cascoSwitcherInitiallyOn = checked)
    }

    fun trackMelleVioInfo(car: Car, alteVel: MelleVioInfo) {
        // Tariff type is always "fix" here, and the event goes out as ci_info_tapped.
        logCarInfoTapped(car, alteVel.badge, "fix", alteVel.tariffId)
    }

    fun trackInsuranceProductInfo(car: Car) {
        logTariffEvent("insurance_product_info_tapped", car)
    }
}
