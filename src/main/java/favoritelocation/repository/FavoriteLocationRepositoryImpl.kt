/*
 * Implements the repository over FavoriteLocationApi. Each read maps the service Result through
 * private converters from network DTOs to domain models, and each write converts the domain model
 * into a request DTO first. The GeoJSON stream is separate from every network call and is fed only
 * by emitGeoJson.
 */
package favoritelocation.repository

import favorites.FavoriteLocation
import favorites.FavoriteLocationBanner
import favorites.FavoriteLocationGeoJson
import favorites.FavoriteLocations
import favoritelocation.network.model.FavoriteLocationBannerDto
import favoritelocation.network.model.FavoriteLocationBodyDto
import favoritelocation.network.model.FavoriteLocationsResponse
import favoritelocation.network.model.GeoJson
import api.FavoriteLocationApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class FavoriteLocationRepositoryImpl(
    private val service: FavoriteLocationApi,
) : FavoriteLocationRepository {

    /**
     * Created with no replay and no buffer, so emit suspends until every current collector takes
     * the value. A value emitted while nobody collects is dropped, and a late subscriber sees only
     * newer values.
     */
    private val mutableGeoJson = MutableSharedFlow<FavoriteLocationGeoJson>()
    override val geoJsonFlow: SharedFlow<FavoriteLocationGeoJson> = mutableGeoJson.asSharedFlow()

    /**
     * A service failure is returned unchanged, and on success the response goes through
     * toFavoriteLocations. An exception thrown inside the map lambda is not caught by map and
     * propagates to the caller.
     */
    override suspend fun getFavoriteLocations(): Result<FavoriteLocations> {
        return service.getFavoriteLocations()
            .map { toFavoriteLocations(it) }
    }

    override suspend fun getOldFavoriteLocations(): Result<FavoriteLocations> {
        return service.getOldFavoriteLocations()
            .map { toFavoriteLocations(it) }
    }

    override suspend fun hideFavoriteLocationBanner(): Result<Unit> {
        return service.hideFavoriteLocationBanner()
    }

    override suspend fun getFavoriteLocationBanner(): Result<FavoriteLocationBanner> {
        return service.getFavoriteLocationBanner()
            .map { toBanner(it) }
    }

    override suspend fun updateFavoriteLocation(id: String, body: FavoriteLocation): Result<Unit> {
        return service.updateFavoriteLocation(id, toRequestBody(body))
    }

    override suspend fun createFavoriteLocation(body: FavoriteLocation): Result<Unit> {
        return service.createFavoriteLocation(toRequestBody(body))
    }

    override suspend fun emitGeoJson(geoJson: FavoriteLocationGeoJson) {
        mutableGeoJson.emit(geoJson)
    }

    private fun toAlriVio(button: FavoriteLocationsResponse.DisabledDetails.Button) =
        FavoriteLocations.DisabledDetails.Button(
            title = button.title,
            deeplink = button.deeplink
        )

    /**
     * Copies the disabled-state fields as they are. actionButton stays null when the response has
     * no button and otherwise goes through toAlriVio.
     */
    private fun toFavoriteLocation(
        details: FavoriteLocationsResponse.DisabledDetails
    ): FavoriteLocations.DisabledDetails =
        FavoriteLocations.DisabledDetails(
            image = details.image,
            title = details.title,
            subtitle = details.subtitle,
            actionButton = details.actionButton?.let { toAlriVio(it) }
        )

    /**
     * Passes percent and driveBonusIconUrl positionally, so their order must match the Properties
     * constructor parameters.
     */
    private fun toBannerAddress(
        bonus: FavoriteLocationBannerDto.Banner.Bonus
    ): FavoriteLocationBanner.Properties {
        return FavoriteLocationBanner.Properties(bonus.percent, bonus.driveBonusIconUrl)
    }

    /**
     * Uses dto.banner and its bonus directly with no null handling, and the bonus becomes the
     * banner's properties via toBannerAddress.
     */
    private fun toBanner(dto: FavoriteLocationBannerDto): FavoriteLocationBanner {
        return FavoriteLocationBanner(
            title = dto.banner.title,
            description = dto.banner.description,
            backgroundImageUrl = dto.banner.backgroundImageUrl,
            properties = toBannerAddress(dto.banner.bonus)
        )
    }

    private fun toGeoJsonGeometry(geometry: GeoJson.Geometry) =
        FavoriteLocationGeoJson.Geometry(geometry.type, geometry.coordinates)

    private fun toGeoJsonFeatures(properties: GeoJson.Properties) =
        FavoriteLocationGeoJson.Properties(
            address = properties.address,
            city = properties.city,
            country = properties.country,
            region = properties.region,
            name = properties.name
        )

    /**
     * Builds the domain GeoJSON from the network GeoJson, and toDtoGeoJson performs the reverse
     * mapping. A field added to one side has to be added to both for data to survive the round
     * trip.
     */
    private fun toGeoJsonDto(geoJson: GeoJson) =
        FavoriteLocationGeoJson(
            type = geoJson.type,
            geometry = toGeoJsonGeometry(geoJson.geometry),
            properties = toGeoJsonFeatures(geoJson.properties)
        )

    private fun toFavoriteLocationInfo(addButton: FavoriteLocationsResponse.AddButton) =
        FavoriteLocations.AddButton(
            title = addButton.title,
            description = addButton.description
        )

    /**
     * Returns null unless both link and title are present. For example, a Faq with a link but a
     * null title yields null, and FavoriteLocations.faq then becomes null too.
     */
    private fun toFavoriteCoordinates(faq: FavoriteLocationsResponse.Faq): FavoriteLocations.Faq? {
        val link = faq.link ?: return null
        val title = faq.title ?: return null
        return FavoriteLocations.Faq(
            link = link,
            title = title
        )
    }

    /**
     * Renames descriptionText to description and captionText to caption. An item without geoJson
     * keeps a null geoJson rather than failing.
     */
    private fun toFavoriteLocationItem(item: FavoriteLocationsResponse.Item): FavoriteLocations.Item =
        with(item) {
            FavoriteLocations.Item(
                id = id,
                geoJson = geoJson?.let { toGeoJsonDto(it) },
                title = title,
                editable = editable,
                description = descriptionText,
                caption = captionText,
                noteText = noteText,
                titleCaptionText = titleCaptionText,
                titleImageUrl = titleImageUrl
            )
        }

    /**
     * Converts every entry of locations in order. The optional sections disabledDetails, addButton
     * and faq become null when absent, and faq can also become null through toFavoriteCoordinates
     * when it is incomplete.
     */
    private fun toFavoriteLocations(response: FavoriteLocationsResponse): FavoriteLocations =
        with(response) {
            FavoriteLocations(
                title = title,
                description = description,
                note = note,
                headerImageUrl = headerImageUrl,
                items = locations.map { toFavoriteLocationItem(it) },
                disabledDetails = disabledDetails?.let { toFavoriteLocation(it) },
                addButton = addButton?.let { toFavoriteLocationInfo(it) },
                faq = faq?.let { toFavoriteCoordinates(it) },
            )
        }

    /**
     * Reads only title and geoJson from the domain model, and sends the title as the DTO's name
     * field.
     */
    private fun toRequestBody(body: FavoriteLocation): FavoriteLocationBodyDto = body.let {
        FavoriteLocationBodyDto(
            name = it.title,
            geoJson = toDtoGeoJson(it.geoJson)
        )
    }

    private fun toDtoGeometry(geometry: FavoriteLocationGeoJson.Geometry) =
        GeoJson.Geometry(geometry.type, geometry.coordinates)

    private fun toDtoFeatures(properties: FavoriteLocationGeoJson.Properties) =
        GeoJson.Properties(
            address = properties.address,
            city = properties.city,
            country = properties.country,
            region = properties.region,
            name = properties.name
        )

    /**
     * Converts the domain GeoJSON back to the network shape for request bodies. Unlike item
     * parsing, the geoJson here is required and is never null.
     */
    private fun toDtoGeoJson(geoJson: FavoriteLocationGeoJson) =
        GeoJson(
            type = geoJson.type,
            geometry = toDtoGeometry(geoJson.geometry),
            properties = toDtoFeatures(geoJson.properties)
        )
}
