/*
 * Converts between yyyy-MM-dd'T'HH:mm strings and the date-time field's selected value, parsing
 * and formatting with the same UTC formatter so no device time-zone offset is added in either
 * direction.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewutils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataDateTimeFieldView

object DateTimeFieldBinder {

    @SuppressLint("ConstantLocale")
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    fun applyDateTime(view: CBRApplicantDataDateTimeFieldView, aValue: String?) {
        val date = aValue?.let {
            try {
                dateTimeFormat.parse(it)
            } catch (e: Exception) {
                // A malformed string, like a null one, leaves the field with no selection.
                null
            }
        }
        view.selectedDate = date
    }

    fun readDateTime(view: CBRApplicantDataDateTimeFieldView): String? =
        view.selectedDate?.let { dateTimeFormat.format(it) }
}
