/*
 * List adapter for HintHelperItem rows. Each view holder gets a freshly inflated ActionItemBinding
 * and the same click callback that the base adapter receives.
 */
package app.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class HintViewHolderFactory(
    diffCallback: BaseDiffCallback<HintHelperItem>,
    private val action: (HintHelperItem) -> Unit
) : ClickableListAdapter<HintHelperItem, ActionItemBinder>(action, diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionItemBinder {
        // The parent is passed with attachToParent false, because RecyclerView attaches row views
        // itself.
        return ActionItemBinder(
            binding = ActionItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onClick = action
        )
    }

}
