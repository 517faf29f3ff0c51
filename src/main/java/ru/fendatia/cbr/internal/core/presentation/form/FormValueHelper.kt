/*
 * Moves values between the applicant-data form's field views and the plain strings the server
 * takes. readValue reads a view by its concrete type, bindValue writes a stored value back through
 * the binder for that view and row kind, and hasValidValue judges what readValue returns, so all
 * three share one format per view. Each when takes its first matching branch, so a case listed
 * earlier wins over any later one that could also match. A view that no branch matches is treated
 * as a text field through its editText.
 */
package ru.fendatia.cbr.internal.core.presentation.form

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataBaseFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataBoolFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataCalendarFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataDateTimeFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataMutilselectFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataSelectionCountryFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataOptionsFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataFileFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataPhoneFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataRadioGroupView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataSelectionFieldView
import ru.fendatia.cbr.internal.core.presentation.form.viewutils.CountryFieldBinder
import ru.fendatia.cbr.internal.core.presentation.form.viewutils.FileFieldBinder
import ru.fendatia.cbr.internal.core.presentation.form.viewutils.FileListFieldBinder
import ru.fendatia.cbr.internal.core.presentation.form.viewutils.MultiselectFieldBinder
import ru.fendatia.cbr.internal.core.presentation.form.viewutils.PhoneFieldBinder
import ru.fendatia.cbr.internal.core.presentation.form.viewutils.RadioGroupFieldBinder
import ru.fendatia.cbr.internal.core.presentation.form.viewutils.SelectionFieldBinder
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
        is CBRApplicantDataPhoneFieldView -> view.purePhoneNumber
        else -> view.editText?.text?.toString()
    }

    /** Shows the row's stored value (from [valueProvider]) in its view, through the row kind's binder. */
    fun bindValue(view: CBRApplicantDataBaseFieldView, item: FormItem, valueProvider: FormValueProvider) {
        // The single stored value is read once, up front. The multiple-choice and file-list
        // branches ask getValues for a list instead, and the phone branch is given the provider
        // itself.
        val value = valueProvider.getValue(item)
        // This when has no subject, so a branch can test the view and the row kind together. When
        // the kind doesn't match, the view falls on to later branches and finally to the editText
        // fallback, which calls setText only when the shown text differs and treats null as empty.
        when {
            view is CBRApplicantDataCalendarFieldView -> DateFieldBinder.applyDate(view, value)
            view is CBRApplicantDataDateTimeFieldView -> DateTimeFieldBinder.applyDateTime(view, value)
            // Only the exact string "true" checks the box; null, "false" or "True" all leave it
            // unchecked.
            view is CBRApplicantDataBoolFieldView -> view.isChecked = value == "true"
            view is CBRApplicantDataSelectionCountryFieldView && item is FormItem.CountryFormItem ->
                CountryFieldBinder.applyCountryValue(view, item, value)
            view is CBRApplicantDataRadioGroupView -> RadioGroupFieldBinder.selectRadioItem(view, value)
            view is CBRApplicantDataSelectionFieldView -> SelectionFieldBinder.selectItem(view, value)
            view is CBRApplicantDataMutilselectFieldView && item is FormItem.MultiselectFormItem ->
                MultiselectFieldBinder.applySelectedItems(view, item, valueProvider.getValues(item))
            // One file view type serves both single files and file lists; the row kind picks the
            // binder.
            view is CBRApplicantDataFileFieldView && item is FormItem.FileFormItem ->
                FileFieldBinder.applySingleFile(view, item, value)
            view is CBRApplicantDataFileFieldView && item is FormItem.FileListFormItem ->
                FileListFieldBinder.applyFileList(view, item, valueProvider.getValues(item))
            // The phone binder is given the provider rather than the value read above.
            view is CBRApplicantDataPhoneFieldView && item is FormItem.InputItem ->
                PhoneFieldBinder.applyPhoneValue(view, item, valueProvider)
            else -> if (view.editText?.text?.toString() != value.orEmpty()) view.editText?.setText(value)
        }
    }

    /**
     * Reads the same way as readValue, so a current value and a saved one share one format.
     */
    fun currentValue(view: CBRApplicantDataBaseFieldView, item: FormItem): String? = readValue(view, item)

    /** A required row needs a value; any row's value must be one that it can hold. */
    fun hasValidValue(view: CBRApplicantDataBaseFieldView, item: FormItem): Boolean {
        val value = readValue(view, item)
        // A blank or missing value passes only when the row isn't required, and isRequired null
        // counts as optional: null with "" gives true, while true with "  " gives false.
        if (value.isNullOrBlank()) return item.field.isRequired != true
        // A non-blank value must match one of an options view's item ids: ids ["a", "b"] with
        // value "c" give false. Every other view accepts any non-blank value.
        return view !is CBRApplicantDataOptionsFieldView || view.items.any { it.id == value }
    }

    /** The ids of the options picked in a multiple-choice row. */
    fun selectedValues(view: CBRApplicantDataMutilselectFieldView, item: FormItem): List<String> =
        view.selectedItems.map { it.id }
}
