/*
 * Drives a favorite-locations screen by loading favorites from the repository, mapping them into
 * one of the FavoriteLocationState variants and publishing it through uiState. A feature flag read
 * on every load decides between a list of saved addresses and a single edit form. All mutations go
 * through updateChangeLocation or updateLocationsList, which apply a copy-based transform only
 * when the current state has the matching type. Saving creates or updates a location and then
 * reloads the whole state. The last list is cached so that leaving the edit form can return to it.
 */
package dalrodex.today.feature.favoritelocations

import app.alrivio.analytics.SetAlriVioAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.benefits.BenefitsApi
import repository.ConfigRepository
import favoritelocation.repository.FavoriteLocationRepository
import favorites.FavoriteLocation
import favorites.FavoriteLocationGeoJson
import favorites.FavoriteLocations
import app.config2.FeatureFlag
import geo.GeoPoint
import app.image2.DensityImageSuffix
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class FavoriteLocationViewModel(
    internal val favoriteLocationRepository: FavoriteLocationRepository,
    internal val syrovelRepository: BenefitsApi,
    private val configRepository: ConfigRepository,
    private val analyticsTracker: SetAlriVioAnalytics,
    private val densitySuffixManager: DensityImageSuffix,
) : ViewModel() {
    /**
     * Re-read from the feature flag on every load, so it stays false until the first load
     * completes.
     */
    private var isManyFavoriteAddresses = false

    /**
     * Set only when a load produces the list variant; onScreenShown restores it when leaving the
     * edit form.
     */
    private var cachedLocationsState: FavoriteLocationState.LocationsList? = null

    internal val _uiState = MutableStateFlow<FavoriteLocationState>(FavoriteLocationState.Loading)
    val uiState: StateFlow<FavoriteLocationState> = _uiState.asStateFlow()

    private val currentState: FavoriteLocationState get() = _uiState.value
    private val changeLocationState: FavoriteLocationState.ChangeLocation?
        get() = currentState as? FavoriteLocationState.ChangeLocation
    private val locationsListState: FavoriteLocationState.LocationsList?
        get() = currentState as? FavoriteLocationState.LocationsList
    /**
     * Note from the most recent load, used as the default note when showAddress opens a blank
     * form.
     */
    private var currentNote = ""

    /**
     * initFavoriteLocations only launches a coroutine, so both observers are subscribed without
     * waiting for the first load.
     */
    init {
        initFavoriteLocations()
        observeSyrovelDismiss()
        observeCurrentLocationGeoJson()
    }

    /**
     * Repository failures surface through getOrThrow as exceptions; callers are expected to catch
     * them.
     */
    internal suspend fun loadFavoriteLocations(): FavoriteLocationState {
        isManyFavoriteAddresses = configRepository.isFeatureEnabled(FeatureFlag.IS_MANY_FAVORITE_ADDRESSES)
        val favorites = if (!isManyFavoriteAddresses) {
            favoriteLocationRepository.getOldFavoriteLocations().getOrThrow()
        } else {
            favoriteLocationRepository.getFavoriteLocations().getOrThrow()
        }

        currentNote = favorites.note
        val header = FavoriteLocationState.Header(
            title = favorites.title,
            description = favorites.description,
            backgroundImageUrl = favorites.headerImageUrl?.plus(densitySuffixManager.suffix),
        )
        // A null headerImageUrl or disabledDetails stays null; otherwise the density suffix is
        // appended.
        val disabledDetails = favorites.disabledDetails?.withImageSuffix()
        val events = FavoriteLocationState.Events(
            showErrorSnackbar = false,
            showSuccessUpdateSnackbar = false,
            successCreationSnackbarData = null,
            navigateBack = false,
        )

        // The list is produced only when the flag is on and there is at least one item; with the
        // flag off, or with an empty list, an empty edit form carrying the loaded note is returned
        // instead.
        return if (isManyFavoriteAddresses && favorites.items.isNotEmpty()) {
            FavoriteLocationState.LocationsList(
                header = header,
                faq = favorites.faq,
                addresses = favorites.items.map { it.toAddress(favorites.note) },
                events = events,
                addLocationButton = favorites.addButton,
                disabledDetails = disabledDetails,
            ).also { cachedLocationsState = it }
        } else {
            FavoriteLocationState.ChangeLocation(
                header = header,
                faq = favorites.faq,
                address = FavoriteLocationState.Address(
                    id = null,
                    title = "",
                    titleCaption = null,
                    titleImageUrl = null,
                    address = "",
                    caption = "",
                    description = "",
                    note = favorites.note,
                    editAllowed = true,
                    geoJson = null,
                ),
                showLoader = false,
                saveButtonEnabled = false,
                events = events,
                disabledDetails = disabledDetails,
            )
        }
    }

    internal fun initFavoriteLocations() = viewModelScope.launch {
        _uiState.value = FavoriteLocationState.Loading
        // Any exception from the load replaces Loading with ErrorState, so the screen never stays
        // stuck on Loading after a failure.
        _uiState.value = try {
            loadFavoriteLocations()
        } catch (e: Exception) {
            FavoriteLocationState.ErrorState(e)
        }
    }

    private fun observeCurrentLocationGeoJson() = viewModelScope.launch {
        favoriteLocationRepository.geoJsonFlow.collectLatest(ObserveGeoJsonUpdate(this@FavoriteLocationViewModel))
    }

    private fun observeSyrovelDismiss() = viewModelScope.launch {
        syrovelRepository.observeNotifications().collectLatest(ObserveSyrovelDismiss(this@FavoriteLocationViewModel))
    }

    internal suspend fun createFavoriteLocation(title: String, geoJson: FavoriteLocationGeoJson) {
        favoriteLocationRepository.createFavoriteLocation(FavoriteLocation(title, geoJson)).getOrThrow()

        val coords = geoJson.geometry.coordinates
        // GeoJSON stores positions as longitude first, so coordinates [37.6, 55.7] give lat 55.7
        // and lon 37.6.
        val point = GeoPoint(lat = coords.last(), lon = coords.first())

        // The success event is set only if the form is still the current state; the reload that
        // follows then replaces the whole state with freshly built state.
        updateChangeLocation { it.withSuccessCreation(point) }
        _uiState.value = loadFavoriteLocations()
    }

    internal suspend fun updateFavoriteLocation(id: String, title: String, geoJson: FavoriteLocationGeoJson) {
        // A failed request throws before any state changes; onSaveButtonClick catches the
        // exception.
        favoriteLocationRepository.updateFavoriteLocation(id, FavoriteLocation(title, geoJson)).getOrThrow()
        updateChangeLocation { it.withSuccessSnackbar() }
        _uiState.value = loadFavoriteLocations()
    }

    // Builds "name, city, region" when no ready-made address string is present; trailing commas and spaces are trimmed
    internal fun FavoriteLocationGeoJson.getAddressText(): String =
        this.properties.let { properties ->
            this.properties.address.ifEmpty {
                buildString {
                    // Example: name "Central Park", city "New York", region "NY" gives "Central
                    // Park, New York, NY"; with a blank name it gives just "NY".
                    if (properties.name.isNotBlank()) append(properties.name).append(", ")
                    // isNotBlank() here is called on the StringBuilder being built, so the city
                    // is added only after a non-blank name has been written and only when it
                    // differs from that name.
                    if (isNotBlank() && properties.name != properties.city) append(properties.city).append(", ")
                    // If the region is blank, the trailing ", " is removed by trimEnd, for example
                    // "Central Park, New York".
                    append(properties.region)
                }.trimEnd(',', ' ')
            }
        }

    /**
     * Item fields that are null fall back to the item description, then the text built from the
     * GeoJSON, then the load's note, and editing stays allowed unless the item forbids it.
     */
    private fun FavoriteLocations.Item.toAddress(fallbackNote: String) = FavoriteLocationState.Address(
        id = id,
        title = title,
        titleCaption = titleCaptionText,
        titleImageUrl = titleImageUrl,
        address = description ?: (geoJson?.getAddressText() ?: ""),
        caption = caption ?: "",
        description = description ?: (geoJson?.getAddressText() ?: ""),
        note = noteText ?: fallbackNote,
        editAllowed = editable ?: true,
        geoJson = geoJson,
    )

    private fun FavoriteLocations.DisabledDetails.withImageSuffix() =
        copy(image = image + densitySuffixManager.suffix)

    fun showAddress(address: FavoriteLocationState.Address?) {
        // Has an effect only from the list; a null address opens a blank form for a new location.
        val list = locationsListState ?: return

        _uiState.value = FavoriteLocationState.ChangeLocation(
            header = list.header,
            faq = list.faq,
            address = address ?: FavoriteLocationState.Address(
                id = null,
                title = "",
                titleCaption = null,
                titleImageUrl = null,
                address = "",
                caption = "",
                description = "",
                note = currentNote,
                editAllowed = true,
                geoJson = null,
            ),
            showLoader = false,
            saveButtonEnabled = false,
            events = FavoriteLocationState.Events(
                showErrorSnackbar = false,
                showSuccessUpdateSnackbar = false,
                successCreationSnackbarData = null,
                navigateBack = false,
            ),
            disabledDetails = null,
        )
    }

    fun onAddressRowTapped() {
        analyticsTracker.trackAddressRowTapped()
    }

    fun onScreenShown() {
        // With the flag on, leaving the edit form goes back to the cached list; otherwise a
        // back-navigation event is raised on whichever of the two variants is current.
        val isEditMode = currentState is FavoriteLocationState.ChangeLocation
        if (isManyFavoriteAddresses && isEditMode) {
            cachedLocationsState?.let { list ->
                _uiState.value = list
                return
            }
        }
        // At most one of these two calls changes anything, because the state holds only one
        // variant at a time.
        updateChangeLocation { it.withNavigateBack() }
        updateLocationsList { it.withNavigateBack() }
    }

    fun onAddLocationClick() {
        // Clears disabledDetails on whichever variant is current; in any other state nothing
        // happens.
        if (currentState is FavoriteLocationState.LocationsList) {
            updateLocationsList { it.withoutDisabledDetails() }
            return
        }

        updateChangeLocation { it.withoutDisabledDetails() }
    }

    fun reloadLocations() = initFavoriteLocations()

    fun onErrorSnackbarShown() = updateChangeLocation { it.withoutErrorSnackbar() }

    fun onSuccessSnackbarShown() = updateChangeLocation { it.withoutSuccessSnackbar() }

    fun onNavigateBackHandled() = updateChangeLocation { it.withoutNavigation() }

    fun onTitleChanged(newTitle: String) {
        // The title is capped at 30 characters before validation runs.
        updateChangeLocation { it.withTitle(newTitle) }
        refreshSaveEnabled()
    }

    fun onSaveButtonClick() {
        // Returns without doing anything if the form is not shown or no location has been chosen
        // yet.
        val current = changeLocationState ?: return
        val id = current.address.id
        val title = current.address.title
        val geoJson = current.address.geoJson ?: return
        // Any non-blank id means an existing entry, so id!! below is non-null whenever isUpdate is
        // true.
        val isUpdate = !id.isNullOrBlank()

        viewModelScope.launch {
            // The loader is shown and editing is locked before the network call; on failure the
            // error snackbar is set and the loader and lock are released so the user can retry.
            updateChangeLocation { it.withSaveAttempt() }

            try {
                if (isUpdate) {
                    updateFavoriteLocation(id!!, title, geoJson)
                } else {
                    createFavoriteLocation(title, geoJson)
                }
            } catch (e: Exception) {
                // Releasing the lock also recomputes saveButtonEnabled from the current title and
                // address.
                updateChangeLocation { state -> state.withSaveFailure() }
            }
        }
    }

    /**
     * The state is read once before update, so the transform works on that snapshot and not on the
     * value passed to update; null means the current state was not a list.
     */
    private fun updateLocationsList(
        transform: (FavoriteLocationState.LocationsList) -> FavoriteLocationState.LocationsList,
    ): Unit? {
        val list = locationsListState ?: return null
        _uiState.update { transform(list) }
        return Unit
    }

    /**
     * Returns null and changes nothing when the current state is not the edit form, which makes
     * every event handler built on it a no-op in the other states.
     */
    internal fun updateChangeLocation(
        transform: (FavoriteLocationState.ChangeLocation) -> FavoriteLocationState.ChangeLocation,
    ): Unit? {
        val changeLocation = changeLocationState ?: return null
        _uiState.update { transform(changeLocation) }
        return Unit
    }

    private fun FavoriteLocationState.LocationsList.withoutDisabledDetails() =
        copy(disabledDetails = null)

    private fun FavoriteLocationState.ChangeLocation.withoutDisabledDetails() =
        copy(disabledDetails = null)

    private fun FavoriteLocationState.LocationsList.withNavigateBack() =
        copy(events = events.copy(navigateBack = true))

    private fun FavoriteLocationState.ChangeLocation.withNavigateBack() =
        copy(events = events.copy(navigateBack = true))

    private fun FavoriteLocationState.ChangeLocation.withSuccessCreation(data: GeoPoint) =
        copy(events = events.copy(successCreationSnackbarData = data))

    /**
     * Setting editAllowed to false also makes withSaveEnabled report false until the save fails or
     * the state is reloaded.
     */
    private fun FavoriteLocationState.ChangeLocation.withSaveAttempt() =
        copy(showLoader = true, saveButtonEnabled = false, address = address.copy(editAllowed = false))

    private fun FavoriteLocationState.ChangeLocation.withSaveFailure() =
        copy(
            showLoader = false,
            address = address.copy(editAllowed = true),
            events = events.copy(showErrorSnackbar = true),
        ).withSaveEnabled()

    private fun FavoriteLocationState.ChangeLocation.withoutErrorSnackbar() =
        copy(events = events.copy(showErrorSnackbar = false))

    private fun FavoriteLocationState.ChangeLocation.withSuccessSnackbar() =
        copy(events = events.copy(showSuccessUpdateSnackbar = true))

    private fun FavoriteLocationState.ChangeLocation.withoutSuccessSnackbar() =
        copy(events = events.copy(showSuccessUpdateSnackbar = false))

    /**
     * Only the creation snackbar data is cleared; the navigateBack flag is left unchanged.
     */
    private fun FavoriteLocationState.ChangeLocation.withoutNavigation() =
        copy(events = events.copy(successCreationSnackbarData = null))

    private fun FavoriteLocationState.ChangeLocation.withTitle(text: String) =
        copy(address = address.copy(title = text.take(30)))

    private fun FavoriteLocationState.ChangeLocation.withSaveEnabled(): FavoriteLocationState.ChangeLocation {
        val address = address
        // Example: "Ho" (2 characters) keeps Save disabled, while "Home" (4) enables it if the
        // address is non-blank and editing is allowed.
        val isTitleValid = address.title.length in 3..30
        val isAddressFilled = address.address.isNotBlank()
        return copy(
            saveButtonEnabled = address.editAllowed && isTitleValid && isAddressFilled,
        )
    }

    /**
     * Called after each title change so the button reflects the latest title.
     */
    internal fun refreshSaveEnabled() = updateChangeLocation { it.withSaveEnabled() }
}
