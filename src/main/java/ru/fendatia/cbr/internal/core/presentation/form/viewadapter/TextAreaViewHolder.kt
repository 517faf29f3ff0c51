package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataTextAreaFieldView
import ru.fendatia.cbr.internal.core.presentation.form.FormCallback
import ru.fendatia.cbr.internal.core.presentation.form.FormValueHelper
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal class TextAreaViewHolder(
    view: CBRApplicantDataTextAreaFieldView,
    val callback: FormCallback?
) : FormViewHolder<FormItem.TextAreaItem, CBRApplicantDataTextAreaFieldView>(view) {
    override fun bindView(
        view: CBRApplicantDataTextAreaFieldView,
        item: FormItem.TextAreaItem,
        itemCount: Int
    ) {
        // onTextEntered fires on every change while text is present, not only on the first one,
        // and never fires while the field is empty.
        view.textChangedCallback = {
            view.editText?.let {
                if (!it.text.isNullOrEmpty()) {
                    callback?.onTextEntered(item)
                }
            }
            callback?.onValueChanged(item, FormValueHelper.currentValue(view, item))
        }
    }
}
