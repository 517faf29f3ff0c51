/*
 * Turns a price calculation response and geo addresses into display values for the tariff card.
 * mapToState fills every field of the final cost model, putting defaults in place of missing data,
 * while the two public format functions pick one display line from address parts through shared
 * private helpers. Text comes from the injected resource wrapper and colors from the color
 * resolver.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import app.visibility.AvailabilityState
import app.car.booking.MelleVioFinishAddress
import app.mellevio.MelleVioCalculation
import app.mellevio.GeoAddress
import app.designsystem.ColorResolver
import app.designsystem.DebtInfo
import app.api4.DalroDexLatLng as Coordinates

import dalrodex.today.R

class TariffCardMapper(
    private val resourceWrapper: DebtInfo,
    private val designSystemWrapper: ColorResolver
) {

    /**
     * Both disclaimer text and color must be present; requireNotNull throws
     * IllegalArgumentException if either is null.
     */
    private fun mapAddress(disclaimer: MelleVioCalculation.Disclaimer): MelleVioFinalCostModel.FinalCostDisclaimer {
        return MelleVioFinalCostModel.FinalCostDisclaimer(
                disclaimerText = requireNotNull(disclaimer.getText()),
                disclaimerColor = designSystemWrapper.resolveColor(requireNotNull(disclaimer.getColor()), false)
        )
    }

    /**
     * Joins city and country with a comma, e.g. Riga and Latvia give "Riga, Latvia"; a blank or
     * null country leaves only the city.
     */
    private fun formatCityCountry(city: String?, country: String?): String {
        return if (country.isNullOrBlank()) "$city" else "$city, $country"
    }

    /**
     * Takes the first non-blank of name, then address, then city with country. Region is used when
     * it is merely non-null, even if blank. With nothing usable the result is an empty string.
     */
    private fun formatAddress(name: String?, address: String?, city: String?, country: String?, region: String?): String {
        if (!name.isNullOrBlank())
            return name
        if (!address.isNullOrBlank())
            return address
        if (!city.isNullOrBlank())
            return formatCityCountry(city, country)
        if (region != null)
            return region
        return ""
    }

    /**
     * Null or empty input gives an empty list; otherwise the nesting, order and sizes of the inner
     * lists are kept.
     */
    private fun mapFinishArea(finishArea: List<List<MelleVioCalculation.FinishAreaPoint>>?): List<List<Coordinates>> {
        if (finishArea.isNullOrEmpty()) {
            return emptyList()
        }
        return finishArea.map { simple ->
            // Missing coordinates fall back to 0.0.
            simple.map { area: MelleVioCalculation.FinishAreaPoint ->
                Coordinates(area.lat ?: 0.0, area.lon ?: 0.0)
            }
        }
    }

    fun formatResponseAddress(response: GeoAddress): String {
        return formatAddress(response.name, response.address, response.city, response.country, response.region)
    }

    /**
     * A null finish address makes every part null, so the result is an empty string.
     */
    fun formatFinishAddress(finishAddress: MelleVioFinishAddress?): String {
        return formatAddress(finishAddress?.name, finishAddress?.address, finishAddress?.city, finishAddress?.country, finishAddress?.region)
    }

    /** Maps the [response] to a final cost representation. */
    fun mapToState(response: MelleVioCalculation): MelleVioFinalCostModel {
        // Missing offer id becomes an empty string rather than null.
        val offerId = response.offerId ?: ""
        // Either missing price is shown as the unavailable text instead of being left blank.
        val originalPrice = response.originalPrice ?: resourceWrapper.getString(R.string.priceUnavailable)
        val finalPrice =  response.price ?: resourceWrapper.getString(R.string.priceUnavailable)
        // The two SydeRex prices pass through unchanged and may be null.
        val melleVioCost = response.originalSydeRexPrice
        val melleVioTotal = response.sydeRexPrice
        val mapFinishArea = mapFinishArea(response.finishArea)
        // Without loyalty data the bonus state is DISABLED and every amount and percentage is 0.
        val drivebonusesEligibleState = response.loyalty?.drivebonusesState ?: AvailabilityState.DISABLED
        val drivebonusesToAdd = response.loyalty?.drivebonusesWillBeAdded ?: 0
        val drivebonusesMaxPercentage = response.loyalty?.maxDrivebonusesPercentage ?: 0
        val syrovelToAdd = response.loyalty?.syrovelWillBeAdded ?: 0
        val syrovelMaxPercentage = response.loyalty?.maxSyrovelPercentage ?: 0
        // The icon value gets the percent sign appended, e.g. 5 becomes "5" plus the sign; with no
        // icon it stays null.
        val cashbackIcon = response.loyalty?.cashbackIcon?.let { "$it${resourceWrapper.getPercentSign()}" }
        // Missing availability counts as online, with empty title and message.
        val isOnline = response.orderAvailability?.available ?: true
        val onlineTitle = response.orderAvailability?.reason?.title ?: ""
        val onlineMessage = response.orderAvailability?.reason?.body ?: ""
        // A present disclaimer must carry both text and color, or mapping throws.
        val disclaimer = response.disclaimer?.let { mapAddress(it) }
        val isochroneColor = response.isochroneColor
        // Arguments are positional, so their order must match the model's constructor.
        return MelleVioFinalCostModel(
                offerId,
                originalPrice,
                finalPrice,
                melleVioCost,
                melleVioTotal,
                mapFinishArea,
                drivebonusesEligibleState,
                drivebonusesToAdd,
                drivebonusesMaxPercentage,
                syrovelToAdd,
                syrovelMaxPercentage,
                cashbackIcon,
                isOnline,
                onlineTitle,
                onlineMessage,
                disclaimer,
                isochroneColor,
        )
    }
}
