/*
 * Lists equipment items with a checked or unchecked icon, and a tap flips the item's own selection
 * state in place. setEquipment replaces the whole backing list and redraws every row. A tap calls
 * toggle on the item and redraws only that row. getAvailableNames reads the same list and returns
 * the labels of unselected items in list order.
 */
package app.tariff

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconLabelRowBinding
import app.designsystem.DrawableResources
import inspection.model.EquipmentItem

internal class EquipmentAdapter : RecyclerView.Adapter<EquipmentAdapter.EquipmentViewHolder>() {

    /**
     * Elements are copied in, so later changes to the caller's list do not reach the adapter. The
     * item objects are shared, though, and toggled in place.
     */
    private val equipment = ArrayList<EquipmentItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setEquipment(newItems: List<EquipmentItem>) {
        equipment.clear()
        equipment.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EquipmentViewHolder {
        val binding = IconLabelRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return EquipmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EquipmentViewHolder, position: Int) {
        holder.bind(equipment[position], position)
    }

    override fun getItemCount(): Int = equipment.size

    /**
     * Example: items A (selected), B and C give [B, C], and an empty list gives an empty result.
     */
    fun getAvailableNames(): List<String> =
        equipment.filter { !it.isSelected() }.map { it.getLabel() }

    inner class EquipmentViewHolder(
        private val binding: IconLabelRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(equipment: EquipmentItem, position: Int) {
            with(binding) {
                labelView.text = equipment.getLabel()
                iconView.setImageResource(
                    if (equipment.isSelected()) DrawableResources.checkedIcon
                    else DrawableResources.uncheckedIcon
                )

                root.setOnClickListener {
                    // Selection lives in the item, not the view, so the redraw below reads it back
                    // through bind to choose the icon.
                    equipment.toggle()
                    notifyItemChanged(position)
                }
            }
        }
    }
}
