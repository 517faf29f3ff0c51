/*
 * Binds a file item to a file field view. Pick and delete taps are routed to the callback, and the
 * item's two loading states map onto the view's state and per-item states. recycle() cleans up the
 * view when the holder is recycled.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataFileFieldView
import ru.fendatia.cbr.internal.core.presentation.form.FormCallback
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal class FileFieldViewHolder(
    itemView: CBRApplicantDataFileFieldView,
    val callback: FormCallback?
) : FormViewHolder<FormItem.FileFormItem, CBRApplicantDataFileFieldView>(itemView) {

    /**
     * The safe cast skips cleanup when itemView is not a CBRApplicantDataFileFieldView.
     */
    override fun recycle() {
        (itemView as? CBRApplicantDataFileFieldView)?.cleanup()
    }

    override fun bindView(view: CBRApplicantDataFileFieldView, item: FormItem.FileFormItem, itemCount: Int) {
        view.setPickFileClickListener {
            callback?.onItemTapped(item)
        }

        view.setDeleteFileClickListener {
            // The delete listener supplies a string, which is passed on as the file id.
            callback?.onFileDeleted(item, it)
        }

        // A null label becomes an empty string, clearing any label left from an earlier item.
        view.setPickFileLabel(item.pickFileLabel ?: "")

        // Only LOADING maps to LOADING; every other state shows DEFAULT.
        val state = when (item.state) {
            FormItem.ItemState.LOADING -> CBRApplicantDataFileFieldView.State.LOADING
            else -> CBRApplicantDataFileFieldView.State.DEFAULT
        }
        view.setState(state)

        val itemState = when (item.itemState) {
            FormItem.ItemState.LOADING -> CBRApplicantDataFileFieldView.State.LOADING
            else -> CBRApplicantDataFileFieldView.State.DEFAULT
        }
        // itemState is wrapped in a one-element list before being set on the view.
        view.setItemStates(listOf(itemState))
    }
}
