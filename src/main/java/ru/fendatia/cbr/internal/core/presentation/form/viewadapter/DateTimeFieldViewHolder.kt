/*
 * Binds a time item to a date-time field view, reporting each text change to the form callback.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataDateTimeFieldView
import ru.fendatia.cbr.internal.core.presentation.form.FormCallback
import ru.fendatia.cbr.internal.core.presentation.form.FormValueHelper
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal class DateTimeFieldViewHolder(
    itemView: CBRApplicantDataDateTimeFieldView,
    val callback: FormCallback?
) : FormViewHolder<FormItem.TimeItem, CBRApplicantDataDateTimeFieldView>(itemView) {

    override fun bindView(view: CBRApplicantDataDateTimeFieldView, item: FormItem.TimeItem, itemCount: Int) {
        // Each change sends the value read from the view through FormValueHelper, not the raw
        // text.
        view.setTextChangedCallback {
            callback?.onValueChanged(item, FormValueHelper.readValue(view, item))
        }
    }
}
