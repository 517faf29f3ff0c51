/*
 * Base activity that styles the status bar and window layout flags before the framework's onCreate
 * runs, then calls the onSetupComplete hook. Subclasses steer the styling through edgeToEdge and
 * transparentStatusBar, and they can restyle it later with applyStatusBarStyle. Subclasses can
 * turn off the resume analytics call with isAnalyticsEnabled, and the disposable bag is disposed
 * in onDestroy.
 */
package app.statusbar

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.designsystem.ColorRes
import disposables.DisposableBag
import helpers.FavoriteLocationViewModel
import views.setApplyInsetsListener

abstract class StatusBarActivity : AppCompatActivity() {

    companion object {

        /**
         * Sets the view's padding to zero on all four sides and returns the insets as they were
         * received.
         */
        private fun consumeInsets(view: View, insets: WindowInsetsCompat, initialPadding: Rect): WindowInsetsCompat {
            view.setPadding(
                0,
                0,
                0,
                0
            )
            return insets
        }
    }

    open val transparentStatusBar: Boolean = false
    open val edgeToEdge: Boolean = true
    private val disposables = DisposableBag()

    open fun applyStatusBarStyle(isTransparentStatusBar: Boolean, isWhiteStatusBar: Boolean) {
        // Both branches clear FLAG_TRANSLUCENT_STATUS and add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
        // which is the window state in which Android applies statusBarColor.
        window.run {
            val insetsController = WindowInsetsControllerCompat(window, decorView)

            if (isWhiteStatusBar) { // for WhiteStatusBar
                insetsController.d(false)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(this@StatusBarActivity, ColorRes.whiteStatusBar)
            } else { // for DarkStatusBar
                insetsController.d(true)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = getColor(ColorRes.defaultStatusBar)
            }
        }
    }

    fun initEmptyInsets(rootView: View) {
        rootView.setApplyInsetsListener { v, insets, paddings ->
            consumeInsets(v, insets, paddings)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments cross over: edgeToEdge selects the transparent colour and
        // transparentStatusBar selects white icons. With the defaults (true, false), the bar is
        // transparent with dark icons and applyStatusBarStyle is skipped. With edgeToEdge false,
        // the bar is set white first and then recoloured by applyStatusBarStyle.
        configureStatusBar(edgeToEdge, transparentStatusBar)

        if (!edgeToEdge) {
            applyStatusBarStyle(transparentStatusBar, !transparentStatusBar)
        }
        super.onCreate(savedInstanceState)

        onSetupComplete()
    }

    open fun onSetupComplete() {
    }

    override fun onResume() {
        super.onResume()
        // A subclass returns false from isAnalyticsEnabled to skip this notification on resume.
        if(isAnalyticsEnabled()) {
            FavoriteLocationViewModel.onActivityResumed(this)
        }
    }

    open fun isAnalyticsEnabled() = true

    private fun configureStatusBar(isTransparentStatusBar: Boolean, isWhiteStatusText: Boolean) {
        window.run {
            if (isTransparentStatusBar) {
                statusBarColor = Color.TRANSPARENT
            } else {
                statusBarColor = Color.WHITE
            }
            applyStatusIconStyle(isWhiteStatusText)
        }

        window.run {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        }
    }

    private fun applyStatusIconStyle(isWhite: Boolean) {
        window.decorView.apply {
            // Clearing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives light icons and setting it gives dark
            // ones. Both branches add LAYOUT_STABLE and LAYOUT_FULLSCREEN, so content is laid out
            // behind the status bar.
            systemUiVisibility = if (isWhite) {
                systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    private fun setWindowFlag(window: Window, bits: Int, on: Boolean) {
        // Changes to the attributes object take effect only when it is assigned back to
        // window.attributes. For example, with on set to false, only the given bits are removed
        // and all other flags stay as they were.
        val winParams: WindowManager.LayoutParams = window.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        window.attributes = winParams
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
