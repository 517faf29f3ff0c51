/*
 * Binds a choice item to a boolean field view and reports each check change to the form callback.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataBoolFieldView
import ru.fendatia.cbr.internal.core.presentation.form.FormCallback
import ru.fendatia.cbr.internal.core.presentation.form.FormValueHelper
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal class BoolFieldViewHolder(
    itemView: CBRApplicantDataBoolFieldView,
    val callback: FormCallback?
) : FormViewHolder<FormItem.ChoiceItem, CBRApplicantDataBoolFieldView>(itemView) {

    override fun bindView(view: CBRApplicantDataBoolFieldView, item: FormItem.ChoiceItem, itemCount: Int) {

        // The reported value is read back from the view through FormValueHelper, not taken from
        // the toggle itself. With a null callback the change is ignored.
        view.setOnCheckedChanged {
            callback?.onValueChanged(
                item, FormValueHelper.readValue(view, item)
            )
        }
    }
}
