/*
 * Shows a field's description as body text in place of the base row's label view, padded above and
 * below by the small margin. Like the other rows without input, it sets no inputLayout, so the
 * base's error, hint and text callbacks do nothing.
 */
package ru.fendatia.cbr.core.widget.applicantData

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.widget.CBRBodyTextView

/** A form row that shows a field's description: the longer text under a section's title. */
@SuppressLint("ViewConstructor")
internal class CBRApplicantDataDescriptionView(context: Context) : CBRApplicantDataBaseFieldView(context) {

    private val descriptionView = CBRBodyTextView(context).apply {
        val margin = context.resources.getDimensionPixelSize(R.dimen.cbr_margin_small)
        // Keeps the view's own left and right padding and sets only top and bottom to
        // cbr_margin_small, in pixels.
        setPadding(paddingLeft, margin, paddingRight, margin)
    }

    /**
     * This row has no cbr_label view, so label writes to the description view instead.
     */
    override var label: CharSequence?
        get() = descriptionView.text
        set(value) {
            descriptionView.text = value
        }

    init {
        descriptionView.layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        addView(descriptionView)
        onInitializationFinished()
    }
}
