/*
 * Implements the radar repository over a network service, keeping no state between calls. Each
 * method builds a request from plain arguments, calls the service, and maps a successful response
 * into domain types. A failed Result from the service is passed through unchanged.
 */
package radar

import app.geo.GeoJson
import radar.model.Radar
import app.radar.api.RadarApi as RadarService
import radar.network.model.DisableRadarRequest
import radar.network.model.EnableRadarRequest
import radar.network.model.ExistingRadarResponse
import radar.network.model.IsochroneRadarRequest as IsochroneRequest
import radar.network.model.IsochroneRadarResponse as IsochroneResponse

class RadarRepositoryImpl(
	private val service: RadarService,
) : RadarRepository {

	private fun toIsochrone(isochroneResponse: IsochroneResponse): GeoJson {
		return GeoJson(isochroneResponse.isochrone)
	}

	private fun ExistingRadarResponse.StartRadar.asModel(): Radar.StartRadar =
		Radar.StartRadar(
			startTime = startTime,
			stopInMinutes = duration,
		)

	/**
	 * Builds a Radar from the response. Quick filters keep only their ids. Each car model entry's
	 * value list is merged into one list, so entries with values [A] and [B, C] give [A, B, C].
	 * startRadar stays null when the response has none.
	 */
	override suspend fun getExistingRadar(
		userId: String
	): Result<Radar> =
		service
			.getRadar(userId)
			.map { response ->
				Radar(
					startPoint = Radar.Location(
						latitude = response.startPoint.lat,
						longitude = response.startPoint.lon,
					),
					durationMinutes = response.durationMinutes,
					isAutoBookingEnabled = response.isAutoBookingEnabled,
					filters = Radar.Filters(
						quickFilters = response.filters.quickFilters.map { it.id },
						carModels = response.filters.carModels.flatMap { it.value },
					),
					startRadar = response.startRadar?.asModel(),
				)
			}

	/**
	 * Every quick filter name becomes its own entry with aggregate set to true, and startRadar is
	 * always sent from startUnixTime and searchDuration.
	 */
	override suspend fun enableRadar(
		userId: String,
		latitude: Double,
		longitude: Double,
		durationMinutes: Int,
		isAutoBookingEnabled: Boolean,
		quickFilters: List<String>,
		carModels: List<String>,
		startUnixTime: String,
		searchDuration: Int
	): Result<Unit> =
		service.enableRadar(
			EnableRadarRequest(
				userId = userId,
				startPoint = EnableRadarRequest.StartPoint(
					latitude = latitude,
					longitude = longitude,
				),
				durationMinutes = durationMinutes,
				autoBookingEnabled = isAutoBookingEnabled,
				filters = EnableRadarRequest.Filters(
					quickFilters = quickFilters.map { name ->
						EnableRadarRequest.Filters.QuickFilters(
							fieldName = name,
							aggregate = true,
						)
					},
					carModels = when {
						// An empty list sends no car model entry at all; otherwise all models go
						// into one entry keyed by "model", so [X, Y] gives one entry with values
						// [X, Y].
						carModels.isEmpty() -> emptyList()
						else -> EnableRadarRequest.Filters.CarModels(
							fieldName = "model",
							values = carModels,
						).let(::listOf)
					},
				),
				startRadar = EnableRadarRequest.StartRadar(
					startTime = startUnixTime,
					stopInMinutes = searchDuration,
				),
			)
		)

	override suspend fun disableRadar(
		userId: String
	): Result<Unit> =
		service.disableRadar(
			DisableRadarRequest(userId)
		)

	/**
	 * The request takes the duration first, then the coordinates as latitude followed by
	 * longitude.
	 */
	override suspend fun getIsochrone(
		latitude: Double,
		longitude: Double,
		durationMinutes: Int
	): Result<GeoJson> =
		service
			.requestIsochrone(
				IsochroneRequest(
					durationMinutes,
					IsochroneRequest.Coordinates(latitude, longitude),
				)
			)
			.map { toIsochrone(it) }

}
