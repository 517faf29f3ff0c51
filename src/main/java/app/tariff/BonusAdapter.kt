/*
 * Shows a fixed list of bonus items as rows and keeps one row highlighted as the selection,
 * starting with the first. The adapter stores the selected position and the holder last drawn as
 * selected. Binding compares each row's position with the stored one to pick the selected or plain
 * style. A tap restyles the previous holder as plain, passes the tapped item to the activity, then
 * styles the tapped row. getSelectedItem reads the stored position back from the list.
 */
package app.tariff

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextRowBinding
import app.designsystem.ColorRes
import app.designsystem.DimenIds
import app.designsystem.DrawableResources
import app.helpers.StatusTextFormatter
import app.bonus.model.BonusItem
import dalrodex.today.bonus.presentation.BonusActivity

class BonusAdapter(
    private val activity: BonusActivity,
    private val items: List<BonusItem>
) : RecyclerView.Adapter<BonusAdapter.BonusViewHolder>() {


    /**
     * Index into items of the highlighted row. It starts at 0, so items must not be empty when
     * getSelectedItem is called.
     */
    private var selectedPosition = 0
    /**
     * Holder last styled as selected, kept so that a tap can clear its style without a rebind. It
     * is null until a selected row is first bound.
     */
    private var selectedHolder: BonusViewHolder? = null

    fun getSelectedItem(): BonusItem {
        return items[selectedPosition]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusViewHolder {
        val binding = TextRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BonusViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BonusViewHolder, position: Int) {
        holder.bind(holder, items[position], position)
    }

    override fun getItemCount(): Int = items.size

    inner class BonusViewHolder(
        private val binding: TextRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(holder: BonusViewHolder, item: BonusItem, position: Int) {
            item.bonusAmount
            item.divider

            binding.subtitleText.text = StatusTextFormatter.format(
                item.bonusAmount,
                item.divider,
                item.currency
            )

            // Each bind sets one full style, because a recycled holder may still carry the other.
            if (position == selectedPosition) {
                selectItem(holder)
            } else {
                applyUnselectedStyle(holder)
            }

            // Order matters here. The previous holder is cleared before selectItem replaces
            // selectedHolder with this one; in the reverse order the new row would be cleared
            // instead.
            holder.itemView.setOnClickListener {
                selectedHolder?.let {
                    applyUnselectedStyle(it)
                }
                activity.bindBonusItem(item, position, true)
                selectItem(holder)
            }
        }

        private fun selectItem(holder: BonusViewHolder) {
            // layoutPosition makes the stored index follow the row's current place in the layout.
            selectedPosition = holder.layoutPosition
            selectedHolder = holder
            applyStyle(
                holder,
                DrawableResources.selectedItemBackground,
                ColorRes.selectedValueText,
                ColorRes.selectedLabelText,
                DimenIds.selectedItemTopMargin
            )
        }

        private fun applyStyle(
            holder: BonusViewHolder,
            drawableBg: Int,
            textColor: Int,
            tintColor: Int,
            marginRes: Int
        ) {
            // The background, both text colors and the margin are all set on every call, so the
            // two styles never mix on one row. Colors are resolved against the activity.
            with(holder.binding) {
                root.setBackgroundResource(drawableBg)
                subtitleText.setTextColor(
                    ContextCompat.getColor(activity, textColor)
                )
                titleText.setTextColor(
                    ContextCompat.getColor(activity, tintColor)
                )

                (root.layoutParams as RecyclerView.LayoutParams).run {
                    // getDimension gives pixels, which are truncated to Int. Reassigning
                    // layoutParams on the next line makes the view lay out again with the new
                    // margin.
                    topMargin = root.context.resources.getDimension(marginRes).toInt()
                    root.layoutParams = this
                }
            }
        }

        private fun applyUnselectedStyle(holder: BonusViewHolder) {
            applyStyle(
                holder,
                DrawableResources.itemBackground,
                ColorRes.valueText,
                ColorRes.labelText,
                DimenIds.itemTopMargin
            )
        }
    }
}
