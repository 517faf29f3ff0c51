/*
 * Converts between yyyy-MM-dd strings and the calendar field's selected date, using one UTC
 * formatter in both directions so a date read back matches the date applied.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewutils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataCalendarFieldView

object DateFieldBinder {

    @SuppressLint("ConstantLocale")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    fun applyDate(view: CBRApplicantDataCalendarFieldView, aValue: String?) {
        val date = aValue?.let {
            try {
                dateFormat.parse(it)
            } catch (e: Exception) {
                // Unparseable text, like a null value, clears the selection rather than throwing.
                null
            }
        }
        view.selectedDate = date
    }

    fun readDate(view: CBRApplicantDataCalendarFieldView): String? =
        view.selectedDate?.let { dateFormat.format(it) }
}
