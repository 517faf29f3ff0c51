package launcher

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the screens that start other screens; `launch` starts a screen from an activity that may
 * already be gone (then nothing is started).
 */
abstract class ActivityLauncher : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun launch(activity: Activity?, screen: Class<out Activity>) {
            activity?.startActivity(Intent(activity, screen))
        }
    }
}
