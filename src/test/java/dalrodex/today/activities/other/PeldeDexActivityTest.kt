package dalrodex.today.activities.other

import android.widget.TextView
import androidx.core.os.bundleOf
import dalrodex.today.MainScreenRule
import dalrodex.today.awaitUntil
import dalrodex.today.feature.support.SupportFragment
import dalrodex.today.sheets.tapText
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The support chat (J35) as the support screen's "Report a problem" opens it: the bot's greeting and its reply come
 * from the server on this machine (chosen in the debug settings); the user's message goes out and is answered.
 */
@RunWith(RobolectricTestRunner::class)
class PeldeDexActivityTest {
    @get:Rule val main = MainScreenRule()

    private fun PeldeDexActivity.shownTexts(): List<String> {
        val list = messageList!!.apply { measure(0, 0); layout(0, 0, 1080, 5000) }
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(dalrodex.today.R.id.chatMessageText)!!.text.toString()
        }
    }

    /** Opens the chat from support's "Report a problem"; the bot greets, and [reply] answers the user's message. */
    private fun openChat(reply: String): org.robolectric.android.controller.ActivityController<PeldeDexActivity> {
        val screen = main.start { path, _ ->
            when {
                path == "/messages/" -> """[{"id":"1","type":"outbox","text":"Hello, how can we help?",
                    "attachment":{"content":{"footer_link_groups":[[{"text":"The car does not open"}]]}}}]"""
                path != "/" -> null
                // the server's handler runs one request at a time: the last one asked is this one
                "text=%2Fstart" in main.requests.last() -> """[{"id":"0","type":"inbox","text":"/start"}]"""
                else -> reply
            }
        }
        screen.supportFragmentManager.setFragmentResult("SUPPORT_KEY", bundleOf())
        awaitUntil { "Report a problem" in main.texts<SupportFragment>() }
        tapText(main.root<SupportFragment>()!!, "Report a problem")
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PeldeDexActivity::class.java.name, next?.component?.className)
        val chat = Robolectric.buildActivity(PeldeDexActivity::class.java, next).setup()
        awaitUntil { chat.get().messageList?.adapter?.itemCount == 1 }
        return chat
    }

    @Test
    fun theBotGreetsAndAnswersTheUsersMessage() {
        val chat = openChat("""[{"id":"2","type":"outbox","text":"We are opening it for you"}]""")
        val activity = chat.get()
        assertEquals(listOf("Hello, how can we help?"), activity.shownTexts())
        assertEquals(1, activity.suggestionList!!.adapter!!.itemCount)

        activity.inputField!!.setText("  The door is stuck ")
        activity.emojiButton!!.performClick()
        awaitUntil { activity.messageList?.adapter?.itemCount == 3 }
        assertEquals(listOf("Hello, how can we help?", "The door is stuck", "We are opening it for you"), activity.shownTexts())
        assertEquals("", activity.inputField!!.text.toString())
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("GET /?text=The%20door%20is%20stuck") })
        chat.pause().stop().destroy()
    }

    /** A message the server fails to take: the server's text in an error dialog. */
    @Test
    fun aFailedSendShowsTheServersText() {
        val chat = openChat("""{"code":500,"text":"The chat is unavailable"}""")
        main.statuses["/"] = 500
        chat.get().inputField!!.setText("The door is stuck")
        chat.get().emojiButton!!.performClick()

        val alert = { ShadowDialog.getLatestDialog() as? AlertDialog }
        awaitUntil { alert()?.isShowing == true }
        assertEquals("The chat is unavailable", alert()!!.findViewById<TextView>(android.R.id.message)?.text?.toString())
        chat.pause().stop().destroy()
    }
}
