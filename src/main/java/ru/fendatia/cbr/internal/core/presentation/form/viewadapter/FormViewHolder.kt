/*
 * Base holder for form rows, typed to one FormItem subtype and one field view. bind is final and
 * always forwards to bindView with the stored view. recycle has an empty default that subclasses
 * may override.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataBaseFieldView
import ru.fendatia.cbr.internal.core.presentation.base.adapter.BaseViewHolder
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal abstract class FormViewHolder<T : FormItem, V : CBRApplicantDataBaseFieldView>(
    private val view: V
) : BaseViewHolder<T>(view) {

    fun getView(): V = view

    open fun recycle() = Unit

    final override fun bind(item: T, itemCount: Int) {
        bindView(view, item, itemCount)
    }

    protected abstract fun bindView(view: V, item: T, itemCount: Int)
}
