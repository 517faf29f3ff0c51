/*
 * Binds a selection form item, mapping its options to selection items and using the option's index
 * as text when a value or label is missing. Each selection sends the value that FormValueHelper
 * reads back from the view.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataSelectionFieldView
import ru.fendatia.cbr.internal.core.data.model.FormModel.Selection.Option.SelectionItem
import ru.fendatia.cbr.internal.core.presentation.form.FormCallback
import ru.fendatia.cbr.internal.core.presentation.form.FormValueHelper
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal class SelectionFieldViewHolder(
    view: CBRApplicantDataSelectionFieldView,
    val callback: FormCallback?
) : FormViewHolder<FormItem.SelectionItem, CBRApplicantDataSelectionFieldView>(view) {
    override fun bindView(
        view: CBRApplicantDataSelectionFieldView,
        item: FormItem.SelectionItem,
        itemCount: Int
    ) {
        view.items = item.applicantField()
            .options()?.mapIndexed { i, o ->
                SelectionItem(o.value ?: "$i", o.label ?: "$i")
            }.orEmpty()
        // Unlike the radio group, every selection is reported without a validity check.
        view.onSelectedCallback = {
            callback?.onValueChanged(item, FormValueHelper.currentValue(view, item))
        }
    }
}
