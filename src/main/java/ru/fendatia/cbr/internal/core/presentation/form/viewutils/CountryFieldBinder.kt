/*
 * Shows a stored country code in the country selection field as the name the item's map gives for
 * that code.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewutils

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataSelectionCountryFieldView
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem.CountryFormItem

object CountryFieldBinder {

    fun applyCountryValue(
        view: CBRApplicantDataSelectionCountryFieldView,
        item: CountryFormItem,
        aValue: String?
    ) {
        val countryName = item.countryNames()[aValue ?: ""]
        // A code the map lacks shows as an empty field.
        view.value = countryName ?: ""
    }
}
