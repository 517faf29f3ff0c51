/*
 * Shows one stored file as the file field's only attachment, and offers picking only when the
 * field ends up empty.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewutils

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataFileFieldView
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem.FileFormItem

object FileFieldBinder {

    fun applySingleFile(view: CBRApplicantDataFileFieldView, item: FileFormItem, aValue: String?) {
        if (aValue != null) {
            view.files = listOf(
                CBRApplicantDataFileFieldView.Attachment(
                    aValue,
                    aValue,
                    item.fileUrl()
                )
            )
        }
        // With no selected file on the item, the list is cleared even if a value was just applied
        // above.
        if (item.selectedFile() == null) {
            view.files = emptyList()
        }
        view.showPickFile = view.files.isEmpty()
    }
}
