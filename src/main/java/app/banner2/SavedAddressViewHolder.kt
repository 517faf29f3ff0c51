/*
 * Binds a saved-address row: title and subtitle fill the two text views, a row click passes the
 * model to onItemClick, and the top margin depends on position and banner visibility.
 */
package app.banner2

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowBinding
import app.designsystem.DimenIds
import app.ui.views.setOnClickAction
import kotlin.math.roundToInt
import tariff.fixaddress.ui.SavedAddressItem

class SavedAddressViewHolder(
    private val binding: RowBinding,
    private val onItemClick: (model: SavedAddressItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: SavedAddressItem, isFavoriteBannerVisible: Boolean) {
        val e = binding
        // Uses absoluteAdapterPosition as it stands when bind is called.
        applyTopMargin(isFavoriteBannerVisible)
        e.subtitleText.text = model.title
        e.titleText.text =
            model.subtitle
        e.rowLayout.setOnClickAction { onItemClicked(model) }
    }


    private fun onItemClicked(model: SavedAddressItem) {
        onItemClick(model)
    }

    private fun applyTopMargin(isFavoriteBannerVisible: Boolean) {
        val e = binding.subtitleText
        val params = e.layoutParams as LinearLayout.LayoutParams
        val adapterPosition = absoluteAdapterPosition
        // Only position 0 gets the first-item margin, and only while the favorites banner is
        // hidden; with the banner visible, position 0 takes itemTopMargin like every other row.
        if (!isFavoriteBannerVisible && adapterPosition == 0)
            params.topMargin = e.context.resources.getDimension(DimenIds.firstItemTopMargin).roundToInt()
        else
            params.topMargin = e.context.resources.getDimension(DimenIds.itemTopMargin).roundToInt()
        e.layoutParams = params
    }
}
