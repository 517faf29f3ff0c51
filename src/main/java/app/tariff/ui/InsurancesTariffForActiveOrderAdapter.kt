/*
 * Shows an active order's insurances as read-only cards. setItems replaces the list; a null list
 * becomes one null placeholder, shown as an empty title row under view type 0, and every other
 * entry uses view type 1. ActiveOrderItemViewHolder fills each card: it loads the icon with Glide,
 * moves the title to the start edge when there is no icon, shows a disabled switch for items that
 * are not FREE, and colors the footer through the ColorResolver passed in from the adapter.
 */
package app.tariff.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBinding
import app.binding.TitleBinding
import com.bumptech.glide.Glide
import app.compose.Switch as AppSwitch
import app.designsystem.ColorResolver
import insurance.Insurance
import ui.theme.CitydriveTheme as AppThemeProvider
import app.helpers.DpUtils.dpToPx
import app.ui.views.setGone
import app.ui.views.setVisibleIf

class InsurancesTariffForActiveOrderAdapter(
    private val designSystemWrapper: ColorResolver,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: MutableList<Insurance?> = arrayListOf()

    fun setItems(data: List<Insurance>?) {
        items.clear()
        // An empty list gives no rows, while null gives the single empty row.
        data?.let { items.addAll(it) } ?: items.add(null)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        when {
            items[position] == null -> 0
            else -> 1
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The placeholder holder is never bound and keeps its inflated layout.
        if (item != null && holder is ActiveOrderItemViewHolder) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            ActiveOrderEmptyViewHolder(TitleBinding.inflate(
                /* inflater = */ LayoutInflater.from(parent.context),
                /* parent = */ parent,
                /* attachToParent = */ false,
            ))
        } else {
            ActiveOrderItemViewHolder(CardBinding.inflate(
                /* inflater = */ LayoutInflater.from(parent.context),
                /* parent = */ parent,
                /* attachToParent = */ false,
            ), designSystemWrapper)
        }
    }

    class ActiveOrderEmptyViewHolder(
        binding: TitleBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    class ActiveOrderItemViewHolder(
        private val binding: CardBinding,
        private val designSystemWrapper: ColorResolver,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Read once from the freshly inflated layout, before any bind changes it, so that bind can
         * restore it on rows that have an icon.
         */
        private val defaultTitleMarginStart =
            (binding.titleText.layoutParams as ConstraintLayout.LayoutParams).marginStart

        /**
         * Returns subtitleText; onBindViewHolder ignores the result.
         */
        fun bind(item: Insurance): TextView = binding.run {
            // Layout changes made here are undone for items with an image, so a recycled row
            // gets its original margin back.
            if (item.iconUrl == null) {
                imageView.setGone()
                // Without an image the title moves to the start edge
                val layoutParams = titleText.layoutParams as ConstraintLayout.LayoutParams
                // 20 dp is converted to pixels for the current screen density.
                layoutParams.marginStart = dpToPx(20, root.context)
                titleText.layoutParams = layoutParams
            } else {
                imageView.setVisibleIf(true)
                val layoutParams = titleText.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = defaultTitleMarginStart
                titleText.layoutParams = layoutParams
            }
            // The load runs in both branches, so a recycled view always gets a new request for the
            // current item.
            Glide.with(root)
                .load(item.iconUrl)
                .fitCenter()
                .into(imageView)
            // The switch is hidden for FREE items, and it is disabled with an empty callback, so
            // it only shows whether the item is ON.
            composeView.setVisibleIf(item.state != Insurance.State.FREE)
            composeView.setContent {
                AppThemeProvider {
                    AppSwitch(
                        checked = item.state == Insurance.State.ON,
                        onCheckedChange = {},
                        enabled = false,
                    )
                }
            }
            titleText.text = item.title
            // The footer is visible only for FREE items, but its text and color are set on every
            // bind.
            footerText.setVisibleIf(item.state == Insurance.State.FREE)
            footerText.text = item.text
            footerText.setTextColor(designSystemWrapper.resolveColor(item.textColor))
            // The subtitle is hidden when the description is null or empty.
            subtitleText.setVisibleIf(item.description.isNullOrEmpty().not())
            subtitleText.text = item.description
            subtitleText
        }
    }
}
