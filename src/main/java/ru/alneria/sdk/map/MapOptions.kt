/*
 * Holds the settings a map is created with and can fill them from a view's XML attributes. Most
 * fields stay null to mean not set, and position defaults to zoom 0 at the point (0, 0).
 * fromAttributes starts from these defaults, reads the styled attributes once, copies each present
 * value over and recycles the arrays it obtains.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import app.ui.attrs.getRequiredString
import ru.alneria.sdk.DGis
import ru.alneria.sdk.File
import ru.alneria.sdk.R
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

public class MapOptions {
    internal var mapTheme: MapTheme? = null
    public var styleFile: File? = null
    public var sources: List<Source>? = null
    public var position: CameraPosition = CameraPosition(GeoPoint(0.0, 0.0), Zoom(0f))
    public var maxFps: Fps? = null
    public var powerSavingMaxFps: Fps? = null
    public var fontIconSizeMultiplier: Float? = null
    public var graphicsPreset: GraphicsPreset? = null
    public var copyrightInsetsSides: Int? = null
    public val mapAttributes: MutableMap<String, AttributeValue> = mutableMapOf()
    /**
     * Choosing TEXTURE while maxFps is still null sets it to 60. An explicit maxFps is kept, and
     * switching back to SURFACE leaves the 60 in place.
     */
    public var renderMode: MapRenderMode = MapRenderMode.SURFACE
        set(value) {
            field = value
            if (value == MapRenderMode.TEXTURE && maxFps == null) {
                maxFps = Fps(60)
            }
        }

    public fun setTheme(theme: MapTheme) {
        mapTheme = theme
    }

    public companion object {
        @JvmStatic
        public fun fromAttributes(context: Context, attrs: AttributeSet): MapOptions = MapOptions().apply {
            // The values being destructured come from the initial position, so any absent camera
            // attribute keeps its zero value.
            val (
                defaultPoint, cameraZoom, cameraTilt, cameraBearing
            ) = position

            val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.DGisMapView,
                0,
                0
            )

            // Latitude and longitude are read as floats and then widened, so the coordinates keep
            // only float precision.
            position = CameraPosition(
                GeoPoint(
                    a.getFloat(
                        R.styleable.DGisMapView_dgis_cameraTargetLat,
                        defaultPoint.latitude.value.toFloat()
                    ).toDouble(),
                    a.getFloat(
                        R.styleable.DGisMapView_dgis_cameraTargetLng,
                        defaultPoint.longitude.value.toFloat()
                    ).toDouble()
                ),
                Zoom(a.getFloat(R.styleable.DGisMapView_dgis_cameraZoom, cameraZoom.value)),
                Tilt(a.getFloat(R.styleable.DGisMapView_dgis_cameraTilt, cameraTilt.value)),
                Bearing(a.getFloat(R.styleable.DGisMapView_dgis_cameraBearing, cameraBearing.value.toFloat()))
            )

            // Checked with hasValue so that an absent attribute leaves the field null instead of
            // storing the fallback 1.
            if (a.hasValue(R.styleable.DGisMapView_dgis_fontIconSizeMultiplier)) {
                fontIconSizeMultiplier =
                    a.getFloat(R.styleable.DGisMapView_dgis_fontIconSizeMultiplier, 1f)
            }
            if (a.hasValue(R.styleable.DGisMapView_dgis_copyrightInsetsSides)) {
                copyrightInsetsSides =
                    a.getInt(R.styleable.DGisMapView_dgis_copyrightInsetsSides, 0)
            }
            a.getString(R.styleable.DGisMapView_dgis_styleAsset)?.let { assetName ->
                styleFile = File.fromAsset(DGis.context(), assetName)
            }
            // Assigned through the setter, so a TEXTURE value from XML also sets maxFps to 60 if
            // it is unset.
            renderMode = a.getEnum(R.styleable.DGisMapView_dgis_renderMode, renderMode)

            if (a.hasValue(R.styleable.DGisMapView_dgis_theme)) {
                val theme = a.getRequiredString(R.styleable.DGisMapView_dgis_theme)
                // Only the exact name night selects the dark default; any other name uses the
                // light default, and the name itself is passed unchanged to MapTheme.
                val defaultTheme = if (theme == "night") {
                    MapTheme.defaultDarkTheme
                } else {
                    MapTheme.defaultTheme
                }
                val ta = context.theme.obtainStyledAttributes(
                    attrs,
                    intArrayOf(android.R.attr.background),
                    0,
                    0
                )
                // The view's android:background color, when set, overrides the loading background
                // of the chosen default.
                val loadingBackground = ta.getColor(0, defaultTheme.loadingBackground.argb)
                ta.recycle()
                mapTheme = MapTheme(theme, Color(loadingBackground))
            }
            a.recycle()
        }
    }
}
