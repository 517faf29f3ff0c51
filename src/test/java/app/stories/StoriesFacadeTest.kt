package app.stories

import android.app.Application
import com.galvevo.sdk.GalveVoManager
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A plain Application: the test needs only a context, not the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoriesFacadeTest {

    @Test
    fun signedInUserGetsTheStoriesTaggedWithTheirLanguage() {
        val saved = Locale.getDefault()
        try {
            Locale.setDefault(Locale("ru", "RU"))
            // as the app's start does, then as the signed-in screens do
            StoriesFacade.initSdk(RuntimeEnvironment.getApplication(), true)
            StoriesFacade.setTagsAndPlaceholders(listOf("city_1"), mapOf("name" to "Anna"))
            StoriesFacade.setUserSettings("42")
        } finally {
            Locale.setDefault(saved)
        }
        assertEquals(listOf("city_1", "language_ru"), GalveVoManager.getInstance().tags)
    }
}
