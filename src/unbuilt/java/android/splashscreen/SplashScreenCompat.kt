/*
 * Reads splash-screen attributes from an activity's theme and switches the activity to the theme
 * named by postSplashScreenTheme. create builds the helper and applies the theme at once, through
 * an implementation chosen by API level. Below API 31, BaseImpl records the icon, branding and
 * animation attributes before switching. Api31Impl only switches the theme and, below API 33,
 * watches the decor view for the system SplashScreenView to record whether its insets are ready.
 */
package android.splashscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources

@SuppressLint("CustomSplashScreen")
class SplashScreenCompat private constructor(activity: Activity) {
    /**
     * Chosen once at construction; Build.VERSION_CODES.S is API 31.
     */
    private val impl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Api31Impl(activity) else BaseImpl(activity)

    private fun applyTheme() {
        impl.applyTheme()
    }

    private open class BaseImpl(val activity: Activity) {
        /**
         * Stays 0 unless postSplashScreenTheme resolves to a real resource id.
         */
        private var themeResId = 0
        private var iconResId: Int? = null
        private var brandingResId: Int? = null
        private var iconDrawable: Drawable? = null
        private var isIconAnimated: Boolean = false
        private var iconBehavior: KeepOnScreenCondition = object : KeepOnScreenCondition {}
        open fun applyTheme() {
            // One TypedValue is reused for every lookup, so each branch reads it right after its
            // own resolveAttribute call.
            val a = TypedValue()
            val t = activity.theme

            // Extract Splash icon attr
            if (t.resolveAttribute(R.attr.windowSplashScreenIcon, a, true)) {
                iconResId = a.resourceId
                // Branding is taken from the data field of the same icon lookup, not from a
                // separate attribute.
                brandingResId = a.data
            }

            // Extract Splash animated icon drawable
            if (t.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, a, true)) {
                iconDrawable = AppCompatResources.getDrawable(activity, a.resourceId)
            }

            // Extract whether the Splash icon is animated
            if (t.resolveAttribute(R.attr.windowSplashScreenIconAnimated, a, true)) {
                // True only when the resolved id equals SplashScreenValues.ANIMATED_RESOURCE_ID; a
                // present attribute with any other id gives false.
                isIconAnimated = a.resourceId == SplashScreenValues.ANIMATED_RESOURCE_ID
            }

            // Runs after the attribute reads above, so they all see the launch theme before it is
            // replaced.
            applyWindowTheme(t, a)
        }

        protected fun applyWindowTheme(currentTheme: Resources.Theme, typedValue: TypedValue) {
            // With resolveRefs set to true, references are followed, so resourceId holds the final
            // theme id.
            if (currentTheme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
                themeResId = typedValue.resourceId
                // An id of 0 leaves the current theme in place.
                if (themeResId != 0) {
                    activity.setTheme(themeResId)
                }
            }
        }
    }

    private class Api31Impl constructor(activity: Activity) : BaseImpl(activity) {
        /**
         * Starts true and changes only when a SplashScreenView is added while the listener below
         * API 33 is installed.
         */
        private var keepOnScreen = true

        private val hierarchyListener = object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                // The listener clears itself on the first SplashScreenView, so later child
                // additions are ignored.
                if (child is SplashScreenView) {
                    // Record the inset state of the splash view, then stop listening for new children.
                    keepOnScreen = isSplashViewReady(child)
                    (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
                }
            }

            override fun onChildViewRemoved(parent: View, child: View) {
                // Do nothing
            }
        }

        override fun applyTheme() {
            applyWindowTheme(activity.theme, TypedValue())

            // From API 33 no listener is set, so keepOnScreen stays true.
            if (Build.VERSION.SDK_INT < 33) {
                // Below API 33, watch the decor view for the system splash screen view being added.
                (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
            }
        }

        @RequiresApi(Build.VERSION_CODES.S)
        fun isSplashViewReady(child: SplashScreenView): Boolean {
            // The root view's insets are computed against an empty WindowInsets; a result that
            // differs from it means system insets have been applied.
            val emptyInsets = WindowInsets.Builder().build()
            // Starts as the widest possible rect, and computeSystemWindowInsets overwrites it with
            // the view's local insets.
            val availableInsets = Rect(
                Int.MIN_VALUE,
                Int.MIN_VALUE,
                Int.MAX_VALUE,
                Int.MAX_VALUE,
            )
            // Ready if either the returned insets differ from the empty ones or the written rect
            // is not empty.
            return (emptyInsets != child.rootView.computeSystemWindowInsets(emptyInsets, availableInsets)) ||
                !availableInsets.isEmpty
        }
    }

    companion object {
        /**
         * Creates the splash screen helper for the given Activity and applies its theme.
         *
         * @return a SplashScreenCompat instance.
         */
        fun create(activity: Activity): SplashScreenCompat {
            // The constructor is private and create applies the theme before returning, so every
            // instance has already run applyTheme.
            SplashScreenCompat(activity).run {
                applyTheme()
                return this
            }
        }
    }

    /**
     * Marker interface with no members; BaseImpl's iconBehavior holds an empty anonymous instance
     * of it.
     */
    interface KeepOnScreenCondition
}
