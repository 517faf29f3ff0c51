package ru.fendatia.cbr.core.widget.applicantData

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.material.datepicker.CalendarConstraints
import java.text.DateFormat
import java.util.Date

/** A form row for a date. The row shows it in the user's locale. */
@SuppressLint("ViewConstructor")
class CBRApplicantDataCalendarFieldView(context: Context) : CBRApplicantDataInputFieldView(context) {

    var selectedDate: Date? = null
        set(value) {
            field = value
            shownText = value?.let(DateFormat.getDateInstance()::format)
        }

    /** The dates that the picker offers. */
    var constraints: CalendarConstraints? = null
        private set

    fun setConstraints(constraints: CalendarConstraints) {
        this.constraints = constraints
    }
}
