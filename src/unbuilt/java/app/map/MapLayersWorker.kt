/*
 * Creates a map view inside a container, sets the camera from given, stored or device locations,
 * and turns taps on the map into cluster, car, city, pin or empty-map callbacks. Nearly every
 * operation reaches the map through withMap, which finds the MapView as the container's first
 * child, so initMap must run before camera moves or carsharing setup can do anything. A stored
 * padding value, changed by updateLocation, shapes later camera moves. The nested MapTapObserver
 * reads and writes the worker's selected car, so a car tap is only reported when that car is not
 * already selected.
 */
package app.map

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.o_2
import app.api4.Coordinates
import app.api4.MapCenterHolder
import app.car.booking.Car
import app.designsystem.ColorResolver
import app.errors.ErrorDispatcher
import app.geo.MapViewHolder
import app.helpers.MapCameraHelper
import app.helpers.dpToPixels
import app.helpers.dpToPx
import app.helpers.toGeoPoint
import app.map.models.CityMarker
import app.map.models.PinData
import carsharing.map.CarsharingMapController
import carsharing.map.MapCarsharingController
import repository.ConfigRepository
import features.FeatureStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import location.LocationProvider
import map.controls.MapControllerGroup
import map.marker.CarPointMarker
import ru.alneria.sdk.Context as RuCtx
import ru.alneria.sdk.Duration
import ru.alneria.sdk.File
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.PolylineGeometry
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Gesture
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapOptions
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Padding
import ru.alneria.sdk.map.RenderedObjectInfo
import ru.alneria.sdk.map.ScreenDistance
import ru.alneria.sdk.map.ScreenPoint
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.TouchEventsObserver
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.calcPosition
import ru.alneria.sdk.map.zoomOutToFit
import session.SessionIdUseCase

/**
 * Owns the map view in mapContainer. When the container is null, initMap adds no view and every
 * later map call does nothing.
 */
class MapLayersWorker(
    private val context: Context,
    private val dGisContext: RuCtx,
    private val mapContainer: FrameLayout?,
    private val designSystemWrapper: ColorResolver,
    private val applicationScope: CoroutineScope,
    private val locationClient: LocationProvider,
    private val crashlytics: ErrorDispatcher,
    private val dGisMapHolder: MapControllerGroup,
    private val mapViewProvider: MapViewHolder,
    private val lifecycle: o_2
) : TouchEventsObserver {

    /**
     * The car marker from the last car tap. It is cleared by clearSelection and by any tap that
     * resolves to something else, so tapping the same car twice in a row reports it only once.
     */
    private var selectedCar: CarPointMarker? = null
    /**
     * Screen padding applied to the camera by applyCameraMove when applyPadding is true. It starts
     * at the defaults, and updateLocation changes only its bottom edge or resets it.
     */
    private var padding: Padding = defaultPadding()

    /**
     * When the map is null nothing happens and onReady is never called. Otherwise the map is bound
     * to the controller group with the lifecycle before the carsharing controller is built and
     * handed to onReady.
     */
    private fun setupCarsharingController(
        onReady: (MapCarsharingController) -> Unit,
        configRepository: ConfigRepository,
        mapCenterPointRepository: MapCenterHolder,
        getSessionIdUseCase: SessionIdUseCase,
        mapVisibilityController: FeatureStore,
        map: Map?
    ) {
        if (map == null) return
        dGisMapHolder.bind(map = map, res = lifecycle)
        val newController = CarsharingMapController(
            _map = map,
            _dgisContext = dGisContext,
            context = context,
            _configRepository = configRepository,
            _mapCenterPointRepository = mapCenterPointRepository,
            _getSessionIdUseCase = getSessionIdUseCase,
            designSystem = designSystemWrapper,
            applicationScope = applicationScope,
            mapVisibilityController = mapVisibilityController
        )
        onReady(newController)
    }

    /**
     * Runs asynchronously through withMap. The callback fires only once a MapView is in the
     * container and its map has been delivered.
     */
    fun setupCarsharing(
        configRepository: ConfigRepository,
        mapCenterPointRepository: MapCenterHolder,
        getSessionIdUseCase: SessionIdUseCase,
        mapVisibilityController: FeatureStore,
        onMapCarsharingControllerReady: (MapCarsharingController) -> Unit
    ) {
        withMap { map ->
            setupCarsharingController(
                onReady = onMapCarsharingControllerReady,
                configRepository = configRepository,
                mapCenterPointRepository = mapCenterPointRepository,
                getSessionIdUseCase = getSessionIdUseCase,
                mapVisibilityController = mapVisibilityController,
                map = map
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun moveToLastKnownLocation() {
        applicationScope.launch {
            val location = locationClient.flow()
            if (location == null) {
                crashlytics.notifyHandlers(Exception("MapLayersWorker initLocationCallback location is null"))
                return@launch
            }
            moveCameraTo(
                location = Coordinates(latitude = location.latitude, longitude = location.longitude),
                animationTime = Duration.ZERO
            )
        }
    }

    @SuppressLint("MissingPermission")
    fun centerOnMeAndCar(carLoc: CarPointMarker.GeoLocation) {
        applicationScope.launch {
            val location = locationClient.flow()
            if (location == null) {
                crashlytics.notifyHandlers(Exception("MapLayersWorker initialCameraMeAndCar location is null"))
                return@launch
            }

            val point = GeoPoint(latitude = location.latitude, longitude = location.longitude)
            // Exact GeoPoint equality means that only an identical user and car position gets the
            // simple centred move, which also uses the device bearing. Any difference, however
            // small, goes to fitCarAndMe to frame both points.
            if (point == carLoc.toGeoPoint()) {
                moveCameraTo(
                    location = Coordinates(latitude = location.latitude, longitude = location.longitude, direction = location.bearing.toDouble()),
                    animationTime = Duration.ofMilliseconds(200)
                )
            } else {
                withMap { map ->
                    fitCarAndMe(point, carLoc, map)
                }
            }
        }
    }

    /**
     * Leaves the camera's current padding untouched, unlike the other moves, which apply the
     * stored padding first.
     */
    fun moveToLocation(lastLocation: Coordinates) {
        moveCameraTo(
            location = lastLocation,
            animationTime = Duration.ofMilliseconds(200),
            applyPadding = false
        )
    }

    /**
     * A null lastLocation returns before the padding changes. When carLoc is given, lastLocation
     * is not used at all, because centerOnMeAndCar fetches its own location.
     */
    fun updateLocation(
        lastLocation: Coordinates?,
        paddingBottom: Int,
        carLoc: CarPointMarker.GeoLocation?,
        applyPadding: Boolean
    ) {
        val lastLocation = lastLocation ?: return

        // Example: with paddingBottom 300 and applyPadding true, the bottom becomes 20 dp in
        // pixels plus 300, and the other three sides keep their current values. With paddingBottom
        // 0 or less, all four sides reset to the defaults.
        padding = if (paddingBottom > 0) {
            val sizeOffset = if (applyPadding) {
                20.dpToPx(context)
            } else {
                0
            }
            val newPaddingValue = sizeOffset + paddingBottom
            padding.copy(bottom = newPaddingValue)
        } else {
            defaultPadding()
        }

        if (carLoc != null) {
            centerOnMeAndCar(carLoc)
        } else {
            moveCameraTo(
                location = lastLocation,
                animationTime = Duration.ofMilliseconds(200),
            )
        }
    }

    /**
     * Returns null when the container is null or its first child is not a MapView.
     */
    fun getMapView(): MapView? {
        return mapContainer?.getChildAt(0) as? MapView
    }

    /**
     * Each call adds another MapView to the container, but withMap and getMapView only ever look
     * at child 0.
     */
    fun initMap(
        initialPosition: Coordinates?,
        initStateObserver: () -> Unit,
        onMapTap: () -> Unit,
        onCarMarkerClick: (String) -> Unit,
        onPinClick: (PinData) -> Unit,
        onCityMarkerClick: (Coordinates) -> Unit,
        onClusterClick: (CameraPosition) -> Unit
    ) {
        val mapOptions = MapOptions()
        // Without an initial position the options keep the SDK's default camera. The camera is
        // moved later by moveToLastKnownLocation, after the view has been added.
        if (initialPosition != null) {
            val pos = CameraPosition(
                point = initialPosition.toGeoPoint(),
                zoom = Zoom(DEFAULT_ZOOM)
            )
            mapOptions.position = pos
        }
        mapOptions.styleFile = File.fromAsset(dGisContext, DGIS_STYLE)

        val mapView = MapView(context, mapOptions)
        mapView.setCopyrightGravity(Gravity.BOTTOM or Gravity.END)
        mapView.setCopyrightMargins(0, 0, spacing.dpToPixels(mapView.context), 94.dpToPixels(mapView.context))
        // The view must be in the container before withMap below, because withMap finds it there.
        mapContainer?.addView(mapView)
        withMap { map ->
            setupMap(
                initStateObserver = initStateObserver,
                view = mapView,
                onClusterClick = onClusterClick,
                onMapTap = onMapTap,
                onCarMarkerClick = onCarMarkerClick,
                onCityMarkerClick = onCityMarkerClick,
                onPinClick = onPinClick,
                map = map
            )
        }

        // Runs after the view is added, so the coroutine's camera move can resolve the map.
        if (initialPosition == null) {
            moveToLastKnownLocation()
        }
    }

    private fun setupMap(
        initStateObserver: () -> Unit,
        view: MapView,
        onClusterClick: (CameraPosition) -> Unit,
        onMapTap: () -> Unit,
        onCarMarkerClick: (String) -> Unit,
        onCityMarkerClick: (Coordinates) -> Unit,
        onPinClick: (PinData) -> Unit,
        map: Map?
    ) {
        // Called before the map view is registered and the tap observer attached.
        initStateObserver()

        // Tilt is disabled, so users cannot tilt the map. The camera moves also reset bearing to
        // 0.
        view.gestureManager?.disableGesture(Gesture.TILT)
        mapViewProvider.setMapView(view)
        view.setTouchEventsObserver(
            MapTapObserver(
                map = map,
                worker = this,
                onClusterClick = onClusterClick,
                onMapTap = onMapTap,
                onCarMarkerClick = onCarMarkerClick,
                onCityMarkerClick = onCityMarkerClick,
                onPinClick = onPinClick
            )
        )
    }

    /**
     * Returns null when currentCar is null. Otherwise it animates to the car at zoom 14, slightly
     * wider than the zoom 15 used for a car marker.
     */
    fun centerOnCurrentCar(currentCar: Car?): Unit? =
        currentCar?.let { car -> withMap { moveCameraToGeoPoint(car, it) } }

    fun centerOnCar(car: CarPointMarker) {
        withMap { moveCameraToCar(car, it) }
    }

    /**
     * Only resets the remembered selection. The next tap on any car is then reported again.
     */
    fun clearSelection() {
        selectedCar = null
    }

    private fun moveCameraToCar(car: CarPointMarker, map: Map?) {
        if (map == null) return
        MapCameraHelper.animateCamera(
            map = map,
            target = car.location.toGeoPoint(),
            zoom = 15f
        )
    }

    private fun moveCameraToGeoPoint(currentCar: Car, _map: Map?) {
        if (_map == null) return
        MapCameraHelper.animateCamera(
            map = _map,
            target = GeoPoint(currentCar.location.latitude, currentCar.location.longitude),
            zoom = 14f
        )
    }

    /**
     * Only the first cluster among the tapped objects counts. Its camera position is calculated
     * from the current camera and that cluster's objects. Returns null when no cluster was hit.
     */
    private fun calcClusterPosition(renderedObjects: List<RenderedObjectInfo>, map: Map): CameraPosition? {
        return renderedObjects
            .asSequence()
            .map { it.item.item }
            .filterIsInstance<SimpleClusterObject>()
            .firstOrNull()
            ?.let { cluster ->
                calcPosition(map.camera, cluster.objects)
            }
    }

    /**
     * Silently drops the callback when the first child is missing or is not a MapView. The
     * callback itself may still receive a null map, which every receiver here checks.
     */
    private fun withMap(callback: (Map?) -> Unit) {
        val mapView = mapContainer?.getChildAt(0)
        if (mapView is MapView) {
            mapView.getMapAsync(callback)
        }
    }

    private fun applyCameraMove(
        applyPadding: Boolean,
        location: Coordinates,
        animationTime: Duration,
        map: Map?
    ) {
        if (map == null) return
        // Padding is set before move so the target point is placed within the padded area. Zoom is
        // fixed at CAMERA_ZOOM_LEVEL and bearing at 0 whatever the current camera shows.
        with(map.camera) {
            if (applyPadding) {
                this.padding = this@MapLayersWorker.padding
            }

            move(
                CameraPosition(
                    point = location.toGeoPoint(),
                    zoom = Zoom(CAMERA_ZOOM_LEVEL),
                    bearing = Bearing(0.0)
                ), animationTime
            )
        }
    }

    /**
     * Default padding in pixels: 20 dp on each side, 88 dp at the top and 100 dp at the bottom.
     */
    private fun defaultPadding() = Padding(
        left = 20.dpToPx(context),
        right = 20.dpToPx(context),
        top = 88.dpToPx(context),
        bottom = 100.dpToPx(context)
    )

    private fun fitCarAndMe(point: GeoPoint, carLoc: CarPointMarker.GeoLocation, map: Map?) {
        if (map == null) return
        with(map.camera) {
            // Replaces the camera's top and bottom padding with 150 dp and 250 dp but keeps the
            // stored left and right. This padding stays on the camera after the move.
            this.padding =
                this@MapLayersWorker.padding.copy(top = 150.dpToPx(context), bottom = 250.dpToPx(context))
            val locationLine = PolylineGeometry(points = listOf(point, carLoc.toGeoPoint()))
            val newCameraPosition = calcPosition(this, locationLine)
            // When the fitted position would be at zoom 16 or closer (for example, points very
            // near each other), the zoomOutToFit result is used instead. Either way, bearing is
            // then reset to 0.
            val finalPosition = if (newCameraPosition.zoom.value >= CAMERA_ZOOM_LEVEL) {
                zoomOutToFit(this, locationLine)
            } else {
                newCameraPosition
            }.copy(bearing = Bearing(0.0))

            move(finalPosition, Duration.ofMilliseconds(200))
        }
    }

    /**
     * Padding defaults to applied. Only moveToLocation opts out.
     */
    private fun moveCameraTo(
        location: Coordinates,
        animationTime: Duration,
        applyPadding: Boolean = true
    ) {
        withMap { map ->
            applyCameraMove(
                applyPadding = applyPadding,
                location = location,
                animationTime = animationTime,
                map = map
            )
        }
    }

    /**
     * Handles taps for a map captured at setup. When that map was null, every tap is ignored.
     */
    class MapTapObserver(
        private val map: Map?,
        private val worker: MapLayersWorker,
        private val onClusterClick: (CameraPosition) -> Unit,
        private val onMapTap: () -> Unit,
        private val onCarMarkerClick: (String) -> Unit,
        private val onCityMarkerClick: (Coordinates) -> Unit,
        private val onPinClick: (PinData) -> Unit
    ) : TouchEventsObserver {
        override fun onTap(point: ScreenPoint) {
            val map = map ?: return
            // Looks up rendered objects within a screen distance of 3 around the tap point. The
            // result arrives asynchronously through onResult.
            map.getRenderedObjects(point, ScreenDistance(3f))?.onResult { objects ->
                handleRenderedObjects(map, objects)
            }
        }

        private fun handleRenderedObjects(map: Map, renderedObjects: List<RenderedObjectInfo>) {
            // Clusters take priority. If any cluster is under the tap, only onClusterClick runs
            // and the selection is left unchanged.
            val clusterCamPos = worker.calcClusterPosition(renderedObjects, map)
            if (clusterCamPos != null) {
                onClusterClick(clusterCamPos)
                return
            }

            // Objects without user data are dropped, so a tap on plain map features counts as an
            // empty-map tap.
            val clicked = renderedObjects.mapNotNull { it.item.item.userData }
            if (clicked.isEmpty()) {
                onMapTap.invoke()
                worker.selectedCar = null
                return
            }

            // Objects are checked in the order they were rendered, and the first one handled ends
            // the loop. If the only object is the car that is already selected, no callback fires
            // and the selection stays.
            for (item in clicked) {
                when (item) {
                    is CarPointMarker -> {
                        // An already selected car is skipped in favour of the next tapped object
                        if (worker.selectedCar == item) continue
                        worker.selectedCar = item
                        onCarMarkerClick(item.carId)
                        break
                    }

                    is CityMarker -> {
                        worker.selectedCar = null
                        onCityMarkerClick(
                            Coordinates(
                                latitude = item.latitude,
                                longitude = item.longitude
                            )
                        )
                        break
                    }

                    is PinData -> {
                        worker.selectedCar = null
                        onPinClick(item)
                        break
                    }

                    else -> {
                        worker.selectedCar = null
                        onMapTap()
                        break
                    }
                }
            }
        }
    }

    /**
     * CAMERA_ZOOM_LEVEL and DEFAULT_ZOOM are both 16. The first sets camera moves and the fit
     * threshold, and the second sets the initial position.
     */
    companion object {
        private const val spacing = 8
        private const val DEFAULT_ZOOM = 16f
        private const val CAMERA_ZOOM_LEVEL = 16f
        private const val DGIS_STYLE = "dgis_style/sdk-styles-26-02-18-appblue-v2-radar-12.2gis"
    }
}
