/*
 * Shows a centred heading in place of an applicant data field. The init block builds one title
 * text view with extra top padding and adds it filling the width. label and onLinkClicked both
 * work on that title view, and IconResolver.preload runs on every construction.
 */
package ru.fendatia.cbr.core.widget.applicantData

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.widget.CBRH1TextView
import ru.fendatia.cbr.internal.core.presentation.helper.IconResolver
import ru.fendatia.cbr.internal.core.setLinkClickListener

@SuppressLint("ViewConstructor")
internal class CBRApplicantDataTitleView(context: Context) : CBRApplicantDataBaseFieldView(context) {

    override var label: CharSequence?
        get() = titleView?.text
        set(value) {
            titleView?.text = value
        }

    /**
     * Stores the callback and also hands it to the title, so that links in its text call it.
     */
    override var onLinkClicked: ((String) -> Unit)? = null
        set(value) {
            titleView?.setLinkClickListener(value)
            field = value
        }

    private val titleView: CBRH1TextView

    init {
        // Clears any child views added by the base constructor, so the title is the only child.
        removeAllViews()

        titleView = CBRH1TextView(context).apply {
            val margin = context.resources.getDimensionPixelSize(R.dimen.cbr_margin_medium)
            setPadding(paddingLeft, margin, paddingRight, paddingBottom)
            gravity = Gravity.CENTER
        }

        titleView.layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        addView(titleView)
        onInitializationFinished()

        // Preload
        IconResolver.preload()
    }
}
