/*
 * Copies the applicant field's label into the subtitle view; no callback is wired, so this row
 * only displays text.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataSubtitleView
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal class SubtitleViewHolder(view: CBRApplicantDataSubtitleView) :
    FormViewHolder<FormItem, CBRApplicantDataSubtitleView>(view) {
    override fun bindView(
        view: CBRApplicantDataSubtitleView,
        item: FormItem, itemCount: Int
    ) {
        view.label = item.applicantField().label()
    }
}
