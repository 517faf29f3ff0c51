/*
 * Shows the item's description in the section view, resolved against the view's context, and sets
 * null when the field has no description.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataSectionView
import ru.fendatia.cbr.internal.core.common.resolve
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal class SectionViewHolder(view: CBRApplicantDataSectionView) :
    FormViewHolder<FormItem, CBRApplicantDataSectionView>(view) {
    override fun bindView(
        view: CBRApplicantDataSectionView,
        item: FormItem,
        itemCount: Int
    ) {
        view.description = item.applicantField()
            .description()?.let {
                it.resolve(view.context)
            }
    }
}
