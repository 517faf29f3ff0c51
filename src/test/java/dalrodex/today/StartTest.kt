package dalrodex.today

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartTest {

    @Test
    fun activityStartsWithTheAppResources() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        assertEquals("Today", activity.getString(R.string.app_name))
        activity.setContentView(android.widget.FrameLayout(activity))
    }
}
