package ru.fendatia.cbr.core.widget.applicantData

import android.content.Context
import ru.fendatia.cbr.internal.core.data.model.FormModel

/** A form row that offers the field's options and shows the picked one. */
abstract class CBRApplicantDataOptionsFieldView(context: Context) : CBRApplicantDataInputFieldView(context) {

    var items: List<FormModel.Selection.Option.SelectionItem> = emptyList()

    var selectedItem: FormModel.Selection.Option.SelectionItem? = null
        set(value) {
            field = value
            shownText = value?.value
            onPicked(value)
        }

    protected abstract fun onPicked(item: FormModel.Selection.Option.SelectionItem?)
}
