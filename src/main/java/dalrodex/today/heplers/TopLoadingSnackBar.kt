/*
 * Shows an indefinite top snackbar that holds a loader layout with a title, a text and a close
 * button, and leaves most view work to the injected helper. createLoaderWithTexts gets a snackbar
 * from the helper, or shows a dialog when it gets none. It then restyles the snackbar's root
 * layout with a transparent background, gravity from the helper and top padding, inflates the
 * loader layout and passes everything to create. create fills the custom view, adds it to the
 * snackbar layout and shows the snackbar, so it expects a layout that is already prepared.
 */
package dalrodex.today.heplers

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.Keep

import com.google.android.material.snackbar.Snackbar
import com.vanniktech.emoji.EmojiTextView

import app.designsystem.SnackbarHelper as TopSnackBarFunctions
import dalrodex.today.R

@Keep
class TopLoadingSnackBar(
    val topSnackBarFunctions: TopSnackBarFunctions
) {

    @SuppressLint("RestrictedApi")
    @Keep
    inline fun <reified T : ViewGroup.LayoutParams> createLoaderWithTexts(
        title: String? = null,
        @ColorRes titleAndIconColor: Int = R.color.colorPrimary,
        text: String,
        activity: Activity,
        paddingTop: Int,
        noinline onClose: () -> Unit
    ) {
        // A null result means no snackbar is available: the text goes to a dialog and the method
        // returns before any view is touched.
        val snackBar = topSnackBarFunctions.showSnackbar(
            activity = activity,
            durationTime = Snackbar.LENGTH_INDEFINITE
        ) ?: kotlin.run {
            topSnackBarFunctions.showDialog(activity, text)
            return
        }
        val viewGroup = snackBar.view as Snackbar.SnackbarLayout
        val params: T = snackBar.view.layoutParams as T

        topSnackBarFunctions.applyGravity(params)

        snackBar.view.setBackgroundColor(Color.TRANSPARENT)
        val actionBarHeight = snackBar.view.context.resources
            .getDimension(R.dimen.abc_action_bar_default_height_material)
            .toInt()

        // A paddingTop of 0 gives no padding at all, so the bar height is dropped too; otherwise,
        // for example, 24 plus a 56 px action bar gives 80 px.
        viewGroup.setPadding(
            0,
            if (paddingTop == 0) 0 else paddingTop + actionBarHeight,
            0,
            0
        )
        // Assigning the params back requests a new layout, so the helper's gravity changes take
        // effect.
        viewGroup.layoutParams = params as ViewGroup.LayoutParams?

        val snackBarView: View = topSnackBarFunctions.inflateLayout(
            activity.layoutInflater, R.layout.loader_snack_bar_layout
        )
        create(snackBar, viewGroup, snackBarView, title, titleAndIconColor, text, onClose)
    }


    fun create(
        snackBar: Snackbar,
        @SuppressLint("RestrictedApi") snackBarLayout: Snackbar.SnackbarLayout,
        customSnackView: View,
        title: String? = null,
        @ColorRes titleAndIconColor: Int = R.color.colorPrimary,
        text: String,
        onClose: () -> Unit
    ) {
        // The stock snackbar text is hidden; the !! calls here and below throw
        // NullPointerException if a layout lacks the expected id.
        topSnackBarFunctions.hideText(
            snackBarLayout.findViewById<TextView>(
                R.id.snackbar_text
            )!!
        )

        topSnackBarFunctions.setTitle(
            title,
            titleAndIconColor,
            customSnackView.findViewById<TextView>(R.id.snackBarTitle)!!
        )
        topSnackBarFunctions.setDescription(customSnackView.findViewById<EmojiTextView>(R.id.snackBarText)!!, text)
        topSnackBarFunctions.bindCloseButton(
            customSnackView.findViewById<ImageButton>(R.id.closeButton)!!,
            snackBar,
            onClose
        )
        // Index 0 places the custom view first among the snackbar layout's children, and show runs
        // only after the view is filled.
        snackBarLayout.addView(customSnackView, 0)
        snackBar.show()
    }
}
