/*
 * Bridges an Android Auto SurfaceContainer to the SDK map. createAndInitMap builds a Map
 * asynchronously from MapOptions and the surface's dpi and size, then initMap attaches a renderer
 * and surface provider and returns them bundled in a MapContainer. The visibility helpers switch
 * the surface provider's active flag and the map's visibility state together. destroyMap hides the
 * map, then closes the renderer, the surface provider and the map in that order. scaleMap and
 * scrollMap turn car gestures into a begin, change and end sequence of direct-control events.
 */
package ru.alneria.sdk.androidauto

import android.os.SystemClock

import androidx.car.app.SurfaceContainer

import kotlin.math.ln

import ru.alneria.sdk.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.Future
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.createDefaultSource
import ru.alneria.sdk.map.AttributeValue
import ru.alneria.sdk.map.DeviceDensity
import ru.alneria.sdk.map.DevicePpi
import ru.alneria.sdk.map.DirectMapControlBeginEvent
import ru.alneria.sdk.map.DirectMapControlEndEvent
import ru.alneria.sdk.map.DirectMapScalingEvent
import ru.alneria.sdk.map.DirectMapShiftEvent
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapBuilder
import ru.alneria.sdk.map.MapOptions
import ru.alneria.sdk.map.MapRenderer
import ru.alneria.sdk.map.MapSurfaceProvider
import ru.alneria.sdk.map.MapTheme
import ru.alneria.sdk.map.MapVisibilityState
import ru.alneria.sdk.map.ScreenPoint
import ru.alneria.sdk.map.ScreenShift

/**
 * Returns the pending map Future as the AutoCloseable handle. The result callback receives an
 * initialised MapContainer rather than the bare Map, and creation errors are forwarded unchanged.
 */
internal fun createAndInitMap(
    sdkContext: Context,
    mapOptions: MapOptions,
    surfaceContainer: SurfaceContainer,
    resultCallback: (MapContainer) -> Unit,
    errorCallback: (Exception) -> Unit,
): AutoCloseable {
    val mapPromise = createMap(
        sdkContext,
        mapOptions,
        devicePpi = DevicePpi(surfaceContainer.dpi),
        screenSize = ScreenSize(surfaceContainer.width, surfaceContainer.height),
    )

    mapPromise.onComplete(
        resultCallback = {
            resultCallback(
                initMap(
                    map = it,
                    mapOptions = mapOptions,
                    surfaceContainer = surfaceContainer,
                )
            )
        },
        errorCallback = {
            errorCallback(it)
        })
    return mapPromise
}

internal fun createMap(
    sdkContext: Context,
    mapOptions: MapOptions,
    devicePpi: DevicePpi,
    screenSize: ScreenSize,
): Future<Map> =
    MapBuilder()
        .apply {
            // The theme name falls back to MapTheme.defaultTheme when mapOptions.mapTheme is null.
            this.setAttribute(
                "theme",
                AttributeValue(mapOptions.mapTheme?.name ?: MapTheme.defaultTheme.name)
            )
            // A null sources list adds one default source, while an empty non-null list adds none.
            for (source in mapOptions.sources ?: listOf(createDefaultSource(sdkContext))) {
                addSource(source)
            }
            this.setSize(screenSize)
            // Density is the ppi divided by 160; for example, 320 ppi gives density 2.
            this.setDevicePpi(devicePpi, DeviceDensity(devicePpi.value / 160))
            this.setPosition(mapOptions.position)
            this.setAttributes(mapOptions.mapAttributes)
            // Each optional setting is applied only when it is non-null.
            mapOptions.styleFile?.let {
                this.setStyle(sdkContext, it)
            }
            mapOptions.fontIconSizeMultiplier?.let {
                this.setFontIconSizeMultiplier(it)
            }
            mapOptions.graphicsPreset?.let {
                this.setGraphicsPreset(it)
            }
        }
        .createMap(sdkContext)

internal fun destroyMap(mapContainer: MapContainer) {
    // The map is deactivated and marked hidden before anything is closed, and the map itself is
    // closed last.
    setMapHidden(mapContainer)
    mapContainer.renderer.close()
    mapContainer.surfaceProvider.close()
    mapContainer.map.close()
}

internal fun destroyMapSurface(mapContainer: MapContainer) {
    // Only the surface is dropped; the renderer and map stay in the container, so setMapSurface
    // can attach a new surface to it.
    mapContainer.surfaceProvider.destroySurface()
}

internal fun initMap(
    map: Map,
    mapOptions: MapOptions,
    surfaceContainer: SurfaceContainer,
): MapContainer {
    val renderer = MapRenderer.create(map)
    // The second cap is the power-saving frame-rate limit from MapOptions.
    renderer.setMaxFps(mapOptions.maxFps, mapOptions.powerSavingMaxFps)
    val surfaceProvider = MapSurfaceProvider.get(map)

    surfaceProvider.setSurface(
        surfaceContainer.surface,
        ScreenSize(surfaceContainer.width, surfaceContainer.height)
    )

    return MapContainer(
        map,
        renderer,
        surfaceProvider,
    )
}

internal fun setMapHidden(mapContainer: MapContainer) {
    updateMapVisibility(mapContainer, visible = false)
}

internal fun setMapSurface(mapContainer: MapContainer, surfaceContainer: SurfaceContainer) {
    mapContainer.surfaceProvider.setSurface(
        surfaceContainer.surface,
        ScreenSize(surfaceContainer.width, surfaceContainer.height)
    )
}

internal fun setMapVisible(mapContainer: MapContainer) {
    updateMapVisibility(mapContainer, visible = true)
}

/**
 * Surface activity and map visibility state are updated together in one call.
 */
internal fun updateMapVisibility(mapContainer: MapContainer, visible: Boolean) {
    mapContainer.surfaceProvider.setActive(visible)
    mapContainer.map.mapVisibilityState =
        if (visible) MapVisibilityState.VISIBLE else MapVisibilityState.HIDDEN
}

/**
 * Scales the map around the focus point.
 * @param map The map instance.
 * @param focusX The X coordinate of the zoom focus.
 * @param focusY The Y coordinate of the zoom focus.
 * @param scaleFactor The factor by which to scale the map.
 */
internal fun scaleMap(
    map: Map,
    focusX: Float,
    focusY: Float,
    scaleFactor: Float,
) {
    // A single elapsedRealtime reading stamps both the scaling event and the end event.
    val currentTimestamp = Duration(SystemClock.elapsedRealtime())
    map.processEvent(DirectMapControlBeginEvent())
    // The factor becomes a log2 zoom delta: 2 gives +1, 0.5 gives -1, 1 gives 0. A factor of 0
    // gives negative infinity, and a negative factor gives NaN.
    map.processEvent(
        DirectMapScalingEvent(
            log2(scaleFactor.toDouble()).toFloat(),
            currentTimestamp,
            ScreenPoint(focusX, focusY),
        )
    )
    map.processEvent(DirectMapControlEndEvent(currentTimestamp))
}

/**
 * Base-2 logarithm through natural logs; for example, ln(8)/ln(2) = 3.
 */
private fun log2(value: Double): Double {
    return ln(value) / ln(2.0)
}

/**
 * Scrolls the map.
 * @param map The map instance.
 * @param distanceX The distance to scroll in the X direction.
 * @param distanceY The distance to scroll in the Y direction.
 */
internal fun scrollMap(
    map: Map,
    distanceX: Float,
    distanceY: Float,
) {
    val currentTimestamp = Duration(SystemClock.elapsedRealtime())
    map.processEvent(DirectMapControlBeginEvent())
    // Distances are negated, so a distanceX of 10 becomes a shift of -10, which is opposite to the
    // reported scroll.
    map.processEvent(
        DirectMapShiftEvent(
            ScreenShift(-distanceX, -distanceY),
            ScreenPoint(
                0.5f,
                0.5f
            ),
            currentTimestamp
        )
    )
    map.processEvent(DirectMapControlEndEvent(currentTimestamp))
}
