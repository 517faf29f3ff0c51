/*
 * Copies the applicant field's label into the title view; this row takes no input and reports
 * nothing.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataTitleView
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal class TitleViewHolder(view: CBRApplicantDataTitleView) :
    FormViewHolder<FormItem, CBRApplicantDataTitleView>(view) {
    override fun bindView(
        view: CBRApplicantDataTitleView,
        item: FormItem, itemCount: Int
    ) {
        view.label = item.applicantField().label()
    }
}
