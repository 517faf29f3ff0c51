/*
 * Selects the first radio item whose value equals the stored string, clearing the selection when
 * none matches.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewutils

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataRadioGroupView

object RadioGroupFieldBinder {

    fun selectRadioItem(view: CBRApplicantDataRadioGroupView, aValue: String?) {
        view.selectedItem = view.items.firstOrNull { it.value() == aValue }
    }
}
