/*
 * Shows a form's subtitle with cbr_margin_small above and below. It works like the description
 * row: label reads and writes the subtitle view's text, and with no input the base's error, hint
 * and text callbacks do nothing.
 */
package ru.fendatia.cbr.core.widget.applicantData

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.widget.CBRSubtitle2TextView

/** A form row that shows a subtitle: the text under a form's title. */
@SuppressLint("ViewConstructor")
internal class CBRApplicantDataSubtitleView(context: Context) : CBRApplicantDataBaseFieldView(context) {

    private val subtitleView = CBRSubtitle2TextView(context).apply {
        val margin = context.resources.getDimensionPixelSize(R.dimen.cbr_margin_small)
        // Only the vertical padding changes; the view's own left and right padding stays.
        setPadding(paddingLeft, margin, paddingRight, margin)
    }

    override var label: CharSequence?
        get() = subtitleView.text
        set(value) {
            subtitleView.text = value
        }

    init {
        subtitleView.layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        addView(subtitleView)
        // Runs after addView so the row is complete; with inputLayout null, no text watcher is
        // attached.
        onInitializationFinished()
    }
}
