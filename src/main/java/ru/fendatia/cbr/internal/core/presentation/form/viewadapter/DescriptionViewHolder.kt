/*
 * Shows a form field's description as the view's label, passed through ColorStateResolver.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataDescriptionView
import ru.fendatia.cbr.internal.core.common.ColorStateResolver
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal class DescriptionViewHolder(itemView: CBRApplicantDataDescriptionView) : FormViewHolder<FormItem, CBRApplicantDataDescriptionView>(itemView) {

    override fun bindView(view: CBRApplicantDataDescriptionView, item: FormItem, itemCount: Int) {
        val field = item.applicantField

        // A null description sets the label to null, so a recycled view does not keep an earlier
        // item's text.
        view.label = field.description?.let {
            ColorStateResolver.resolve(it, view.context)
        }
    }
}
