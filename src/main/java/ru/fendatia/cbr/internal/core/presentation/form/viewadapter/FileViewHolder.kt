/*
 * Binds a file-list form item to a file field view. Pick and delete taps go to the callback
 * together with the item. The item's overall state and its list of per-entry states are each
 * reduced to the view's two states, LOADING or DEFAULT.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataFileFieldView
import ru.fendatia.cbr.internal.core.presentation.form.FormCallback
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal class FileViewHolder(
    itemView: CBRApplicantDataFileFieldView,
    val callback: FormCallback?
) : FormViewHolder<FormItem.FileListFormItem, CBRApplicantDataFileFieldView>(itemView) {

    /**
     * Runs when the adapter recycles this holder, so the view's cleanup is called for each
     * recycled file row.
     */
    override fun recycle() {
        (itemView as? CBRApplicantDataFileFieldView)?.cleanup()
    }

    override fun bindView(
        view: CBRApplicantDataFileFieldView,
        item: FormItem.FileListFormItem,
        itemCount: Int
    ) {
        // The listeners are set on every bind, so the lambdas capture the item bound now rather
        // than one from an earlier position.
        view.setPickFileClickListener { callback?.onItemTapped(item) }
        view.setDeleteFileClickListener { fileName -> callback?.onDeleteFile(item, fileName) }
        view.setPickFileLabel(item.pickFileLabel() ?: "")

        val state = when (item.state()) {
            FormItem.ItemState.LOADING -> CBRApplicantDataFileFieldView.State.LOADING
            else -> CBRApplicantDataFileFieldView.State.DEFAULT
        }
        view.setState(state)

        // Gives one view state per entry, in the same order; every state other than LOADING shows
        // as DEFAULT.
        val states = item.states().map {
            when (it) {
                FormItem.ItemState.LOADING -> CBRApplicantDataFileFieldView.State.LOADING
                else -> CBRApplicantDataFileFieldView.State.DEFAULT
            }
        }
        view.setItemStates(states)
    }

}
