package app.designsystem

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.vanniktech.emoji.EmojiTextView
import dalrodex.today.R

class SnackbarHelper {
    @SuppressLint("WrongConstant")
    private val timeoutMillis = 8000

    /**
     * Returns null when no content view can be found; any duration other than LENGTH_INDEFINITE is
     * replaced by the 8000 ms timeout.
     */
    fun showSnackbar(activity: Activity, durationTime: Int = Snackbar.LENGTH_LONG): Snackbar? {
        return findContentView(activity)?.let { contentView ->
            Snackbar.make(contentView, "", durationTime).also {
                it.animationMode = Snackbar.ANIMATION_MODE_FADE
                // Indefinite snackbars keep their duration so they stay until dismissed.
                if (durationTime != Snackbar.LENGTH_INDEFINITE) it.duration = timeoutMillis
            }
        }
    }

    /**
     * Unlike showSnackbar, always uses the 8000 ms timeout on the given root view.
     */
    fun createSnackbar(rootView: View): Snackbar {
        return Snackbar.make(rootView, "", Snackbar.LENGTH_LONG).also {
            it.animationMode = Snackbar.ANIMATION_MODE_FADE
            it.duration = timeoutMillis
        }
    }

    fun inflateLayout(layoutInflater: LayoutInflater, layoutId: Int): View {
        return layoutInflater.inflate(layoutId, null)
    }

    // First child of the content frame, or the window's root view when there is no content frame
    private fun findContentView(activity: Activity): View? {
        // Any exception while looking up views yields null instead of propagating.
        return runCatching {
            val content = activity.findViewById<ViewGroup?>(android.R.id.content)
            if (content != null) content.getChildAt(0) else activity.window.decorView.rootView
        }.getOrNull()
    }

    /**
     * Zeroing lines and heights, not just hiding it, keeps the default text from taking space in
     * the snackbar layout.
     */
    fun hideText(snackBarText: TextView) {
        snackBarText.apply {
            maxLines = 0
            maxHeight = 0
            minHeight = 0
            this.visibility = View.INVISIBLE
        }
    }

    /**
     * onClose runs before the snackbar is dismissed.
     */
    fun bindCloseButton(closeButton: ImageButton, snackBar: Snackbar, onClose: () -> Unit) {
        closeButton.setOnClickListener {
            onClose()
            snackBar.dismiss()
        }
    }

    fun setDescription(
        descriptionTextView: EmojiTextView,
        description: String
    ): EmojiTextView {
        return descriptionTextView.apply {
            text = description
            setTextColor(ContextCompat.getColor(context, ValuePair.snackbarDescription))
        }
    }

    fun setIconTint(leftIcon: ImageView, titleAndIconColor: Int) {
        leftIcon.apply {
            imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(leftIcon.context, titleAndIconColor))
        }
    }
    /**
     * Returns the configured TextView when a title is given, otherwise Unit after hiding the view
     * with GONE.
     */
    fun setTitle2(
        title: String?,
        titleColor: Int,
        textView: TextView
    ): Any {
        return if (title != null) {
            textView.apply {
                this.text = title
                setTextColor(ContextCompat.getColor(textView.context, titleColor))
                visibility = View.VISIBLE
            }
        } else {
            textView.visibility = View.GONE
            Unit
        }
    }

    /**
     * Only FrameLayout and CoordinatorLayout params get TOP gravity; other types are returned
     * unchanged.
     */
    fun applyGravity(layoutParams: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return layoutParams.apply {
            if (this is FrameLayout.LayoutParams) {
                gravity = Gravity.TOP
            } else if (this is CoordinatorLayout.LayoutParams) {
                gravity = Gravity.TOP
            }
        }
    }

    fun showDialog(context: Context, description: String) {
        val dialog = AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.important_notifications))
            .setMessage(description)
            .setPositiveButton(context.getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()

        // The positive button exists only once the dialog is shown, so its colour is set in the
        // show listener.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
                setTextColor(
                    ContextCompat.getColor(
                        context, ValuePair.dialogPositiveButton
                    )
                )
            }
        }
        dialog.show()
    }
}
