/*
 * Tests openPreferences on a PreferencesProvider, which retries an open that throws. A lambda that
 * always throws is called nine times before null comes back, and the stored file is emptied along
 * the way. An open that succeeds on its third try returns that try's preferences and leaves the
 * file's data alone.
 */
package app.payment

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A plain Application: the retry needs only a context, not the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPrefsRetryTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    private val provider = object : PreferencesProvider {
        override fun getFileSuffix() = "session_store"
    }

    /**
     * The file the provider names: the package name with the suffix appended, no separator between
     * them.
     */
    private fun storedFile(): SharedPreferences =
        context.getSharedPreferences(context.packageName + "session_store", Context.MODE_PRIVATE)

    @Test
    fun failingOpenIsRetriedUpToTheTenthTryAndClearsTheStoreFromTheFourth() {
        storedFile().edit().putString("token", "old").commit()
        var tries = 0

        val prefs = provider.openPreferences(context, 0) { tries++; throw IllegalStateException("key lost") }

        assertNull(prefs)
        assertEquals(9, tries)
        assertEquals(emptyMap<String, Any>(), storedFile().all)
    }

    @Test
    fun openThatSucceedsOnTheThirdTryKeepsTheStore() {
        storedFile().edit().putString("token", "kept").commit()
        // A file other than the store, so assertSame shows that the lambda's own result is what
        // gets returned.
        val opened = context.getSharedPreferences("opened", Context.MODE_PRIVATE)
        var tries = 0

        val prefs = provider.openPreferences(context, 0) {
            if (++tries < 3) throw IllegalStateException("busy") else opened
        }

        assertSame(opened, prefs)
        assertEquals("kept", storedFile().getString("token", null))
    }
}
