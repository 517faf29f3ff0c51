/*
 * A row holding only a body text view for a section's description, set through description rather
 * than label. With no cbr_label view and no inputLayout, the inherited label reads null and
 * ignores writes, and the input setters do nothing.
 */
package ru.fendatia.cbr.core.widget.applicantData

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import ru.fendatia.cbr.core.widget.CBRBodyTextView

/** The start of a form section: its description text. */
@SuppressLint("ViewConstructor")
class CBRApplicantDataSectionView(context: Context) : CBRApplicantDataBaseFieldView(context) {

    /**
     * Unlike the description and subtitle rows, this view gets no extra padding.
     */
    private val descriptionView = CBRBodyTextView(context)

    var description: CharSequence?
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
