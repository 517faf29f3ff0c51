/*
 * Binds a country item to a selection view. It fills the picker from the item's country map and
 * reports each selection to the form callback.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import ru.fendatia.cbr.core.data.listener.CBRCountryPicker
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataSelectionCountryFieldView
import ru.fendatia.cbr.internal.core.presentation.form.FormCallback
import ru.fendatia.cbr.internal.core.presentation.form.FormValueHelper
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal class CountryFieldViewHolder(
    itemView: CBRApplicantDataSelectionCountryFieldView,
    val callback: FormCallback?
) : FormViewHolder<FormItem.CountryFormItem, CBRApplicantDataSelectionCountryFieldView>(itemView) {

    override fun bindView(view: CBRApplicantDataSelectionCountryFieldView, item: FormItem.CountryFormItem, itemCount: Int) {
        // The list is rebuilt from item.countries on every bind, so a recycled view shows the
        // current item's countries.
        view.setItems(CBRCountryPicker.CountryItem.fromMap(item.countries))

        // On each selection, the value is read back from the view through FormValueHelper.
        view.setOnCountrySelectedCallback {
            callback?.onValueChanged(item, FormValueHelper.readValue(view, item))
        }
    }
}
