package dalrodex.today.postfeedback.presentation

import android.content.Intent
import android.view.View
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import androidx.fragment.app.DialogFragment
import dalrodex.today.MainScreenRule
import app.fileupload2.model.FeatureKey
import dalrodex.today.awaitUntil
import dalrodex.today.fileservice.FileForegroundService
import dalrodex.today.postfeedback.presentation.camera.PostFeedbackCameraActivity
import dalrodex.today.R
import dalrodex.today.fragments.map.cards.CarBookedFragment
import android.os.Looper
import java.time.Duration
import dalrodex.today.laidOutTexts
import dalrodex.today.sheets.isEnabled
import dalrodex.today.sheets.tapText
import dalrodex.today.sheets.typeText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.snackbar.SnackbarMessage

/**
 * Reporting a problem with the car (J38) from the support options sheet, opened by the support button of the booked
 * car's card that the map shows for the active rent: its problem row opens the feedback sheet,
 * which shows the config's tags for an active rent; a chosen tag and a comment are sent to the order's feedback and
 * the tag's reaction shown; a refused send keeps the sheet with the server's text; a feedback that equals the saved
 * one is not sent again; a photo taken on the camera screen is uploaded by the upload service and sent with the
 * feedback, and the config's photo count stops more.
 */
@RunWith(RobolectricTestRunner::class)
// a phone's height: the sheet's list composes only what its window shows, and the comment follows the tags
@Config(qualifiers = "w360dp-h800dp")
class PostFeedbackSheetTest {
    @get:Rule val main = MainScreenRule()

    private val feedbackPath = "/api/v3/orders/order-1/feedback"

    private val config = """{"configs":{"feedback":{"car_inspection_flow_photo_count":1,
        "tags":[{"id":"dirty","text":"Dirty interior","icon":"","photo":false,"reaction_title":"Thanks",
                 "reaction_text":"We will clean it"},
                {"id":"scratch","text":"Scratched door","icon":"","photo":true,"reaction_title":null,"reaction_text":null},
                {"id":"flat","text":"Flat tyre","icon":"","photo":true,"reaction_title":null,"reaction_text":null}],
        "tags_state":[{"state":"active_rent","tags":["dirty","scratch"]},{"state":"finish_rent","tags":["flat"]}],
        "common_reaction":{"reaction_title":"Got it","reaction_text":"Thank you"}},
        "upload":{"buckets":{"feedbacks":"feedbacks","proil-bills":"bills","selfies":"selfies"},"chunk_size_mb":5}}}"""

    /** The driving session's active rent of car-7 (order-1). */
    private val rent = """{"status":"usage","car":{"car_id":"car-7","model":"Polo","number":"a123bc77"},
        "order":{"order_id":"order-1","order_step":"started","tariff_mode":"tariff","is_activated":true}}"""

    /** Starts the server (the config, the order's saved feedback [saved], the send's answer [sent]) and opens the sheet. */
    private fun open(saved: String = "{}", sent: String = """{"feedback_id":"fb-1"}""", uploads: String? = null) {
        main.start { path, body ->
            when (path) {
                "/api/v3/configs" -> config
                "/api/v3/uploads" -> uploads
                feedbackPath -> if (body.isNotEmpty()) sent else saved
                "/api/v2/status" -> rent
                else -> null
            }
        }
        // The map shows the active order's booked-car card; its support button opens the support options
        // (the config names no support web page). The button ignores taps in its first second.
        val fragments = main.activity.supportFragmentManager
        awaitUntil { (fragments.findFragmentByTag("CarBookedFragment") as? CarBookedFragment)?.isResumed == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (fragments.findFragmentByTag("CarBookedFragment") as CarBookedFragment).requireView()
            .requireViewById<View>(R.id.more_button).performClick()
        awaitUntil { supportRoot()?.let { "Report a problem" in laidOutTexts(it) } == true }
        tapText(checkNotNull(supportRoot()), "Report a problem")
        awaitUntil { sheetRoot()?.let { "Scratched door" in laidOutTexts(it) } == true }
    }

    private fun supportRoot(): View? = (main.activity.supportFragmentManager
        .findFragmentByTag("SupportBottomSheetFragment") as? DialogFragment)?.dialog?.window?.decorView

    private fun sheet() = main.activity.supportFragmentManager
        .findFragmentByTag("SomethingWrongWithCarBottomSheetFragment") as? PostFeedbackBottomSheetFragment

    private fun sheetRoot(): View? = sheet()?.view

    private fun texts() = laidOutTexts(checkNotNull(sheetRoot()))

    private fun tap(text: String) = tapText(checkNotNull(sheetRoot()), text)

    private fun posts() = main.requests.filter { it.startsWith("POST $feedbackPath") }

    private fun snackbar(): SnackbarMessage? = main.activity.snackbarController.hostState.currentSnackbarData?.visuals as? SnackbarMessage

    @Test
    fun aChosenTagAndCommentAreSentAndTheTagsReactionShown() {
        open()
        awaitUntil { supportRoot() == null }
        assertNull(supportRoot())
        val shown = texts()
        assertTrue(shown.toString(), "Dirty interior" in shown && "Flat tyre" !in shown)
        // with nothing new to send, the sheet's button only closes
        assertTrue(shown.toString(), "Close" in shown && "Send" !in shown)

        tap("Dirty interior")
        awaitUntil { "Send" in texts() }
        tap("Add a comment")
        awaitUntil { "Comment" in texts() }
        typeText(checkNotNull(sheetRoot()), "Seats are stained")
        awaitUntil { "Done" in texts() }
        tap("Done")
        awaitUntil { "Edit the comment" in texts() }
        tap("Send")
        awaitUntil { sheet() == null }

        val sent = posts().single()
        assertTrue(sent, sent.startsWith("POST $feedbackPath?state=active_rent "))
        assertTrue(sent, "\"car_id\":\"car-7\"" in sent && "\"comment\":\"Seats are stained\"" in sent)
        assertTrue(sent, "\"tags\":[{\"id\":\"dirty\",\"text\":\"Dirty interior\"}]" in sent)
        assertTrue(main.requests.any { it.startsWith("GET $feedbackPath?state=active_rent") })
        awaitUntil { snackbar() != null }
        assertEquals(SnackbarMessage.SnackbarType.SUCCESS, snackbar()?.type)
        assertEquals("Thanks", snackbar()?.title)
        assertEquals("We will clean it", snackbar()?.message)
    }

    @Test
    fun aRefusedSendShowsTheServersTextAndKeepsTheFeedback() {
        open(sent = """{"success":false,"code":422,"title":"Not now","text":"The order is already closed"}""")
        tap("Scratched door")
        awaitUntil { "Send" in texts() }
        main.statuses[feedbackPath] = 422
        tap("Send")
        awaitUntil { snackbar() != null }

        assertEquals(SnackbarMessage.SnackbarType.ERROR, snackbar()?.type)
        assertEquals("The order is already closed", snackbar()?.message)
        assertEquals(1, posts().size)
        assertNotNull(sheet())
        assertTrue(texts().toString(), "Send" in texts())
    }

    @Test
    fun aFeedbackEqualToTheSavedOneIsNotSentAgain() {
        open(saved = """{"feedback_id":"fb-0","comment":"Seats are stained","body":{"tags":[{"id":"dirty"}],"files":[]}}""")
        awaitUntil { "Edit the comment" in texts() }
        assertTrue(texts().toString(), "Close" in texts() && "Send" !in texts())

        tap("Close")
        awaitUntil { sheet() == null }

        assertNull(sheet())
        assertTrue(main.requests.toString(), posts().isEmpty())
    }

    /**
     * Opens the sheet, takes a photo on the camera screen and runs the upload service it starts against the storage
     * that the upload slot points at: a server on this machine that answers the photo's PUT with [status]. Returns
     * the storage and what it was sent.
     */
    private fun uploadACameraPhoto(status: Int): Pair<HttpServer, List<String>> {
        val stored = mutableListOf<String>()
        val storage = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                exchange.requestBody.readBytes()
                stored += "${exchange.requestMethod} ${exchange.requestURI.path}"
                exchange.responseHeaders.add("ETag", "\"e1\"")
                exchange.sendResponseHeaders(status, -1)
                exchange.close()
            }
            start()
        }
        open(uploads = """{"access_key_id":"k","secret_access_key":"s","session_token":"t",
            "files":[{"uploadPath":"d1.jpg","error":null}],"host":"127.0.0.1","port":${storage.address.port},"ssl":false}""")
        tap("Add a photo")
        val camera = checkNotNull(shadowOf(main.activity).nextStartedActivityForResult)
        assertEquals(PostFeedbackCameraActivity::class.java.name, camera.intent.component?.className)
        assertEquals(1, camera.intent.getIntExtra("MAX_PHOTOS_COUNT", -1))

        // the camera screen leaves with the photo it took; the sheet hands it to the upload service
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "defect-1.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(main.activity).receiveResult(camera.intent, PostFeedbackCameraActivity.FINISH,
            Intent().putStringArrayListExtra(PostFeedbackCameraActivity.PHOTOS, arrayListOf(photo.absolutePath)))
        // the send waits for the photo's upload
        awaitUntil { "Send" in texts() }
        assertFalse(isEnabled(checkNotNull(sheetRoot()), "Send"))
        val upload = checkNotNull(shadowOf(app).nextStartedService)
        assertEquals(FeatureKey.FEEDBACK, upload.getSerializableExtra("EXTRA_BUCKET_TYPE_KEY", FeatureKey::class.java))
        Robolectric.buildService(FileForegroundService::class.java, upload).create().startCommand(0, 1)
        return storage to stored
    }

    @Test
    fun aCameraPhotoIsUploadedAndSentAndTheConfigsCountStopsMore() {
        val (storage, stored) = uploadACameraPhoto(200)
        awaitUntil { "Send" in texts() && isEnabled(checkNotNull(sheetRoot()), "Send") }
        assertTrue(isEnabled(checkNotNull(sheetRoot()), "Send"))
        storage.stop(0)
        assertEquals(listOf("PUT /feedbacks/d1.jpg"), stored)

        tap("Add a photo")
        awaitUntil { snackbar() != null }
        assertEquals("You have added the most photos allowed", snackbar()?.message)
        assertNull(shadowOf(main.activity).nextStartedActivityForResult)

        tap("Send")
        awaitUntil { sheet() == null }
        val sent = posts().single()
        assertTrue(sent, "\"files\":[\"feedbacks/d1.jpg\"]" in sent)
    }

    @Test
    fun aPhotoTheStorageRefusesShowsTheUploadError() {
        val (storage, stored) = uploadACameraPhoto(403)
        val error = main.activity.getString(R.string.post_feedback_photo_error)
        // the upload service's notification tells it failed too
        val shade = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java))
        fun notified() = shade.getNotification(102)?.extras?.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString()
        val failed = main.activity.getString(R.string.notification_file_upload_failed_text)
        awaitUntil { error in texts() && notified() == failed }
        storage.stop(0)
        assertTrue(texts().toString(), error in texts())
        assertEquals(failed, notified())
        assertEquals(listOf("PUT /feedbacks/d1.jpg"), stored)
    }
}
