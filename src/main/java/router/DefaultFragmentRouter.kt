/*
 * No-op FragmentRouter: requests to show a fragment, permission results and settings are all
 * ignored, and onBackPressed always returns false.
 */
package router

import android.content.Context

import androidx.fragment.app.FragmentManager

class DefaultFragmentRouter: FragmentRouter {
    override fun showFragment(
        context: Context,
        fragmentManager: FragmentManager,
        containerId: Int,
        callback: Badge
    ) = Unit

    override fun permissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) = Unit

    override fun applySettings(settings: String) = Unit

    override fun onBackPressed(): Boolean = false
}
