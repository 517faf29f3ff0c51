package dalrodex.today.feature.searchbyphoto

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import coil3.SingletonImageLoader
import dalrodex.today.MainActivity
import dalrodex.today.MainScreenRule
import dalrodex.today.awaitUntil
import dalrodex.today.feature.searchbyphoto.details.SearchByPhotoDetailsFragment
import dalrodex.today.laidOutTexts
import dalrodex.today.sheets.nodesWith
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tap
import dalrodex.today.sheets.tapText
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ui.snackbar.SnackbarMessage

/**
 * J17: the car preview's "Find by photo" opens, through MainActivity, the sheet of the car's last photos that the
 * server (on this machine, chosen in the debug settings) has; its close button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class SearchByPhotoRouteTest {
    @get:Rule val main = MainScreenRule()

    /** Starts the main screen against the server, taps the car on the map and its preview's "Find by photo". */
    private fun findByPhoto(answer: (path: String) -> String? = { null }): MainActivity {
        val activity = main.start { path, _ -> answer(path) ?: ANSWERS[path] }
        awaitUntil { activity.findMapFragment() != null }
        activity.findMapFragment()!!.onCarMarkerClick("car-1")
        awaitUntil { "Find by photo" in shownTexts(activity.window.decorView) }
        tapText(activity.window.decorView, "Find by photo")
        return activity
    }

    @Test
    fun findByPhotoOnTheCarPreviewShowsTheCarsLastPhotos() {
        findByPhoto()
        val texts = { main.texts<SearchByPhotoFragment>() }
        awaitUntil { "The last photos around the car" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Find the car by its photos", "The last photos around the car", "Close")))
        assertTrue(main.requests.toString(), synchronized(main.requests) { main.requests.toList() }.any { it.startsWith("GET /api/v3/car-last-photos/car-1") })

        tapText(main.root<SearchByPhotoFragment>()!!, "Close")
        awaitUntil { main.shown<SearchByPhotoFragment>() == null }
        assertTrue(main.shown<SearchByPhotoFragment>() == null)
    }

    /** Two photos at the server's addresses: the sheet asks the server for both and shows them; a tap on one opens it full screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLastPhotosShowFromTheServerAndATapOpensOneFullScreen() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        listOf(1, 2).forEach { main.files["/photos/$it.png"] = png.toByteArray() }
        val urls = { listOf(1, 2).map { "${main.serverUrl}photos/$it.png" } }
        val activity = findByPhoto { path -> """{"photos": ["${urls()[0]}", "${urls()[1]}"]}""".takeIf { path == "/api/v3/car-last-photos/car-1" } }
        // what the sheet shows, laid out; a photo shown takes taps (the sheet's close button has a text)
        val nodes = { key: SemanticsPropertyKey<*> -> main.root<SearchByPhotoFragment>()?.let { laidOutTexts(it); nodesWith(it, key) }.orEmpty() }
        val shown = { url: String -> url in SingletonImageLoader.get(activity).memoryCache!!.keys.map { it.key } }
        awaitUntil { shown(urls()[0]) }
        // the second photo comes into the row as the user scrolls it
        nodes(SemanticsActions.ScrollBy).single().config[SemanticsActions.ScrollBy].action!!(1000f, 0f)
        awaitUntil { nodes(SemanticsActions.OnClick).isNotEmpty() && shown(urls()[1]) }
        assertEquals(listOf("GET /photos/1.png", "GET /photos/2.png"), main.requests.filter { it.startsWith("GET /photos/") })
        assertTrue(activity.getString(SearchByPhotoStrings.photoErrorMessage) !in main.texts<SearchByPhotoFragment>())

        tap(nodes(SemanticsActions.OnClick).last { SemanticsProperties.Text !in it.config })
        awaitUntil { main.shown<SearchByPhotoDetailsFragment>() != null }
        assertTrue(main.shown<SearchByPhotoFragment>() == null)
    }

    /** Photos the server fails to give: the sheet closes, and the main screen's snack bar tells of the error. */
    @Test
    fun photosTheServerFailsToGiveCloseTheSheetWithTheError() {
        main.statuses["/api/v3/car-last-photos/car-1"] = 500
        val activity = findByPhoto()
        val snack = { activity.snackbarController.hostState.currentSnackbarData?.visuals as SnackbarMessage? }
        awaitUntil { snack() != null && main.shown<SearchByPhotoFragment>() == null }
        assertEquals(SnackbarMessage.SnackbarType.ERROR, snack()?.type)
        assertEquals(activity.getString(SearchByPhotoStrings.errorTitle), snack()?.title)
        assertEquals(activity.getString(SearchByPhotoStrings.errorMessage), snack()?.message)
        assertTrue(main.shown<SearchByPhotoFragment>() == null)
    }

    /** A car with no photos: the sheet says so, with no photos' title. */
    @Test
    fun aCarWithoutPhotosShowsTheNoPhotosTitle() {
        val activity = findByPhoto(mapOf("/api/v3/car-last-photos/car-1" to """{"photos": []}""")::get)
        val texts = { main.texts<SearchByPhotoFragment>() }
        val none = activity.getString(SearchByPhotoStrings.noPhotosTitle)
        awaitUntil { none in texts() }
        assertTrue(texts().toString(), none in texts() && activity.getString(SearchByPhotoStrings.photosTitle) !in texts())
    }

    private companion object {
        val ANSWERS = MainScreenRule.CAR_ANSWERS +
            ("/api/v3/car-last-photos/car-1" to """{"photos": ["https://img/last-1.jpg", "https://img/last-2.jpg"]}""")
    }
}
