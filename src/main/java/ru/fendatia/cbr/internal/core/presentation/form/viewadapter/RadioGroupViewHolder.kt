/*
 * Binds a radio form item whose options become selection items, with the option's index as text
 * standing in for a missing value or label. For example, an option with neither at position 2
 * becomes value "2" and label "2". A selection reaches the callback only when FormValueHelper
 * reports a valid value, so an invalid choice is not reported.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataRadioGroupView
import ru.fendatia.cbr.internal.core.data.model.FormModel.Selection.Option.SelectionItem
import ru.fendatia.cbr.internal.core.presentation.form.FormCallback
import ru.fendatia.cbr.internal.core.presentation.form.FormValueHelper
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal class RadioGroupViewHolder(
    view: CBRApplicantDataRadioGroupView,
    val callback: FormCallback?
) : FormViewHolder<FormItem.RadioItem, CBRApplicantDataRadioGroupView>(view) {
    override fun bindView(
        view: CBRApplicantDataRadioGroupView,
        item: FormItem.RadioItem,
        itemCount: Int
    ) {
        view.items = item.applicantField()
            .options()?.mapIndexed { i, o ->
                SelectionItem(o.value ?: "$i", o.label ?: "$i")
            }.orEmpty()
        view.onSelectionChanged = {
            if (FormValueHelper.hasValidValue(view, item)) {
                callback?.onValueChanged(item, it)
            }
        }
    }
}
