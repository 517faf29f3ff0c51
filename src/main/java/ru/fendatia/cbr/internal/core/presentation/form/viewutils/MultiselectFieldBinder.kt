/*
 * Turns stored option values into the multiselect field's selected items by matching each value
 * against the options declared on the item's field.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewutils

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataMutilselectFieldView
import ru.fendatia.cbr.internal.core.data.model.FormModel
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.ApplicantOption
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem.MultiselectFormItem

object MultiselectFieldBinder {

    fun applySelectedItems(
        view: CBRApplicantDataMutilselectFieldView,
        item: MultiselectFormItem,
        aValues: List<String>?
    ) {
        val options: List<ApplicantOption>? = item.field.options()

        // Without options or values, the field keeps its current selection.
        if (options != null && aValues != null) {
            val selectedItems: MutableList<FormModel.Selection.Option.SelectionItem> = aValues
                .map { it to options.firstOrNull { o -> it == o.value } }
                .mapNotNull { (_, sourceItem) ->
                    // Values without a matching option are skipped
                    sourceItem?.let { FormModel.Selection.Option.SelectionItem(it.value ?: "", it.title ?: "") }
                }
                .toMutableList()

            view.selectedItems = selectedItems
        }
    }
}
