package ru.fendatia.cbr.core.widget.applicantData

import android.content.Context
import android.view.LayoutInflater
import ru.fendatia.cbr.R

/**
 * A form row with a label and a one-line input that shows a value picked elsewhere (a date, a
 * country), so the input itself takes no typing.
 */
abstract class CBRApplicantDataInputFieldView(context: Context) : CBRApplicantDataBaseFieldView(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.cbr_layout_applicant_data_field, this, true)
        inputLayout = findViewById(R.id.cbr_editor_layout)
        editText?.isFocusable = false
        onInitializationFinished()
    }

    protected var shownText: CharSequence?
        get() = editText?.text
        set(value) {
            editText?.setText(value)
        }
}
