/*
 * Describes each state the favorite-locations screen can be in as a sealed hierarchy: loading, a
 * list of saved addresses, one address under edit, or a wrapped exception. The list and edit
 * states share the nested Header, Address and Events types, so a when over FavoriteLocationState
 * must cover all four subclasses.
 */
package dalrodex.today.feature.favoritelocations

import favorites.FavoriteLocationGeoJson
import favorites.FavoriteLocations
import geo.GeoPoint

sealed class FavoriteLocationState {

    data object Loading : FavoriteLocationState()

    data class LocationsList(
        val header: Header,
        val faq: FavoriteLocations.Faq?,
        val addresses: List<Address>,
        val events: Events,
        val addLocationButton: FavoriteLocations.AddButton?,
        val disabledDetails: FavoriteLocations.DisabledDetails?,
    ) : FavoriteLocationState()

    /**
     * When a new geo JSON arrives, ObserveGeoJsonUpdate copies this state and its address with
     * fresh address text and geoJson, then has the view model recompute saveButtonEnabled.
     */
    data class ChangeLocation(
        val header: Header,
        val faq: FavoriteLocations.Faq?,
        val address: Address,
        val showLoader: Boolean,
        val saveButtonEnabled: Boolean,
        val events: Events,
        val disabledDetails: FavoriteLocations.DisabledDetails?,
    ) : FavoriteLocationState()

    data class ErrorState(
        val exception: Exception,
    ) : FavoriteLocationState()

    data class Header(
        val title: String,
        val description: String,
        val backgroundImageUrl: String?,
    )

    data class Address(
        val id:String?,
        val title: String,
        val titleCaption: String?,
        val titleImageUrl: String?,
        val description: String,
        val caption: String,
        val address: String,
        val note: String,
        val editAllowed: Boolean,
        val geoJson: FavoriteLocationGeoJson?,
    )

    data class Events(
        val showErrorSnackbar: Boolean,
        val showSuccessUpdateSnackbar: Boolean,
        val successCreationSnackbarData: GeoPoint?,
        val navigateBack: Boolean,
    )
}
