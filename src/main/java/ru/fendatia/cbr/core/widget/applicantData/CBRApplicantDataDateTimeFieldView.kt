package ru.fendatia.cbr.core.widget.applicantData

import android.annotation.SuppressLint
import android.content.Context
import java.text.DateFormat
import java.util.Date

/** A form row for a date and time. The row shows it in the user's locale. */
@SuppressLint("ViewConstructor")
class CBRApplicantDataDateTimeFieldView(context: Context) : CBRApplicantDataInputFieldView(context) {

    var selectedDate: Date? = null
        set(value) {
            field = value
            shownText = value?.let(DateFormat.getDateTimeInstance()::format)
        }
}
