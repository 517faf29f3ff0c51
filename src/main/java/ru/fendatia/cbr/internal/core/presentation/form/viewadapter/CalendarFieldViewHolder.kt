package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import java.util.Calendar
import com.google.android.material.datepicker.CalendarConstraints
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataCalendarFieldView
import ru.fendatia.cbr.internal.core.presentation.form.FormCallback
import ru.fendatia.cbr.internal.core.presentation.form.FormValueHelper
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal class CalendarFieldViewHolder(
    itemView: CBRApplicantDataCalendarFieldView,
    val callback: FormCallback?
) : FormViewHolder<FormItem.DateItem, CBRApplicantDataCalendarFieldView>(itemView) {

    override fun bindView(view: CBRApplicantDataCalendarFieldView, item: FormItem.DateItem, itemCount: Int) {
        // Items that start from today get a forward-only constraint. Other items get default
        // constraints, so a recycled view does not keep an earlier item's restriction.
        if (item.startsFromToday) {
            val calendar = Calendar.getInstance()
            // Restrict selectable dates relative to today
            val constraint = CalendarConstraints.Builder()
                .setValidator(com.google.android.material.datepicker.DateValidatorPointForward.now())
                .build()
            view.setConstraints(constraint)
        } else {
            view.setConstraints(CalendarConstraints.Builder().build())
        }

        // Each text change reads the value back from the view and reports it for this item.
        view.setTextChangedCallback {
            callback?.onValueChanged(item, FormValueHelper.readValue(view, item))
        }
    }
}
