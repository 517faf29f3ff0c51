package app.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter for hint items; every view type uses the same hint layout.
 */
internal class HintViewHolderFactory(
    diffCallback: HintItemDiffCallback,
    private val action: (CardsAction) -> Unit
) : ClickableListAdapter<HelperItem>(action, diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, as RecyclerView attaches the view itself.
        return ActionItemBinder(
            item = HintHelperBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onClick = action
        )
    }

}
