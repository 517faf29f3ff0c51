/*
 * Fills a file-list field from stored values, shows the pick button while the item's format rule
 * still allows more files, and judges completeness from the required flag and the rule's minimum.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewutils

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataBaseFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataFileFieldView
import ru.fendatia.cbr.internal.core.data.model.FieldRule
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem.FileListFormItem
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItemRules

object FileListFieldBinder {

    fun applyFileList(view: CBRApplicantDataFileFieldView, item: FileListFormItem, aValues: List<String>?) {
        (aValues?.ifEmpty { null })?.let {
            view.files = it.map { value ->
                CBRApplicantDataFileFieldView.Attachment(value, value, item.fileNames()?.get(value))
            }
        }

        // A null or empty list clears the previous files.
        if (aValues.isNullOrEmpty()) {
            view.files = emptyList()
        }

        // Number of files that may still be picked; unlimited when no count rule applies
        val maxCount = when (val rule = FormItemRules.formatOf(item.field)) {
            is FieldRule.DecimalRule -> (rule.bounds.max.toInt() - view.files.size).coerceAtLeast(0)
            is FieldRule.MaxValueRule -> (rule.maxValue.toInt() - view.files.size).coerceAtLeast(0)
            else -> Int.MAX_VALUE
        }
        view.showPickFile = maxCount > 0
    }

    fun isFileFieldComplete(view: CBRApplicantDataBaseFieldView, item: FileListFormItem): Boolean {
        // The view must be a file field; any other view fails this cast.
        val isValueEmpty = (view as CBRApplicantDataFileFieldView).files.isEmpty()
        val hasLimit = FormItemRules.formatOf(item.field)?.let {
            (it is FieldRule.DecimalRule && it.bounds.min.toInt() > 0) ||
                    (it is FieldRule.MinValueRule && it.minValue > 0.0)
        } == true
        // True for a required field, or for a filled one whose rule sets a positive minimum; an
        // optional field without such a rule is false.
        return item.field.isRequired == true || (!isValueEmpty && hasLimit)
    }
}
