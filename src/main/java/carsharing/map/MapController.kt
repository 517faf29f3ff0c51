/*
 * Wraps a map view for the car-sharing map screen: createMap builds the view and waits for the
 * map, and onMapReady then fills the nullable map, gesture manager, object manager and overlay
 * layers that every public method reads. Until that happens, each public method that uses them
 * does nothing or returns its fallback value. Camera and viewport changes reach callers through
 * callbacks connected to the camera's channels, and the handles are kept in subscriptions. The
 * user's position is fetched once per request from the location provider and drawn as one reused
 * marker. A tap on a cluster zooms the camera onto its members.
 */
package carsharing.map

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import api.LatLngPoint
import app.designsystem.ColorResolver
import app.designsystem.DrawableResources
import app.geo.GeoJson as GeoJsonData
import app.helpers.MapCameraHelper
import helpers.toGeoPoint
import helpers.toLatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import location.LocationProvider
import app.map.models.PinData
import app.map.models.ZoneData
import radar.RadarEnabledRepository
import ru.alneria.sdk.Duration
import ru.alneria.sdk.File
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.Camera
import ru.alneria.sdk.map.CameraAnimationType
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.EventsProcessingSettings
import ru.alneria.sdk.map.GeometryMapObject
import ru.alneria.sdk.map.Gesture
import ru.alneria.sdk.map.GestureManager
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapDirection
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapOptions
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.Padding
import ru.alneria.sdk.map.RenderedObjectInfo
import ru.alneria.sdk.map.RotationCenter
import ru.alneria.sdk.map.ScalingCenter
import ru.alneria.sdk.map.ScreenDistance
import ru.alneria.sdk.map.ScreenPoint
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.TouchEventsObserver
import ru.alneria.sdk.map.ZIndex
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.calcPosition
import ru.alneria.sdk.map.imageFromResource
import app.map.viewmodel.MapViewPortRectangle

class MapController(
    private val context: Context,
    private val scope: CoroutineScope,
    private val dGisContext: ru.alneria.sdk.Context,
    private val radarEnabledRepository: RadarEnabledRepository,
    private val fusedLocationClient: LocationProvider,
    private val designSystemWrapper: ColorResolver,
) {

    /**
     * Handles for the camera channel connections; onMapReady closes and clears them before
     * connecting new ones, so a repeated ready call does not leave duplicate listeners.
     */
    private val subscriptions = mutableListOf<AutoCloseable>()
    private var map: Map? = null
    private var gestureManager: GestureManager? = null
    private var layers: MapOverlayLayerImpl? = null
    private var locationMarker: Marker? = null
    private var objectManager: MapObjectManager? = null

    private fun moveCameraToGeometry(
        map: Map,
        geometryMapObject: GeometryMapObject?,
        initial: Boolean?
    ) {
        if (geometryMapObject != null) {
            // Camera position that fits the whole geometry on screen.
            val position = calcPosition(map.camera, geometryMapObject.geometry)
            val targetPosition = map.camera.position
            // A null initial is treated like false.
            if (initial == true) {
                // On the first display, the cached center wins over the fitted one, but the zoom
                // is always the fitted zoom times 0.9: fitted 12 gives 10.8, slightly wider than
                // the shape.
                val cachedPosition = radarEnabledRepository.getCachedCameraPosition()
                map.camera.move(
                    CameraPosition(
                        GeoPoint(
                            cachedPosition?.lat ?: position.point.latitude.value,
                            cachedPosition?.lng ?: position.point.longitude.value
                        ),
                        Zoom(position.zoom.value * 0.9f)
                    )
                )
            } else if (position.zoom.value < targetPosition.zoom.value) {
                map.camera.move(
                    CameraPosition(
                        point = targetPosition.point,
                        zoom = position.zoom,
                        tilt = targetPosition.tilt,
                        bearing = targetPosition.bearing,
                    ),
                )
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun observeUserLocation() {
        // Fetches one location per call, with no ongoing updates; a null fix or a failed
        // conversion leaves the marker as it is.
        scope.launch {
            val location = fusedLocationClient.fetchLocation()
            if (location != null) {
                val latLng = toLatLng(location)
                if (latLng != null) {
                    updateLocationMarker(latLng)
                }
            }
        }
    }

    private fun calcClusterPosition(
        list: List<RenderedObjectInfo>,
        map: Map
    ): CameraPosition? {
        val objects = list.map { it.item.item }
        // Only the first cluster among the tapped objects counts; a tap with no cluster returns
        // null and the camera stays put.
        val cluster = objects.filterIsInstance<SimpleClusterObject>().firstOrNull()
            ?: return null
        return calcPosition(map.camera, cluster.objects)
    }

    private fun isFreeAndZoomedIn(camera: Camera): Boolean {
        return camera.state == CameraState.FREE &&
                camera.position.zoom.value >= 3f
    }

    private fun bindTouchObserver(mapView: MapView, map: Map) {
        mapView.setTouchEventsObserver(object : TouchEventsObserver {
            override fun onTap(point: ScreenPoint) {
                // Looks up rendered objects within 3 screen units of the tap; the result arrives
                // asynchronously.
                map.getRenderedObjects(point, ScreenDistance(3f))
                    .onResult { zoomOutOnCluster(it) }
            }

            // Centers on a tapped cluster, slightly zoomed out from the position that fits it
            private fun zoomOutOnCluster(list: List<RenderedObjectInfo>) {
                val position = calcClusterPosition(list, map)
                if (position != null) {
                    val targetPosition = CameraPosition(
                        point = position.point,
                        zoom = Zoom(position.zoom.value - 0.5f),
                        bearing = map.camera.position.bearing,
                    )
                    map.camera.move(
                        targetPosition,
                        Duration.ofMilliseconds(200L),
                        CameraAnimationType.DEFAULT
                    )
                }
            }
        })
    }

    /**
     * Moves and rotates the existing marker in place, creating and registering it only the first
     * time, so one marker exists per controller.
     */
    private fun updateLocationMarker(location: LatLngPoint) {
        val mapIcon = MapDirection(location.bearing)
        locationMarker?.apply {
            position = GeoPointWithElevation(location.lat, location.lng)
            iconMapDirection = mapIcon
        } ?: run {
            val marker = Marker(
                MarkerOptions(
                    position = GeoPointWithElevation(location.lat, location.lng),
                    icon = imageFromResource(
                        dGisContext,
                        DrawableResources.locationMarkerIcon
                    ),
                    iconMapDirection = mapIcon,
                    zIndex = ZIndex(1),
                    animatedAppearance = false,
                )
            )
            locationMarker = marker
            objectManager?.addObject(marker)
        }
    }

    /**
     * Expects the MapView to be the container's first child, as createMap adds it; if it is not,
     * or the callback is null, the map is never requested.
     */
    private fun requestMapAsync(map: FrameLayout, callback: ((map: Map) -> Unit)?) {
        callback?.let {
            val mapView = map.getChildAt(0) as? MapView
            mapView?.getMapAsync(callback)
        }
    }

    private fun notifyFreeZoomCamera(
        map: Map,
        onAnimatedMoveFinished: ((CameraPosition) -> Unit),
        it: CameraState
    ) {
        if (isFreeAndZoomedIn(map.camera)) {
            onAnimatedMoveFinished(map.camera.position)
        }
    }

    private fun notifyCameraPosition(
        onPositionChannelConnected: ((CameraPosition) -> Unit),
        it: CameraPosition
    ) {
        onPositionChannelConnected(it)
    }

    private fun notifyCameraState(
        onCameraStateChange: ((CameraState) -> Unit),
        it: CameraState
    ) {
        onCameraStateChange(it)
    }

    private fun notifyVisibleRect(
        map: Map,
        onMapViewPortChanged: ((MapViewPortRectangle) -> Unit),
        it: GeoRect
    ) {
        if (isFreeAndZoomedIn(map.camera)) {
            // Converts the north-east corner to topRight and the south-west corner to bottomLeft.
            onMapViewPortChanged(
                MapViewPortRectangle(
                    topRight = toLatLng(it.northEastPoint),
                    bottomLeft = toLatLng(it.southWestPoint)
                )
            )
        }
    }

    private fun onMapReady(
        dgisMap: MapView,
        initPosition: LatLngPoint?,
        initZoom: Float?,
        onMapReadyCallback: (() -> Unit)?,
        onAnimatedMoveFinished: ((CameraPosition) -> Unit)?,
        onPositionChannelConnected: ((CameraPosition) -> Unit)?,
        onCameraStateChange: ((CameraState) -> Unit)?,
        onMapViewPortChanged: ((MapViewPortRectangle) -> Unit)?,
        it: Map?
    ) {
        if (it == null) {
            return
        }
        bindTouchObserver(dgisMap, it)
        // Created before the layers, which receive it, and before any location fetch, since the
        // marker is added to it.
        objectManager = MapObjectManager(it)
        layers = MapOverlayLayerImpl(context, dGisContext, it, objectManager, designSystemWrapper, scope)
        gestureManager = dgisMap.gestureManager
        gestureManager?.disableGesture(Gesture.TILT)
        // Must be set before the initial camera move below, because moveCameraTo does nothing
        // while map is null.
        map = it
        observeUserLocation()
        // An explicit start position is used without padding; otherwise the camera animates to the
        // user with padding once a fix arrives.
        if (initPosition != null) {
            moveCameraTo(initPosition, false, initZoom)
        } else {
            moveCameraToUserLocation(initZoom)
        }
        map?.apply {
            subscriptions.forEach { it.close() }
            subscriptions.clear()
            // The state channel may get two listeners here, one for finished moves and one for raw
            // state changes.
            onAnimatedMoveFinished?.let { callback ->
                subscriptions.add(camera.stateChannel.connect { notifyFreeZoomCamera(this, callback, it) })
            }
            onPositionChannelConnected?.let { callback ->
                subscriptions.add(camera.positionChannel.connect { notifyCameraPosition(callback, it) })
            }
            onCameraStateChange?.let { callback ->
                subscriptions.add(camera.stateChannel.connect { notifyCameraState(callback, it) })
            }
            onMapViewPortChanged?.let { callback ->
                subscriptions.add(
                    camera.visibleRectChannel.connect { notifyVisibleRect(this, callback, it) }
                )
            }
        }
        onMapReadyCallback?.invoke()
    }

    @SuppressLint("MissingPermission")
    fun moveCameraToUserLocation(zoom: Float?) {
        // Asynchronous: the camera moves only once a location is available, at zoom 15 when zoom
        // is null.
        scope.launch {
            val location = fusedLocationClient.fetchLocation()
            if (location != null) {
                val latLng = toLatLng(location)
                if (latLng != null) {
                    moveCameraTo(latLng, true, zoom)
                }
            }
        }
    }

    fun clearLayers() {
        // Passing null to createGeoJsonObject is how the geometry layer is emptied.
        layers?.createGeoJsonObject(null)
    }

    fun showGeoJson(geoJson: GeoJsonData?) {
        // With null data or no layers, geomId can be null and the camera does not move.
        val geomId = layers?.createGeoJsonObject(geoJson)
        map?.apply {
            moveCameraToGeometry(this, geomId, geoJson?.initial)
        }
    }

    /** Whether the user's location marker follows the user: refetched after each finished camera move. */
    var isFollowing: Boolean = false
        private set

    fun enableFollowing(enabled: Boolean) {
        // Only stores the flag; onCameraChanged reads it.
        isFollowing = enabled
    }

    /** A finished camera move: while following, the user's location marker moves to where the user is now. */
    fun onCameraChanged() {
        if (isFollowing) {
            observeUserLocation()
        }
    }

    /** Shows the objects drawn on the map (pins, zones, areas), hidden by [hidePins]. */
    fun showPins() {
        layers?.setVisibility(true)
    }

    fun hidePins() {
        // Hides the same layer visibility that showPins turns back on.
        layers?.setVisibility(false)
    }

    fun setPins(pinsData: Set<PinData>) {
        layers?.showPins(pinsData)
    }

    fun setZones(zonesData: List<ZoneData>) {
        // Other cities' zones are always kept.
        layers?.showZones(zonesData, deleteOtherCities = false)
    }

    fun enableShiftGesture() {
        gestureManager?.apply {
            enableGesture(Gesture.SHIFT)
        }
    }

    fun setCameraPadding(left: Int, top: Int, right: Int, bottom: Int) {
        map?.camera?.padding = Padding(left, top, right, bottom)
    }

    fun setMapLocked(isLock: Boolean) {
        gestureManager?.apply {
            // Tilt is disabled again on every call, whether locking or unlocking.
            disableGesture(Gesture.TILT)
            if (isLock) {
                disableGesture(Gesture.MULTI_TOUCH_SHIFT)
            } else {
                enableGesture(Gesture.MULTI_TOUCH_SHIFT)
            }
            // When locked, pinch zoom and rotation pivot on the map position instead of the
            // gesture center, and two-finger panning is off, so the map center stays fixed.
            val scalingCenter = if (isLock) ScalingCenter.MAP_POSITION else ScalingCenter.EVENT_CENTER
            val rotationCenter = if (isLock) RotationCenter.MAP_POSITION else RotationCenter.EVENT_CENTER
            setSettingsAboutMapPositionPoint(
                EventsProcessingSettings(
                    rotationCenter = rotationCenter,
                    scalingCenter = scalingCenter
                )
            )
        }
    }

    fun createMap(
        map: FrameLayout,
        initPosition: LatLngPoint? = null,
        initZoom: Float? = null,
        onAnimatedMoveFinished: ((CameraPosition) -> Unit)? = null,
        onCameraStateChange: ((CameraState) -> Unit)? = null,
        onPositionChannelConnected: ((CameraPosition) -> Unit)? = null,
        onMapViewPortChanged: ((MapViewPortRectangle) -> Unit)? = null,
        onMapReadyCallback: (() -> Unit)? = null,
    ) {
        val opts = MapOptions().also {
            // Style is loaded from a bundled asset through dGisContext.
            it.styleFile = File.fromAsset(dGisContext, "dgis_style/sdk-styles-26-02-18-appblue-v2-radar-12.2gis")
        }
        val dgisMap = MapView(context, opts).also {
            it.setCopyrightGravity(Gravity.BOTTOM or Gravity.END)
            it.setBackgroundColor(Color.WHITE)
        }
        // Adding the view first is required: requestMapAsync finds it as the container's child.
        map.addView(dgisMap)

        requestMapAsync(map) {
            onMapReady(
                dgisMap,
                initPosition,
                initZoom,
                onMapReadyCallback,
                onAnimatedMoveFinished,
                onPositionChannelConnected,
                onCameraStateChange,
                onMapViewPortChanged,
                it
            )
        }
    }

    fun isShiftGestureEnabled(): Boolean {
        // The comparison with false makes this true before the map is ready, when gestureManager
        // is still null.
        return gestureManager?.gestureEnabled(Gesture.SHIFT) != false
    }

    fun containsPoint(coordPoint: LatLngPoint): Boolean {
        // False before the layers exist.
        return layers?.containsPoint(coordPoint.lat, coordPoint.lng) ?: false
    }

    fun disableShiftGesture() {
        gestureManager?.disableGesture(Gesture.SHIFT)
    }

    fun moveCameraTo(latLng: LatLngPoint, withPadding: Boolean = false, zoom: Float? = null) {
        // Animation is delegated to MapCameraHelper, with zoom 15 by default.
        map?.apply { MapCameraHelper.animateCamera(this, GeoPoint(latLng.lat, latLng.lng), zoom ?: 15f, withPadding) }
    }

    fun centerOnUser(userLocation: LatLngPoint) {
        // Fixed zoom 16 and a default Bearing(); the tilt is not set here.
        map?.camera?.move(
            CameraPosition(
                point = toGeoPoint(userLocation),
                zoom = Zoom(16f),
                bearing = Bearing(),
            )
        )
    }

    fun getCameraLatLng(): LatLngPoint? {
        // Null until the map is ready.
        return map?.camera?.position?.point?.let {
            LatLngPoint(it.latitude.value, it.longitude.value)
        }
    }
}
