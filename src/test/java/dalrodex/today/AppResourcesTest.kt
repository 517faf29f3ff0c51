package dalrodex.today

import androidx.fragment.app.FragmentActivity
import app.binding.FrameBinding2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Robolectric runs with the resources aapt makes: the app's theme, strings and the splash's frame layout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppResourcesTest {

    @Test
    fun theSplashFrameInflatesUnderTheAppTheme() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        assertEquals("Today", activity.getString(R.string.app_name))
        val binding = FrameBinding2.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        assertSame(binding.root, activity.findViewById(R.id.content))
        assertSame(binding.overlay, activity.findViewById(R.id.overlay))
    }
}
