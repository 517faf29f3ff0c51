/*
 * Checks StringPreferences against a SessionState that yields its preferences. With real
 * SharedPreferences, a written string reads back and a missing key gives the default. With a
 * SessionState that yields null, both read and write throw PreferencesUnavailableException instead
 * of using the default.
 */
package app.payment

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import spay.ui.PreferencesUnavailableException

// A plain Application: the preferences need only a context, not the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StringPreferencesTest {

    @Test
    fun writtenValueIsReadBackAndAStoreThatCantOpenRefusesBoth() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
        val open = SessionState { prefs }
        val closed = SessionState { null }

        StringPreferences.writeString(open, "sessionId", "s-1")

        assertEquals("s-1", StringPreferences.readString(open, "sessionId", null))
        assertEquals("none", StringPreferences.readString(open, "absent", "none"))
        // The exception is compared by equality with PreferencesUnavailableException itself, a
        // single object rather than a new instance per throw.
        runCatching { StringPreferences.readString(closed, "sessionId", "none") }
            .let { assertEquals(PreferencesUnavailableException, it.exceptionOrNull()) }
        runCatching { StringPreferences.writeString(closed, "sessionId", "s-2") }
            .let { assertEquals(PreferencesUnavailableException, it.exceptionOrNull()) }
    }
}
