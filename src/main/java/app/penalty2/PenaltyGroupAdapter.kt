/*
 * Shows penalty groups as cards in a RecyclerView and diffs them by penalty id. Each bind fills a
 * card from strings already computed on the group. The month line shows only on selected groups.
 * Taps pass the group's penalty to onClick. Binding any of the last three positions asks for more
 * data through onLoadMore.
 */
package app.penalty2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailCardBinding
import app.fines2.FinesPenaltyModel
import app.penalty.PenaltyGroupDto
import app.ui.views.setOnClickAction
import app.ui.views.setVisibleIf

class PenaltyGroupAdapter(
    private val onClick: (FinesPenaltyModel) -> Unit,
    private val onLoadMore: () -> Unit,
) : ListAdapter<PenaltyGroupDto, PenaltyGroupAdapter.PenaltyGroupViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: PenaltyGroupViewHolder, position: Int) {
        holder.bind(getItem(position))
        // With 20 items, binding position 17, 18 or 19 calls onLoadMore. It fires again on every
        // such bind, including rebinds of the same row.
        if (position >= (itemCount - 3)) {
            onLoadMore()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PenaltyGroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DetailCardBinding.inflate(inflater, parent, false)
        return PenaltyGroupViewHolder(binding, onClick)
    }

    private class DiffCallback : DiffUtil.ItemCallback<PenaltyGroupDto>() {
        /**
         * Groups count as the same row when their penalties share an id, so a content change
         * rebinds the row in place.
         */
        override fun areItemsTheSame(
            oldItem: PenaltyGroupDto,
            newItem: PenaltyGroupDto
        ) = oldItem.penalty.id == newItem.penalty.id

        override fun areContentsTheSame(
            oldItem: PenaltyGroupDto,
            newItem: PenaltyGroupDto
        ) = oldItem == newItem && oldItem.isSelected == newItem.isSelected
    }

    class PenaltyGroupViewHolder(
        private val binding: DetailCardBinding,
        private val onClick: (FinesPenaltyModel) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(penaltyGroup: PenaltyGroupDto) {
            val penalty = penaltyGroup.penalty

            // detailText holds the month header, and the mapper marks only the first penalty of
            // each month as selected.
            binding.detailText.setVisibleIf(penaltyGroup.isSelected)
            binding.detailText.setText(penaltyGroup.createdAtFormatMonthDate)
            binding.footerText.setText(penaltyGroup.createdAtFormatWithDayNameDate)
            binding.subtitleText.setText(penaltyGroup.formattedCarModelTitle)
            binding.captionText.setText(penalty.stateTitle)
            binding.captionText.setBackgroundResource(penaltyGroup.statusStateBackgroundResource)
            binding.valueText.setText(penaltyGroup.totalAmountRubFormat)
            // The title row hides when bottomText is null or empty. A null value is written as
            // empty text.
            binding.titleText.setVisibleIf(penalty.bottomText?.isNotEmpty() == true)
            binding.titleText.setText(penalty.bottomText.orEmpty())
            itemView.setOnClickAction { onClick(penalty) }
        }
    }
}
