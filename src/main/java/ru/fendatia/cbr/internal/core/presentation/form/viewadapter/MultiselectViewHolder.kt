/*
 * Fills a multiselect view with the field's options and reports the selected values to the
 * callback whenever the selection changes.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataMutilselectFieldView
import ru.fendatia.cbr.internal.core.data.model.FormModel
import ru.fendatia.cbr.internal.core.presentation.form.FormCallback
import ru.fendatia.cbr.internal.core.presentation.form.FormValueHelper
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal class MultiselectViewHolder(
    itemView: CBRApplicantDataMutilselectFieldView,
    val callback: FormCallback?,
) : FormViewHolder<FormItem.MultiselectFormItem, CBRApplicantDataMutilselectFieldView>(itemView) {

    override fun bindView(
        view: CBRApplicantDataMutilselectFieldView,
        item: FormItem.MultiselectFormItem,
        itemCount: Int,
    ) {
        // Options without an id or label fall back to their position
        val items = item.field().options()?.mapIndexed { index, option ->
            FormModel.Selection.Option.SelectionItem(
                id = option.id() ?: index.toString(),
                value = option.label() ?: index.toString(),
            )
        } ?: emptyList()
        view.setItems(items)
        // The selected values are read from the view at the moment of the change, through
        // FormValueHelper, rather than kept in this holder.
        view.setOnSelectionChanged {
            callback?.onValuesChanged(item, FormValueHelper.selectedValues(view, item))
        }
    }
}
