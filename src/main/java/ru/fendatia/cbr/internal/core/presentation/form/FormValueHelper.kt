package ru.fendatia.cbr.internal.core.presentation.form

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataBaseFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataBoolFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataCalendarFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataDateTimeFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataMutilselectFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataSelectionCountryFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataOptionsFieldView
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem
import ru.fendatia.cbr.internal.core.presentation.form.viewutils.DateFieldBinder
import ru.fendatia.cbr.internal.core.presentation.form.viewutils.DateTimeFieldBinder

/** Reads a form row's value from its view, in the form that the server takes. */
internal object FormValueHelper {

    /** Dates as "yyyy-MM-dd", date-times as "yyyy-MM-dd'T'HH:mm", choices as "true"/"false", options by id. */
    fun readValue(view: CBRApplicantDataBaseFieldView, item: FormItem): String? = when (view) {
        is CBRApplicantDataCalendarFieldView -> DateFieldBinder.readDate(view)
        is CBRApplicantDataDateTimeFieldView -> DateTimeFieldBinder.readDateTime(view)
        is CBRApplicantDataBoolFieldView -> view.isChecked.toString()
        is CBRApplicantDataOptionsFieldView -> view.selectedItem?.id
        is CBRApplicantDataSelectionCountryFieldView -> view.country?.code
        else -> view.editText?.text?.toString()
    }

    fun currentValue(view: CBRApplicantDataBaseFieldView, item: FormItem): String? = readValue(view, item)

    /** A required row needs a value; any row's value must be one that it can hold. */
    fun hasValidValue(view: CBRApplicantDataBaseFieldView, item: FormItem): Boolean {
        val value = readValue(view, item)
        if (value.isNullOrBlank()) return item.field.isRequired != true
        return view !is CBRApplicantDataOptionsFieldView || view.items.any { it.id == value }
    }

    /** The ids of the options picked in a multiple-choice row. */
    fun selectedValues(view: CBRApplicantDataMutilselectFieldView, item: FormItem): List<String> =
        view.selectedItems.map { it.id }
}
