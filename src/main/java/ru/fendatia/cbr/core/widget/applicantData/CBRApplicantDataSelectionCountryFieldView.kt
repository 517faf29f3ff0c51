package ru.fendatia.cbr.core.widget.applicantData

import android.annotation.SuppressLint
import android.content.Context

/** A form row for a country: it shows the picked country's name. */
@SuppressLint("ViewConstructor")
class CBRApplicantDataSelectionCountryFieldView(context: Context) : CBRApplicantDataInputFieldView(context) {

    var value: String
        get() = shownText?.toString().orEmpty()
        set(value) {
            shownText = value
        }
}
