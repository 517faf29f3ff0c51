package ru.fendatia.cbr.core.widget.applicantData

import android.annotation.SuppressLint
import android.content.Context
import ru.fendatia.cbr.internal.core.data.model.FormModel

/** A form row for one value of a list, picked from a drop-down. */
@SuppressLint("ViewConstructor")
class CBRApplicantDataSelectionFieldView(context: Context) : CBRApplicantDataOptionsFieldView(context) {

    var onSelectedCallback: ((FormModel.Selection.Option.SelectionItem?) -> Unit)? = null

    override fun onPicked(item: FormModel.Selection.Option.SelectionItem?) {
        onSelectedCallback?.invoke(item)
    }
}
