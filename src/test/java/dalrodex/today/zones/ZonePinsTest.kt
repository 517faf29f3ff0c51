package dalrodex.today.zones

import android.graphics.Bitmap
import android.graphics.Color
import app.designsystem.DrawableResources
import app.map.models.PinData
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import ru.alneria.sdk.DGis
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.RenderedObjectInfo
import ru.alneria.sdk.map.ScreenDistance
import ru.alneria.sdk.map.ScreenPoint
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.imageFromResource

/**
 * The pins of the zones map (the menu's Zones entry), as the server on this machine gives them: each pin's icon is
 * fetched from the address that the server's pin names (with the density's suffix) and drawn on the pin's label.
 * Native graphics, so that the fetched and drawn images hold their pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ZonePinsTest {
    @get:Rule val main = MainScreenRule()

    private fun answer(path: String): String? = when (path) {
        "/api/v3/configs/initial", "/api/v3/configs" -> """{"configs":{"features":{}}}"""
        "/api/v3/user/profile" -> MainScreenRule.PROFILE
        "/api/v3/zones/info" -> """{"zones":[{"zone_id":"1","title":"Finish zone","description":"End the rent here","icon_url":""}]}"""
        "/api/v3/zones" -> """{"zones":[]}"""
        "/api/v3/zones/pins" -> """{"pins":[{"id":"pin-1","type":"paid","color":"#0000FF","text_color":"#FFFFFF",
            "text":"P","title":"Paid parking","description":"","pin_img":"${main.serverUrl}pins/paid","overlay_img":"",
            "latitude":55.75,"longitude":37.62}]}"""
        else -> null
    }

    /** Opens the zones map from the menu and moves it over the pin's area; gives the map. */
    private fun openTheZonesMap(): ru.alneria.sdk.map.Map {
        val activity = main.start { path, _ -> answer(path) }
        awaitUntil { main.shown<MapFragment>() != null && "Zones" in shownTexts(activity.window.decorView) }
        tapText(activity.window.decorView, "Zones")
        awaitUntil { "Finish zone" in main.texts<ZonesFragment>() }
        var map: ru.alneria.sdk.map.Map? = null
        (main.shown<ZonesFragment>()!!.requireView().requireViewById<android.widget.FrameLayout>(R.id.bannerMapView)
            .getChildAt(0) as ru.alneria.sdk.map.MapView).getMapAsync { map = it }
        awaitUntil { map != null }
        map!!.camera.setSize(ScreenSize(1000, 1000))
        map!!.camera.position = CameraPosition(GeoPoint(55.75, 37.62), Zoom(12f))
        return map!!
    }

    /** The pins that the map shows. */
    private fun shownPins(map: ru.alneria.sdk.map.Map): List<Marker> {
        var hit: List<RenderedObjectInfo>? = null
        map.getRenderedObjects(ScreenPoint(500f, 500f), ScreenDistance(2000f)).onResult { hit = it }
        awaitUntil { hit != null }
        return hit.orEmpty().map { it.item.item }.filterIsInstance<Marker>().filter { it.userData is PinData }
    }

    /** Waits for the map to show the server's one pin, whose icon address was asked of the server; gives the pin. */
    private fun theShownPin(map: ru.alneria.sdk.map.Map): Marker {
        var pins = emptyList<Marker>()
        awaitUntil { shownPins(map).also { pins = it }.isNotEmpty() }
        assertEquals(main.requests.toString(), listOf("pin-1"), pins.map { (it.userData as PinData).id })
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("GET /pins/paid_x2.png") })
        return pins.single()
    }

    private fun bitmapOf(marker: Marker): Bitmap? = ru.alneria.sdk.NativeEngine.get(marker.icon!!, "bitmap")

    @Test
    fun aPinShowsOnTheZonesMapWithTheIconFetchedFromTheServersAddress() {
        val red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        main.files["/pins/paid_x2.png"] = ByteArrayOutputStream().also { red.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val label = bitmapOf(theShownPin(openTheZonesMap()))!!
        // the fetched icon sits on the pin's label, in the label's colour, 6 px in (mdpi)
        assertEquals(Color.RED, label.getPixel(10, 10))
        assertEquals(Color.BLUE, label.getPixel(label.width - 3, label.height / 2))
    }

    /** The icon's address answers 404: the pin still shows, with the placeholder pin's image. */
    @Test
    fun aPinWhoseIconCannotBeFetchedShowsWithThePlaceholder() {
        main.statuses["/pins/paid_x2.png"] = 404
        val pin = theShownPin(openTheZonesMap())
        // the pin stands with the placeholder pin's image
        val placeholder = imageFromResource(DGis.initialize(RuntimeEnvironment.getApplication()), DrawableResources.PIN_PLACEHOLDER)
        assertTrue(bitmapOf(pin)!!.sameAs(ru.alneria.sdk.NativeEngine.get<Bitmap>(placeholder, "bitmap")))
    }
}
