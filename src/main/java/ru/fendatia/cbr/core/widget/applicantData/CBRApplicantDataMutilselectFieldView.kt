package ru.fendatia.cbr.core.widget.applicantData

import android.annotation.SuppressLint
import android.content.Context
import ru.fendatia.cbr.internal.core.data.model.FormModel

/** A form row for several values of a list; it shows the picked ones' texts. */
@SuppressLint("ViewConstructor")
class CBRApplicantDataMutilselectFieldView(context: Context) : CBRApplicantDataInputFieldView(context) {

    private var items: List<FormModel.Selection.Option.SelectionItem> = emptyList()
    private var onSelectionChanged: (() -> Unit)? = null

    /** The picked options; setting them (a form's stored values) shows their texts. */
    var selectedItems: List<FormModel.Selection.Option.SelectionItem> = emptyList()
        set(value) {
            field = value
            shownText = value.joinToString { it.value }
        }

    fun setItems(items: List<FormModel.Selection.Option.SelectionItem>) {
        this.items = items
    }

    fun setOnSelectionChanged(callback: () -> Unit) {
        onSelectionChanged = callback
    }
}
