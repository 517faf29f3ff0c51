/*
 * Fetches map pins and zone shapes for a viewport from ZonesService and keeps what it has gathered
 * across calls in two sets, publishing the results through StateFlows. getPins merges each new pin
 * batch into the pins it already holds. fetchZonesInfo first drops zones from other cities, then
 * merges the viewport's zone list with those already known and reloads the detail of every zone in
 * parallel. clear empties both sets and both flows. getCityMarkers and getZonesInfo only map
 * service results and touch no state.
 */
package app.zones.repository

import app.map.models.CityMarker
import app.map.models.PinData
import app.map.models.ZoneData
import app.map.models.ZoneDescription
import app.map.models.ZoneInfo
import service.ZonesService
import responses.CityMarkerResponse
import responses.PinsResponse
import responses.ZoneDetailResponse
import responses.ZonesInfoResponse
import responses.ZonesResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ZonesRepositoryImpl(
    private val zonesService: ZonesService
) : ZonesRepository {

    /**
     * Holds the zone details from the last successful fetchZonesInfo, not just the newest
     * viewport.
     */
    private val zonesState: MutableStateFlow<List<ZoneData>> = MutableStateFlow(emptyList())
    private val pinsState: MutableStateFlow<Set<PinData>> = MutableStateFlow(emptySet())
    /**
     * Zone entries fetched so far; each fetchZonesInfo call loads their details again, so they
     * stay on the map after the viewport moves.
     */
    private val fetchedZones: MutableSet<ZoneInfo> = mutableSetOf()
    /**
     * Grows across getPins calls until clear; duplicates collapse under PinData equality.
     */
    private val pins: MutableSet<PinData> = mutableSetOf()

    override suspend fun getCityMarkers(latitude: Double, longitude: Double): Result<List<CityMarker>> =
        zonesService.getCityMarkers(latitude, longitude).map { data ->
            data.map { it.toCityMarker() }
        }

    override suspend fun getPins(topRightLongitude: Double, topRightLatitude: Double, bottomLeftLongitude: Double, bottomLeftLatitude: Double) {
        // getOrThrow throws the service failure to the caller before any state changes.
        val data = zonesService.getPins(topRightLongitude, topRightLatitude, bottomLeftLongitude, bottomLeftLatitude).getOrThrow()
        val newPins = data.pins.map { it.toPin() }
        val totalSet = newPins.union(pins)
        // An empty union means no pins were known or received, so the flow keeps its current
        // value.
        if (totalSet.isEmpty()) {
            return
        }
        pins.addAll(totalSet)
        // Publishes every known pin, not only this batch.
        pinsState.value = totalSet
    }

    override suspend fun observePins(): StateFlow<Set<PinData>> {
        return pinsState.asStateFlow()
    }

    /**
     * With currentCity null, no zone is dropped or filtered out.
     */
    override suspend fun fetchZonesInfo(topRightLongitude: Double, topRightLatitude: Double, bottomLeftLongitude: Double, bottomLeftLatitude: Double, currentCity: String?) {
        // Forget zones that belong to another city than the current one
        currentCity?.let { city ->
            fetchedZones.removeAll { it.isOtherCity(city) }
        }
        val data = zonesService.getZonesInfo(topRightLongitude, topRightLatitude, bottomLeftLongitude, bottomLeftLatitude).getOrThrow()
        // Example: with known zone A in city X and currentCity Y, A was just removed; a viewport
        // result of B(Y) and C(X) keeps only B.
        val zonesInfo = data.zones
            .map { it.toZoneEntry() }
            .filter { zoneEntry ->
                currentCity?.let { city -> !zoneEntry.isOtherCity(city) } ?: true
            }
        // Union with the remembered zones means every call loads all known zones again, not only
        // the new ones.
        val zonesToFetch = zonesInfo.union(fetchedZones)
        if (zonesToFetch.isEmpty()) {
            return
        }
        // coroutineScope waits for all requests; if one getOrThrow throws, the siblings are
        // cancelled and the exception escapes, leaving fetchedZones and zonesState unchanged.
        val zones = coroutineScope {
            zonesToFetch.map { zone ->
                async {
                    zonesService.getZoneDetail(zone.version, zone.city).getOrThrow().toZone()
                }
            }.awaitAll()
        }
        // The set is updated only after every detail loaded, so a failed call does not store
        // entries without details.
        fetchedZones.addAll(zonesToFetch)
        // Replaces the whole list, and its order follows zonesToFetch.
        zonesState.value = zones
    }

    override suspend fun getZonesInfo(): Result<List<ZoneDescription>> =
        zonesService.getZones().map { data ->
            data.zones.map { zone ->
                zone.toZoneSummary()
            }
        }

    override suspend fun observeZones(): StateFlow<List<ZoneData>> {
        return zonesState.asStateFlow()
    }

    /**
     * Resets the sets and the flows together, so the next fetch starts from an empty map.
     */
    override fun clear() {
        fetchedZones.clear()
        zonesState.value = emptyList()
        pins.clear()
        pinsState.value = emptySet()
    }

    private fun CityMarkerResponse.toCityMarker(): CityMarker {
        return CityMarker(
            latitude = latitude,
            longitude = longitude,
            imageUrl = imageUrl
        )
    }

    private fun String.toPinType(): PinData.PinType {
        // Case-sensitive: only exactly "paid" maps to PAID; every other value becomes PARKING.
        return if (this == "paid") PinData.PinType.PAID else PinData.PinType.PARKING
    }

    private fun PinsResponse.PinResponse.toPin(): PinData {
        return PinData(
            id = id,
            type = type.toPinType(),
            color = color,
            textColor = textColor,
            text = text,
            title = title,
            description = description,
            pinImg = pinImg,
            overlayImg = overlayImg,
            faqLink = faqLink,
            latitude = latitude,
            longitude = longitude,
        )
    }

    private fun ZoneDetailResponse.toZone(): ZoneData {
        val geoJson = data.geometry.geoJson
        return ZoneData(
            geoJson = geoJson,
            city = data.city,
            type = data.type,
            priority = data.priority,
        )
    }

    private fun ZonesInfoResponse.ZoneDescriptionResponse.toZoneSummary(): ZoneDescription {
        return ZoneDescription(
            zoneId = zoneId,
            title = title,
            description = description,
            iconUrl = iconUrl
        )
    }

    private fun ZonesResponse.ZoneResponse.toZoneEntry(): ZoneInfo {
        return ZoneInfo(
            version = version,
            city = city,
            type = type,
            priority = priority
        )
    }

    /**
     * This compares the city field against the city name; the removal and the filter
     * in fetchZonesInfo both go by this result.
     */
    private fun ZoneInfo.isOtherCity(city: String): Boolean {
        return this.city != city
    }
}
