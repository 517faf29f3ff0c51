/*
 * Shows snackbars with a custom inflated layout, positioned by the helper's gravity. The create
 * methods pick a title and icon color resource and go through showSnackBar, or build the snackbar
 * from a root view. Both paths reshape the snackbar with snackbarLayout before bindSnackBarContent
 * fills it and shows it. View creation, text and close handling are delegated to the injected
 * SnackbarHelper.
 */
package dalrodex.today.core.ui.legacy

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import com.google.android.material.snackbar.Snackbar
import com.vanniktech.emoji.EmojiTextView
import app.designsystem.ColorRes
import app.designsystem.DimenIds
import app.designsystem.SnackBarLayoutRes
import app.designsystem.SnackBarViewIds
import app.designsystem.SnackbarHelper
import di.DiScope
import app.res.ViewIds

@DiScope
class TopSnackBar(
    val topSnackBarFunctions: SnackbarHelper
) {
    /**
     * Uses iconAccent as the title and icon color, with no left icon and a no-op close action.
     */
    @Keep
    fun createAttentionSnackBar(
        title: String?,
        text: String,
        activity: Activity,
        paddingTop: Int
    ): Unit = showSnackBar(
        title, ColorRes.iconAccent, null, text, activity, paddingTop
    )

    @Keep
    fun createNeutralSnackBar(
        title: String?,
        text: String,
        activity: Activity,
        paddingTop: Int
    ): Unit = showSnackBar(
        title, ColorRes.iconSecondary, null, text, activity, paddingTop
    )

    /**
     * A null onClose becomes an empty lambda, because showSnackBar needs a non-null action.
     */
    fun createCriticalSnackBar(
        title: String? = null,
        text: String,
        activity: Activity,
        paddingTop: Int,
        onClose: (() -> Unit)? = null
    ): Unit = showSnackBar(
        title, ColorRes.iconCritical, null, text, activity, paddingTop, onClose ?: {}
    )

    /**
     * A given leftIcon is shown as-is instead of tinting the default icon with iconActive.
     */
    fun createIconSnackBar(
        title: String? = null,
        text: String,
        activity: Activity,
        paddingTop: Int,
        leftIcon: Int? = null,
        onClose: () -> Unit = {}
    ): Unit = showSnackBar(
        title, ColorRes.iconActive, leftIcon, text, activity, paddingTop, onClose
    )

    @SuppressLint("RestrictedApi")
    fun createSnackBarOnRoot(
        rootView: View,
        layoutInflater: LayoutInflater,
        text: String,
        paddingTop: Int
    ) {
        // There is no dialog fallback here, and no title is passed, so only the text appears.
        val snackbar = topSnackBarFunctions.createSnackbar(rootView)
        val snackBarLayout = snackbarLayout(snackbar, paddingTop)
        bindSnackBarContent(
            snackbar,
            snackBarLayout,
            layoutInflater,
            null,
            ColorRes.iconCritical,
            null,
            text
        ) {}
    }

    @SuppressLint("RestrictedApi")
    private fun showSnackBar(
        title: String? = null,
        titleAndIconColor: Int = ColorRes.textPrimary,
        leftIcon: Int? = null,
        text: String,
        activity: Activity,
        paddingTop: Int,
        onClose: () -> Unit = {}
    ) {
        // showSnackbar may return null. In that case only the text is shown in a dialog, and the
        // title, icon and onClose are dropped.
        val snackbar = topSnackBarFunctions.showSnackbar(activity)
        if (snackbar == null) {
            topSnackBarFunctions.showDialog(activity, text)
            return
        }
        val mySbarLayout = snackbarLayout(snackbar, paddingTop)
        bindSnackBarContent(
            snackbar,
            mySbarLayout,
            activity.layoutInflater,
            title,
            titleAndIconColor,
            leftIcon,
            text,
            onClose
        )
    }

    fun bindSnackBarContent(
        snackBar: Snackbar,
        @SuppressLint("RestrictedApi") snackBarLayout: Snackbar.SnackbarLayout,
        layoutInflater: LayoutInflater,
        title: String?,
        titleAndIconColor: Int,
        leftIcon: Int?,
        text: String,
        onClose: () -> Unit
    ) {
        // Every !! here throws if its view is missing from the stock or inflated layout. The stock
        // text view is hidden so that only the inflated content shows.
        val textView = snackBarLayout.findViewById<TextView>(ViewIds.snackbarText)!!
        topSnackBarFunctions.hideText(textView)
        val innerSnackbarLayout = topSnackBarFunctions
            .inflateLayout(layoutInflater, SnackBarLayoutRes.topSnackBar)
        val titleTextView = innerSnackbarLayout
            .findViewById<TextView>(SnackBarViewIds.title)!!
        val icon = innerSnackbarLayout.findViewById<ImageView>(SnackBarViewIds.icon)!!
        val descriptionText = innerSnackbarLayout.findViewById<EmojiTextView>(SnackBarViewIds.text)!!
        val closeButton = innerSnackbarLayout.findViewById<ImageButton>(SnackBarViewIds.closeButton)!!
        // With empty text, no title is set and the title moves into the description. So title
        // "Error" with text "" shows "Error" as the description, and a null title gives an empty
        // one.
        if (text.isNotEmpty()) {
            topSnackBarFunctions.setTitle(title, titleAndIconColor, titleTextView)
        }
        // When leftIcon is given, titleAndIconColor is not applied to the icon.
        if (leftIcon != null) {
            icon.setImageResource(leftIcon)
        } else {
            topSnackBarFunctions.setIconTint(icon, titleAndIconColor)
        }
        topSnackBarFunctions.setDescription(descriptionText, text.ifEmpty { title ?: "" })
        topSnackBarFunctions.bindCloseButton(closeButton, snackBar, onClose)
        // Index 0 places the custom layout before the existing children. Each call adds another
        // view, so binding the same snackbar twice stacks two layouts.
        snackBarLayout.run { addView(innerSnackbarLayout, 0) }
        snackBar.show()
    }

    // Makes the snackbar background transparent and offsets its content by the given top padding
    @SuppressLint("RestrictedApi")
    private fun snackbarLayout(
        snackbar: Snackbar,
        paddingTop: Int
    ): Snackbar.SnackbarLayout = (snackbar.view as Snackbar.SnackbarLayout).also { layout ->
        val params = snackbar.view.layoutParams
        (params as FrameLayout.LayoutParams).also {
            topSnackBarFunctions.applyGravity(it)
            snackbar.view.setBackgroundColor(Color.TRANSPARENT)
            val context = snackbar.view.context
            val topInsetValue = context.resources.getDimension(DimenIds.snackbarTopOffset).toInt()
            // A paddingTop of 0 removes the whole top offset, including snackbarTopOffset.
            // Otherwise the two are added, so an offset of 16 px with paddingTop 24 gives 40 px;
            // toInt truncates the float dimension.
            layout.setPadding(0, if (paddingTop == 0) 0 else topInsetValue + paddingTop, 0, 0)
            // Reassigning the modified params applies the gravity change to the view.
            layout.layoutParams = it
        }
    }
}
