/*
 * Builds the map SDK objects for the car-sharing map: markers for cars, cities, pins, a finish
 * point and the user's location, plus zone polygons and dashed isochrone polylines. Each method
 * wraps one options object in a new Marker, Polygon or Polyline and returns it without adding it
 * to any map. Drawing order is set by z-index. Car markers take theirs from CarType (10 up to
 * 100_000), cities use 5, pins use 1_000_000 and the location cursor uses 1_010_000. The SDK
 * context from the constructor is used only when an icon is built from a bitmap or a resource.
 */
package carsharing.map

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import app.api4.BearingLatLng
import app.designsystem.R
import app.helpers.LocationMapper
import app.map.models.CityMarker
import app.map.models.PinData
import map.marker.CarPointMarker
import ru.alneria.sdk.Context
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.Anchor
import ru.alneria.sdk.map.Color
import ru.alneria.sdk.map.DashedPolylineOptions
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.MapDirection
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.Polygon
import ru.alneria.sdk.map.PolygonOptions
import ru.alneria.sdk.map.Polyline
import ru.alneria.sdk.map.PolylineOptions
import ru.alneria.sdk.map.ZIndex
import ru.alneria.sdk.map.imageFromBitmap
import ru.alneria.sdk.map.imageFromResource

class MarkerFactory(
    private val dGisContext: Context,
) {

    /**
     * Every isochrone polyline shares these values: a 2-pixel stroke, and one dash length that is
     * passed as both DashedPolylineOptions arguments.
     */
    private val lineWidth = LogicalPixel(2f)
    private val dashLength = LogicalPixel(6f)

    /**
     * Looks up the z-index for the car's marker type string, ignoring case. For example, "Premium"
     * gives 10_000, while a null, blank or unknown string falls back to ECONOM and gives 10.
     */
    private fun getZIndex(markerType: String?): Int {
        return CarType.fromCarType(markerType).zIndex
    }

    /**
     * Creates a car marker from CarPoint data.
     */
    fun createCarMarker(
        carPoint: CarPointMarker,
        image: Image,
    ): Marker {
        // The car point is stored as userData, so the marker carries its source data. The anchor
        // is 0.5 by 0.41 of the icon.
        return Marker(
            MarkerOptions(
                position = GeoPointWithElevation(LocationMapper.toGeoPoint(carPoint.location)),
                icon = image,
                visible = true,
                anchor = Anchor(0.5f, 0.41f),
                zIndex = ZIndex(getZIndex(carPoint.markerType)),
                userData = carPoint,
                animatedAppearance = false,
            )
        )
    }

    /**
     * Works like createCarMarker, except that the anchor's y is 1 instead of 0.41 and the icon may
     * be null. The z-index still comes from the car's marker type.
     */
    fun createCarMarkerBottom(
        carPoint: CarPointMarker,
        image: Image?,
    ): Marker {
        return Marker(
            MarkerOptions(
                position = GeoPointWithElevation(LocationMapper.toGeoPoint(carPoint.location)),
                icon = image,
                visible = true,
                anchor = Anchor(0.5f, 1f),
                zIndex = ZIndex(getZIndex(carPoint.markerType)),
                userData = carPoint,
                animatedAppearance = false,
            )
        )
    }

    /**
     * Creates a city marker from CityMarker data.
     */
    fun createCityMarker(
        cityMarker: CityMarker,
        bitmap: Bitmap,
    ): Marker =
        Marker(
            MarkerOptions(
                position = GeoPointWithElevation(
                    GeoPoint(cityMarker.latitude, cityMarker.longitude)
                ),
                icon = imageFromBitmap(dGisContext, bitmap),
                iconWidth = LogicalPixel(24f),
                zIndex = ZIndex(5),
                animatedAppearance = true,
                userData = cityMarker,
            )
        )

    /**
     * Creates a finish pin marker.
     */
    fun createFinishPin(
        image: Image,
        finishPinCoordinate: GeoPoint,
    ): Marker {
        // No zIndex is passed, so the finish pin gets the MarkerOptions default rather than one of
        // the explicit levels used elsewhere.
        return Marker(
            MarkerOptions(
                position = GeoPointWithElevation(finishPinCoordinate),
                icon = image,
                anchor = Anchor(0.5f, 0.88f),
                animatedAppearance = false,
            )
        )
    }

    /**
     * The cursor icon is rotated by the bearing. 1010_000 means 1,010,000, which is above pins at
     * 1,000,000 and above every CarType value.
     */
    fun createLatLngMarker(latLng: BearingLatLng): Marker {
        return Marker(
            MarkerOptions(
                position = GeoPointWithElevation(latLng.latitude, latLng.longitude),
                icon = imageFromResource(dGisContext, R.drawable.ic_location_cursor),
                iconMapDirection = MapDirection(latLng.bearing),
                zIndex = ZIndex(1010_000),
                animatedAppearance = false,
            )
        )
    }

    /**
     * Creates a Marker for PinData objects.
     */
    fun createPinMarker(
        pinData: PinData,
        image: Image,
    ): Marker {
        // Pins use 1,000,000, which is above every car marker (at most 100_000, for RETRO) and
        // above city markers at 5.
        return Marker(
            MarkerOptions(
                position = GeoPointWithElevation(
                    GeoPoint(pinData.latitude, pinData.longitude)
                ),
                icon = image,
                userData = pinData,
                zIndex = ZIndex(1_000_000),
            )
        )
    }

    /**
     * Creates a polygon for zone data.
     *
     * @param context Android context for resources
     * @param zone List of GeoPoints defining the polygon boundary
     * @return Polygon with the zone fill color
     */
    fun createZonePolygon(
        context: android.content.Context,
        zone: List<GeoPoint>,
    ): Polygon {
        // The fill color is read from the design-system resource on every call, using the Android
        // context rather than the SDK context.
        val fillColorInt = ContextCompat.getColor(context, R.color.overlay_10)

        return Polygon(
            PolygonOptions(
                listOf(zone),
                Color(fillColorInt),
            )
        )
    }

    /**
     * Creates a polyline for isochrone zone visualization.
     *
     * @param context Android context for resources
     * @param zone List of GeoPoints defining the polyline path
     * @return Polyline with dashed pattern in the given isochrone color or the default one
     */
    fun createIsochronePolyline(
        context: android.content.Context,
        zone: List<GeoPoint>,
        isochroneColor: String?,
    ): Polyline {
        // A non-null isochroneColor must be a string that android.graphics.Color.parseColor
        // accepts, such as "#RRGGBB"; otherwise parseColor throws IllegalArgumentException out of
        // this method. A null value falls back to the processionZone resource color.
        val backgroundColorInt = if (isochroneColor != null) {
            android.graphics.Color.parseColor(isochroneColor)
        } else {
            ContextCompat.getColor(context, R.color.processionZone)
        }

        return Polyline(
            PolylineOptions(
                points = zone,
                width = lineWidth,
                color = Color(backgroundColorInt),
                dashedPolylineOptions = DashedPolylineOptions(dashLength, dashLength),
            )
        )
    }
}
