package tariff.fixaddress.ui

import app.mellevio.MelleVioHistory
import app.mellevio.SearchDto

/** Maps found and remembered addresses to the sheet's list items; a blank name falls back to the address. */
class FixAddressMapper {

    fun map(locations: List<SearchDto>): List<SavedAddressItem> = locations.map { it.toItem() }

    /** Favourite locations first, then the search history. */
    fun mapHistory(history: MelleVioHistory, isSyrovelEnabled: Boolean): List<AddressModel> =
        history.favoriteLocations.mapIndexed { position, location ->
            FavoriteLocationItemModel(
                title = location.title ?: location.name ?: location.address,
                subtitle = location.address,
                lat = location.lat,
                lon = location.lon,
                position = position,
                promoted = location.promoted,
                cashbackPercent = null,
                icon = null,
            )
        } + history.history.map { it.toItem() }

    private fun SearchDto.toItem() = SavedAddressItem(
        title = name?.takeIf { it.isNotBlank() } ?: address,
        subtitle = listOf(city, region).filter { it.isNotBlank() }.joinToString(", "),
        lat = lat,
        lon = lon,
        promoted = promoted,
    )
}
