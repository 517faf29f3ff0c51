/*
 * Puts a check box into the base row in place of a label view, so the row's label, checked state
 * and change listener all pass straight to that box. No inputLayout is ever set, so the inherited
 * hint, example, error and text callbacks have no effect on this row.
 */
package ru.fendatia.cbr.core.widget.applicantData

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout

/** A yes/no form row: a check box with the field's label. */
@SuppressLint("ViewConstructor")
class CBRApplicantDataBoolFieldView(context: Context) : CBRApplicantDataBaseFieldView(context) {

    private val checkBox = AppCompatCheckBox(context)

    /**
     * The base label reads the cbr_label view, which this row never has, so the text goes on the
     * check box instead.
     */
    override var label: CharSequence?
        get() = checkBox.text
        set(value) {
            checkBox.text = value
        }

    var isChecked: Boolean
        get() = checkBox.isChecked
        set(value) {
            checkBox.isChecked = value
        }

    fun setOnCheckedChanged(listener: (Boolean) -> Unit) {
        // Replaces any earlier listener, and fires on each change of the checked state, including
        // one made through isChecked.
        checkBox.setOnCheckedChangeListener { _, checked -> listener(checked) }
    }

    init {
        checkBox.layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        addView(checkBox)
        // Runs after addView; with inputLayout null, no text watcher is attached here.
        onInitializationFinished()
    }
}
