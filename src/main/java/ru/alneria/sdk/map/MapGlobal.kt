/*
 * Top-level map helpers, compiled into a MapGlobal class. Zoom conversions and tilt relations live
 * in native code, while camera fitting, GeoJSON parsing and image creation hand their inputs to
 * the native engine. Both calcPosition overloads reduce their input to a list of points before the
 * engine computes the camera position.
 */
@file:JvmName("MapGlobal")

package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.geometry.Geometry

public external fun styleZToProjectionZ(styleZ: StyleZoom, latitude: Latitude): Zoom

public external fun projectionZToStyleZ(projectionZ: Zoom, latitude: Latitude): StyleZoom

public external fun createStyleZoomToTiltRelation(points: kotlin.collections.Map<StyleZoom, Tilt>): StyleZoomToTiltRelation

public external fun createDefaultStyleZoomToTiltRelation(): StyleZoomToTiltRelation

public external fun createDefaultMaxTiltRestriction(): StyleZoomToTiltRelation

/**
 * Each object contributes the south-west and north-east corners of its bounds, so three objects
 * give six points for the engine to fit.
 */
public fun calcPosition(
    camera: BaseCamera,
    objects: List<SimpleMapObject>,
    styleZoomToTiltRelation: StyleZoomToTiltRelation? = null,
    screenArea: Padding? = null,
    tilt: Tilt? = null,
    bearing: Bearing? = null,
    size: ScreenSize? = null
): CameraPosition = ru.alneria.sdk.NativeEngine.calcPosition(camera, objects.flatMap { listOf(it.bounds.southWestPoint, it.bounds.northEastPoint) }, screenArea, tilt, bearing, size)

public fun calcPosition(
    camera: BaseCamera,
    geometry: Geometry,
    styleZoomToTiltRelation: StyleZoomToTiltRelation? = null,
    screenArea: Padding? = null,
    tilt: Tilt? = null,
    bearing: Bearing? = null,
    size: ScreenSize? = null
): CameraPosition = ru.alneria.sdk.NativeEngine.calcPosition(camera, ru.alneria.sdk.NativeEngine.geometryPoints(geometry), screenArea, tilt, bearing, size)

public external fun zoomOutToFit(
    camera: BaseCamera,
    objects: List<SimpleMapObject>,
    styleZoomToTiltRelation: StyleZoomToTiltRelation? = null,
    size: ScreenSize? = null
): CameraPosition

public external fun zoomOutToFit(
    camera: BaseCamera,
    geometry: Geometry,
    styleZoomToTiltRelation: StyleZoomToTiltRelation? = null,
    size: ScreenSize? = null
): CameraPosition

public fun parseGeoJson(geoJsonData: String): List<GeometryMapObject> = ru.alneria.sdk.NativeEngine.parseGeoJson(geoJsonData)

/**
 * Reads the whole file into one string with Kotlin's default UTF-8 decoding and then parses it
 * like parseGeoJson; a missing or unreadable file throws from readText.
 */
public fun parseGeoJsonFile(fsPath: String): List<GeometryMapObject> = parseGeoJson(java.io.File(fsPath).readText())

@JvmName("\$createModelData")
public external fun createModelData(context: Context, loader: ModelDataLoader): ModelData

/**
 * The JvmName puts a dollar sign in the JVM method name; the engine's handle for the loader is
 * wrapped in an Image.
 */
@JvmName("\$createImage")
public fun createImage(context: Context, loader: ImageLoader): Image = Image(ru.alneria.sdk.NativeEngine.createImage(loader))
