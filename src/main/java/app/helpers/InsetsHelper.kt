/*
 * Returns the top system inset in pixels, read from decorView's system-bar insets on API 30+ and
 * from rootView's legacy inset below that. Returns null when no insets are attached.
 */
package app.helpers

import android.os.Build
import android.view.View
import android.view.WindowInsets

object InsetsHelper {
    fun getStatusBarHeight(decorView: View, rootView: View): Int? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.rootWindowInsets?.getInsets(WindowInsets.Type.systemBars())?.top
        } else {
            rootView.rootWindowInsets?.systemWindowInsetTop
        }
    }
}
