/*
 * Moves a map camera with 200 ms default animations, keeping the current bearing. zoomBetweenDots
 * fits a polyline through the points and then multiplies the fitted zoom to pull back.
 * animateCamera clears the camera padding unless asked to keep it. When newMeltaTec is set,
 * moveCamera aims south of the car point so the car shows above a bottom panel. The helpers turn
 * that panel height from dp into pixels, pixels into meters and meters into degrees of latitude.
 */
package app.helpers

import android.content.Context
import evmeno.PaneWidth
import ru.alneria.sdk.Duration
import ru.alneria.sdk.Future
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.PolylineGeometry
import ru.alneria.sdk.map.CameraAnimatedMoveResult
import ru.alneria.sdk.map.CameraAnimationType
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.Padding
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.calcPosition
import timber.log.Timber
import kotlin.math.cos
import kotlin.math.pow

object MapCameraHelper {
    fun zoomBetweenDots(map: Map, coordinate: Array<GeoPoint>, changeZoom: Float = 0.9f) {
        Timber.tag("DGISMapHelper").d("call zoomBetweenDots padding = " + map.camera.padding)
        val carTrip = PolylineGeometry(coordinate.toList())
        // The fit uses the current padding, which animateCamera then clears; e.g. a fitted zoom of
        // 15 with changeZoom 0.9 animates to 13.5.
        val position = calcPosition(map.camera, carTrip)
        animateCamera(map, position.point, position.zoom.value * changeZoom)
    }

    fun animateCamera(map: Map, geoPoint: GeoPoint, zoom: Float, withPadding: Boolean = false): Future<CameraAnimatedMoveResult> {
        Timber.tag("DGISMapHelper").d("call animateCamera padding = 0")
        // Writes zero padding onto the camera itself, so it persists for later moves and fits.
        if (!withPadding) map.camera.padding = Padding(top = 0, left = 0, bottom = 0, right = 0)
        val position = CameraPosition(
            point = geoPoint,
            zoom = Zoom(zoom),
            bearing = map.camera.position.bearing,
        )
        val duration = Duration.ofMilliseconds(200)
        // Returns the animation Future so callers can wait on the result; moveCamera discards its
        // own.
        return map.camera.move(position, duration, CameraAnimationType.DEFAULT)
    }

    /**
     * When the car preview is shown, the camera target is shifted south
     * so that the car point appears above the preview.
     */
    fun moveCamera(map: Map, geoPoint: GeoPoint, zoom: Float, context: Context, newMeltaTec: Boolean) {
        val offsetPoint = if (newMeltaTec) {
            shiftPointForMeltaTec(
                carPoint = geoPoint,
                meltaTecOffsetDp = computeBottomPadding(context),
                screenDensity = context.resources.displayMetrics.density,
                zoom = zoom,
            )
        } else {
            geoPoint
        }

        val position = CameraPosition(
            point = offsetPoint,
            zoom = Zoom(zoom),
            bearing = map.camera.position.bearing,
        )
        val duration = Duration.ofMilliseconds(200)
        map.camera.move(position, duration, CameraAnimationType.DEFAULT)
    }

    // ----------------------- Helpers -----------------------
    /**
     * Calculates how many meters correspond to one pixel
     * for the specified latitude and zoom level.
     */
    private fun metersPerPixel(latitude: Double, zoom: Double): Double {
        val earthCircumference = 156543.0339296875
        // E.g. latitude 60 and zoom 10 give 156543.03 × 0.5 / 1024 ≈ 76.4 meters per pixel; the
        // value shrinks toward zero near the poles.
        return earthCircumference * cos(Math.toRadians(latitude)) / 2.0.pow(zoom)
    }

    /**
     * Converts distance in pixels to difference in latitude
     */
    private fun pixelsToLatitudeDelta(pixelOffset: Float, latitude: Double, zoom: Float): Double {
        val metersPerPixel = metersPerPixel(latitude, zoom.toDouble())
        // E.g. 100 px at 76.4 m/px is 7644 m, about 0.0687 degrees.
        val latitudeDelta = (pixelOffset * metersPerPixel) / 111_320.0 // 1 degree ≈ 111,320 meters
        return latitudeDelta
    }

    /**
     * Shifts the car point south by half of the given offset.
     */
    private fun shiftPointForMeltaTec(carPoint: GeoPoint, meltaTecOffsetDp: Int, screenDensity: Float, zoom: Float): GeoPoint {
        // dp times density gives pixels, e.g. 168 dp at density 2.75 is 462 px, so the shift is
        // 231 px.
        val meltaTecHeightPx = meltaTecOffsetDp * screenDensity
        val shiftPx = meltaTecHeightPx / 2f
        val latitudeOffset = pixelsToLatitudeDelta(
            pixelOffset = shiftPx,
            latitude = carPoint.latitude.value,
            zoom = zoom,
        )
        // Subtracting moves the target south, which places the car above screen center; longitude
        // is unchanged.
        return GeoPoint(latitude = carPoint.latitude.value - latitudeOffset, longitude = carPoint.longitude.value)
    }

    private fun getNavigationBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // Returns 0 when the platform has no dimension by that name.
        if (id <= 0) return 0
        val pixels = context.resources.getDimensionPixelSize(id)
        // Converts pixels back to dp, truncating the fraction.
        return (pixels / context.resources.displayMetrics.density).toInt()
    }

    private fun computeBottomPadding(context: Context): Int {
        val bottomPadding = getNavigationBarHeight(context)
        // Result is in dp, e.g. PaneWidth 400 and a 48 dp navigation bar give (400 - 48 - 15) / 2
        // = 168; shiftPointForMeltaTec halves this again.
        return (PaneWidth.value.toInt() - bottomPadding - 15) / 2
    }
}
