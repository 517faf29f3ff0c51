/*
 * Contract for a component that shows its fragment in a given container, receives permission
 * results and a settings string, and answers back presses with a Boolean.
 */
package router

import android.content.Context

import androidx.fragment.app.FragmentManager

interface FragmentRouter {
    fun showFragment(
        context: Context,
        fragmentManager: FragmentManager,
        containerId: Int,
        callback: Badge,
    )

    fun permissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

    fun applySettings(settings: String)

    fun onBackPressed(): Boolean
}
