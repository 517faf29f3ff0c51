/*
 * A map screen view model that launches coroutines in viewModelScope to load banner, radar,
 * review, nearby-car and selfie data from repositories and report the results as MapAction events
 * through postEvent. The banner and radar checks first write shared state (tracked banner ids,
 * GeoJSON, the loading flag, the camera position) and then post their events. When the banner,
 * radar or selfie checks throw, the exception is caught and no event is posted.
 */
package app.map.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import app.config2.FeatureFlag
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import radar.CachedCameraPosition

@SuppressLint("MissingPermission")
class MapViewModel : BaseViewModel<MapViewModel.MapState, MapViewModel.MapAction>() {

    /**
     * With the new-banners flag on, only the first banner is tracked and converted, so an empty
     * list posts UpdateBanner(null). Otherwise the shouldShowBanner result is posted as is, null
     * included, and is tracked only when it is non-null.
     */
    fun checkBannerStatus(): Job = viewModelScope.launch {
        try {
            if (configStore.isFeatureEnabled(FeatureFlag.IS_NEW_BANNERS)) {
                val banners = bannerRepository.invoke().getOrThrow()
                banners.firstOrNull()?.let {
                    preferences.trackBannerBottomShown(it.id)
                }
                postEvent(MapAction.UpdateBanner(banners.firstOrNull()?.let { convertLocation(it) }))
            } else {
                val info = bannerRepository.shouldShowBanner().getOrThrow()
                if (info != null) {
                    preferences.trackBannerBottomShown(info.bannerId)
                }
                postEvent(MapAction.UpdateBannerInfo(info))
            }
        } catch (e: Throwable) {

        }
    }

    fun checkRadarStatus() {
        viewModelScope.launch {
            try {
                val enabled = carRepository.radarEnabledFlow().first()
                // A stored radar state needs no request; only a disabled one is reported
                if (enabled != null) {
                    if (!enabled) {
                        postEvent(MapAction.UpdateRadarEnabled(enabled))
                    }
                } else {
                    // With no stored state, requireNotNull throws when there is no user id, and
                    // that exception is caught below.
                    val radar = chooseCardAnalyticsTracker.getExistingRadar(
                        requireNotNull(locationSource.fetchUserId())
                    ).getOrThrow()
                    val geoJson = chooseCardAnalyticsTracker.getIsochrone(
                       radar.center.lat,
                       radar.center.long,
                       radar.radius
                    ).getOrThrow()
                    val location = radar.point?.let {
                        CachedCameraPosition.Point(it.long, it.lat)
                    }
                    // The GeoJSON and the loading flag are set before the camera position is
                    // published. UpdateRadarEnabled(true) is then posted whatever radar.enabled
                    // holds.
                    geoJsonRepository.setGeoJson(geoJson)
                    carRepository.setLoading(true)
                    val cameraPosition = CachedCameraPosition(radar.center.lat, radar.center.long, radar.radius, radar.enabled, convertCar(radar.cars), location)
                    carRepository.setCameraPosition(cameraPosition)
                    postEvent(MapAction.UpdateRadarEnabled(true))
                }

            } catch (e: Exception) {
            }
        }
    }

    fun checkReviewAvailability(): Job = viewModelScope.launch {
        reloadChannel.value = settingsRepository.getReviewAvailability()
    }

    fun onNeedUpdate(onComplete: (() -> Unit)?) {
        // EmptyAction is posted before onComplete runs, and both wait for the fetch; if the fetch
        // throws, neither runs.
        viewModelScope.launch(cameraPositionDisposable) {
            bookingUseCase.fetchNearbyCars(
                authorizationRepository.latitude,
                authorizationRepository.longitude
            )
            postEvent(MapAction.EmptyAction)
            onComplete?.invoke()
        }
    }

    fun cancelJobs() {
        loadCityMarkers()
        loadBonusBalance()
    }

    fun checkSelfieStatus() {
        viewModelScope.launch {
            if (!favoritesRepository.isDorteTroAvailable()) {
                return@launch
            }
            try {
                val location = profileRepository.getUserLocation()
                // A missing location falls back to latitude 0.0 and longitude 0.0.
                val selfie = bookingUseCase.getNearestLocation(
                    location?.latitude ?: 0.0,
                    location?.longitude ?: 0.0
                ).getOrThrow()
                // A null status posts nothing.
                selfie.status?.let {
                    postEvent(MapAction.SelfieStatus(it))
                }
            } catch (e: Exception) {

            }
        }
    }

    fun resetFlags() {
        // This clears the loading flag that checkRadarStatus sets to true.
        carRepository.setLoading(false)
        carRepository.isSelfieReset = true
    }

}
