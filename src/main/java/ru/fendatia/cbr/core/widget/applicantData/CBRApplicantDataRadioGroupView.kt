package ru.fendatia.cbr.core.widget.applicantData

import android.annotation.SuppressLint
import android.content.Context
import ru.fendatia.cbr.internal.core.data.model.FormModel

/** A form row for one value of a short list, shown as radio buttons; tells the picked option's id. */
@SuppressLint("ViewConstructor")
class CBRApplicantDataRadioGroupView(context: Context) : CBRApplicantDataOptionsFieldView(context) {

    var onSelectionChanged: ((String?) -> Unit)? = null

    override fun onPicked(item: FormModel.Selection.Option.SelectionItem?) {
        onSelectionChanged?.invoke(item?.id)
    }
}
