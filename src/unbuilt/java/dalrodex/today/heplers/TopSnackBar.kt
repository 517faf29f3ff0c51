/*
 * Shows custom snackbars pinned to the top in several styles, plus one attached to a given view,
 * and leaves creation and view helpers to TopSnackBarFunctions. The variants built from an
 * activity go through showSnackBar, which falls back to showFallback when no snackbar is created.
 * Otherwise it restyles the layout and calls populateSnackBar. createViewSnackBar repeats that
 * restyling inline for a root view and has no fallback. populateSnackBar inflates the custom
 * layout, fills the title, icon, body and close button, adds the view and shows the snackbar. The
 * public variants differ only in the color, icon and close action they pass on.
 */
package dalrodex.today.heplers

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep

import com.google.android.material.snackbar.Snackbar

import utils.DefaultCloseAction
import utils.TopSnackBarFunctions
import dalrodex.today.R

class TopSnackBar(
    val topSnackBarFunctions: TopSnackBarFunctions
) {

    @SuppressLint("RestrictedApi")
    private fun showSnackBar(
        title: String? = null,
        @ColorRes titleAndIconColor: Int = R.color.colorPrimary,
        @DrawableRes leftIcon: Int? = null,
        text: String,
        activity: Activity,
        paddingTop: Int,
        onClose: () -> Unit = {}
    ) {
        val snackBar: Snackbar =
            topSnackBarFunctions.createSnackBar(activity) ?: kotlin.run {
                topSnackBarFunctions.showFallback(activity, text)
                return
            }

        val viewGroup = snackBar.view as Snackbar.SnackbarLayout
        val params: FrameLayout.LayoutParams =
            snackBar.view.layoutParams as FrameLayout.LayoutParams

        topSnackBarFunctions.applyLayoutParams(params)

        snackBar.view.setBackgroundColor(Color.TRANSPARENT)
        val actionBarHeight = snackBar.view.context.resources
            .getDimension(R.dimen.sixt_action_bar_height)
            .toInt()

        // With paddingTop 0 the top padding is 0 and the bar height is ignored; otherwise, for
        // example, 10 plus a 48 px bar gives 58 px.
        viewGroup.setPadding(
            0,
            if (paddingTop == 0) 0 else paddingTop + actionBarHeight,
            0,
            0
        )
        viewGroup.layoutParams = params

        val layoutInflater: LayoutInflater = activity.layoutInflater
        populateSnackBar(
            snackBar, viewGroup, layoutInflater, title,
            titleAndIconColor, leftIcon, text, onClose
        )
    }

    /**
     * Expects a snackbar layout that is already styled; it inflates a new custom view each call
     * and adds it at index 0 before showing.
     */
    fun populateSnackBar(
        snackBar: Snackbar,
        @SuppressLint("RestrictedApi") snackBarLayout: Snackbar.SnackbarLayout,
        layoutInflater: LayoutInflater,
        title: String?,
        @ColorRes titleAndIconColor: Int,
        leftIcon: Int?,
        text: String,
        onClose: () -> Unit
    ) {
        topSnackBarFunctions.hideDefaultText(
            snackBarLayout.findViewById(
                R.id.snackbar_text
            )
        )
        val customSnackView: View = topSnackBarFunctions.inflateView(
            layoutInflater, R.layout.custom_top_snack_bar_layout
        )

        // With empty text the title view is left unset, because the title is shown in the body
        // below.
        if (text.isNotEmpty()) {
            topSnackBarFunctions.setTitle(
                title,
                titleAndIconColor,
                customSnackView.findViewById(R.id.snackBarTitle)
            )
        }
        val iconView: ImageView = customSnackView.findViewById(R.id.leftIcon)
        // An explicit icon is drawn unchanged; only the default icon is tinted with
        // titleAndIconColor.
        if (leftIcon != null) {
            iconView.setImageResource(leftIcon)
        } else {
            topSnackBarFunctions.tintIcon(iconView, titleAndIconColor)
        }

        // An empty text shows the title in the body instead.
        topSnackBarFunctions.setText(customSnackView.findViewById(R.id.snackBarText),
            if (text.isEmpty()) title ?: "" else text
        )
        topSnackBarFunctions.setupCloseButton(
            customSnackView.findViewById(R.id.closeButton),
            snackBar,
            onClose
        )
        // Adding the view before show means the snackbar appears already filled.
        snackBarLayout.addView(customSnackView, 0)
        snackBar.show()
    }

    @Keep
    fun createAttentionSnackBar(title: String?, text: String, activity: Activity, paddingTop: Int) {
        // Uses the warning color, no left icon and the default empty close action.
        showSnackBar(title, R.color.warningSnackBar, text = text, activity = activity, paddingTop = paddingTop)
    }

    @Keep
    fun createNeutralSnackBar(title: String?, text: String, activity: Activity, paddingTop: Int) {
        showSnackBar(title, R.color.neutralSnackBar, text = text, activity = activity, paddingTop = paddingTop)
    }

    fun createCustomSnackBar(
        title: String? = null,
        text: String,
        activity: Activity,
        paddingTop: Int,
        onClose: (() -> Unit)? = null
    ) {
        // A null onClose becomes a no-op, because showSnackBar takes a non-null action.
        showSnackBar(
            title = title,
            titleAndIconColor = R.color.white,
            text = text,
            activity = activity,
            paddingTop = paddingTop,
            onClose = onClose ?: {}
        )
    }

    fun createViewSnackBar(
        rootView: View,
        layoutInflater: LayoutInflater,
        text: String,
        paddingTop: Int
    ) {

        // DefaultCloseAction is passed as the close button action.
        val onClose = DefaultCloseAction

        // The result has a non-null type, so this path has no fallback to showFallback.
        val snackBar: Snackbar =
            topSnackBarFunctions.createSnackBarForView(rootView)

        val viewGroup = snackBar.view as Snackbar.SnackbarLayout
        val params: FrameLayout.LayoutParams =
            snackBar.view.layoutParams as FrameLayout.LayoutParams

        topSnackBarFunctions.applyLayoutParams(params)

        snackBar.view.setBackgroundColor(Color.TRANSPARENT)
        val actionBarHeight = snackBar.view.context.resources
            .getDimension(R.dimen.sixt_action_bar_height)
            .toInt()

        viewGroup.setPadding(
            0,
            if (paddingTop == 0) 0 else paddingTop + actionBarHeight,
            0,
            0
        )
        viewGroup.layoutParams = params

        // Title is null here, so an empty text gives an empty body and the default icon is tinted
        // white.
        populateSnackBar(snackBar, viewGroup, layoutInflater, null, R.color.white, null, text, onClose)

    }

    fun createIconSnackBar(
        title: String? = null,
        text: String,
        activity: Activity,
        paddingTop: Int,
        leftIcon: Int? = null,
        onClose: () -> Unit
    ) {
        // With a null leftIcon the default icon is tinted with colorOnBackground instead.
        showSnackBar(
            title = title, titleAndIconColor = R.color.colorOnBackground, leftIcon = leftIcon,
            text = text, activity = activity, paddingTop = paddingTop, onClose = onClose
        )
    }
}
