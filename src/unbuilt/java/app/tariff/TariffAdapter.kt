/*
 * Shows TariffPack rows in a RecyclerView and keeps one selected pack. Construction selects the
 * first MINUTE pack and reports it through onSelectedChangedExpanded. Row taps and selectPosition
 * update selectedIndex and selectedPack, fire a callback, then redraw every row with
 * notifyDataSetChanged. Each bind branches on item.type to fill the title, description and up to
 * three description lines. Background and badge styling compare each row with selectedPack through
 * TariffPack.isSamePack.
 */
package app.tariff

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.badge.TariffKind
import app.badge.TariffPack
import app.binding.OrderDetailBinding
import app.designsystem.ColorRes
import app.designsystem.DrawableResources
import app.helpers.ImageLoader
import helpers.statusText
import helpers.utcText
import views.setGone
import views.setOnClickAction
import views.setVisible
import views.setVisibleIf
import dalrodex.today.AppResourceIds

class TariffAdapter(
    private val items: MutableList<TariffPack>,
    private val onPackInfoTap: (TariffPack) -> Unit,
    private val onSelectedChangedExpanded: (TariffPack?) -> Unit,
    private val showTariffNotAvailableDialog: (TariffPack?) -> Unit,
    private val onDiscountChipClick: (TariffPack) -> Unit,
) : RecyclerView.Adapter<TariffAdapter.TariffViewHolder>() {

    /**
     * Written only by selectInitialPack, row taps and selectPosition. It stays 0 when the list has
     * no MINUTE pack.
     */
    var selectedIndex: Int = 0
        private set
    /**
     * Set only by a row tap, to that row's itemView. selectPosition and replaceItems leave it
     * unchanged.
     */
    var expandedView: View? = null
    /**
     * Drives selected styling in bindBackground and bindPackInfo. It stays null until a MINUTE
     * pack is found, a row is tapped or selectPosition runs.
     */
    var selectedPack: TariffPack? = null

    init {
        // This fires onSelectedChangedExpanded during construction, before the adapter is attached
        // to any RecyclerView.
        selectInitialPack()
    }

    inner class TariffViewHolder(private val binding: OrderDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Resolved once per holder and applied to every row, selected or not.
         */
        private val tintColor by lazy {
            ContextCompat.getColor(binding.root.context, ColorRes.tariffText)
        }

        /**
         * bindPackType sets text and group visibility, and bindPackInfo adds the badge chip.
         * Tapping alteVel opens pack info instead of selecting the row.
         */
        fun bind(item: TariffPack, position: Int) {
            with(binding) {
                alteVel.setOnClickAction { onPackInfoTap(item) }

                bindClick(position, item)
                bindBackground(item)
                bindPackType(item)
                bindPackInfo(item = item, context = itemView.context)
            }
        }

        /**
         * Used for MINUTE rows; divider is the currency precision. The generic minute template is
         * chosen when there is no badge and either SydeRex is unavailable or sydeRexTitle is null;
         * otherwise the tariff's own title and subtitle are shown.
         */
        private fun bindDetails(item: TariffPack, divider: Int) {
            with(item.tariff) {
                if (item.badge == null && (!item.isSydeRexAvailable
                        || sydeRexTitle == null)
                ) {
                    val discountValue = item.tariffKind?.discountedPrice

                    binding.title.setText(AppResourceIds.minuteTariffTitle)
                    binding.description.text = binding.root.context.getString(
                        AppResourceIds.minuteTariffPrice,
                        statusText(
                            if (discountValue != null) discountValue
                            else item.tariffKind?.price ?: 0,
                            divider,
                            null
                        )
                    ) + item.tariffKind?.type.utcText(context = binding.root.context)
                } else {
                    binding.title.setText(title)
                    binding.description.setText(subtitle)
                }
                // sydeRexDescriptions replaces the base descriptions only when it is non-null and
                // the pack has a badge.
                val descriptions = if (sydeRexDescriptions == null || item.badge == null)
                    descriptions else sydeRexDescriptions

                bindDescriptions(descriptions, item.isSydeRexAvailable)
            }
        }

        /**
         * Fills up to three lines and ignores any extra entries. Null or empty input hides the
         * action and fill groups and returns early. infoGroup is never hidden here, so callers
         * hide it first.
         */
        private fun bindDescriptions(
            descriptions: List<String>?,
            sydeRexAvailable: Boolean,
        ) {
            if (descriptions.isNullOrEmpty()) {
                binding.actionsGroup.setGone()
                binding.fillGroup.setGone()
                return
            }
            with(binding) {
                // Examples: size 3 gives text2=[1] and text3=[2], size 2 gives text2=[0] and
                // text3=[1], and size 1 gives text2=[0] with fillGroup hidden.
                val index: Int = if (descriptions.size != 3) 0 else 1

                // With three entries and SydeRex unavailable, descriptions[0] is not shown at all.
                if (sydeRexAvailable && descriptions.size == 3) {
                    infoGroup.setVisible()
                    text1.setText(descriptions[0])
                }

                actionsGroup.setVisible()
                text2.setText(descriptions[index])

                fillGroup.setVisibleIf(descriptions.size > 1)
                if (descriptions.size > 1) {
                    text3.setText(descriptions[index + 1])
                }
            }
        }

        /**
         * The position is captured at bind time. It stays current because every selection change
         * rebinds all rows.
         */
        private fun bindClick(position: Int, item: TariffPack) {
            binding.root.setOnClickAction {
                selectedIndex = position
                expandedView = itemView
                // Selection is stored before the callback runs, so a non-free pack still becomes
                // the selected, highlighted row.
                selectedPack = item

                val currentSelected = selectedPack
                if (item.isSydeRexFree) {
                    onSelectedChangedExpanded(currentSelected)
                } else {
                    showTariffNotAvailableDialog(currentSelected)
                }
                notifyDataSetChanged()
            }
        }

        /**
         * This helper and showDiscountBadge only ever reveal image. bindPackType hides it first on
         * each bind.
         */
        private fun showPaidBadge(item: TariffPack) {
            with(item) {
                if (isSydeRexAvailable && tariff.sydeRexSubtitle != null) {
                    binding.image.visibility = View.VISIBLE
                }
            }
        }

        private fun showDiscountBadge(item: TariffPack) {
            with(item) {
                if (isSydeRexAvailable && tariff.sydeRexTitle != null) {
                    binding.image.visibility = View.VISIBLE
                }
            }
        }

        private fun applyTextColor(color: Int) = with(binding) {
            description.setTextColor(color)
            title.setTextColor(color)
            text1.setTextColor(color)
            text2.setTextColor(color)
            text3.setTextColor(color)
        }

        /**
         * Rows without a badge hide the chip. return@with leaves the with block, so nothing after
         * it runs for those rows.
         */
        private fun bindPackInfo(
            context: Context,
            item: TariffPack
        ) = with(binding) {
            val badge = item.badge ?: run {
                packChip.visibility = View.GONE
                return@with
            }
            packChip.visibility = View.VISIBLE
            ImageLoader.with(context)
                .load(badge.url)
                .into(chevronImage)

            when {
                // The selected row shows the badge title with a tinted logo. Other rows show the
                // badge subtitle and hide the logo.
                TariffPack.isSamePack(item, selectedPack) -> {
                    subtitle.setText(badge.title)
                    imageServiceLogo.setColorFilter(badge.color)
                    imageServiceLogo.setVisible()
                }

                else -> {
                    subtitle.setText(badge.subtitle)
                    imageServiceLogo.setGone()
                }
            }

            subtitle.setTextColor(badge.color)
            DrawableCompat.setTint(packChip.background, badge.bgColor)

            packChip.setOnClickListener { onDiscountChipClick(item) }
        }

        private fun bindBackground(item: TariffPack) {
            // The card drawable follows selection, but applyTextColor always uses the same
            // tintColor.
            val bgRes = if (TariffPack.isSamePack(item, selectedPack)) {
                DrawableResources.tariffCardSelected
            } else {
                DrawableResources.tariffCardDefault
            }
            binding.container.setBackgroundResource(bgRes)

            applyTextColor(tintColor)
        }

        private fun bindPackType(
            item: TariffPack
        ) {
            // A null precision falls back to 100 and is passed as the divider for price
            // formatting.
            val precision =
                item.userCurrencyInfo.precision ?: 100
            val symbol = item.userCurrencyInfo.symbol

            when (item.type) {
                TariffKind.MINUTE -> {
                    // Each branch hides image and infoGroup up front, so the badge helpers and
                    // bindDescriptions can only turn them back on.
                    binding.image.visibility = View.GONE
                    binding.infoGroup.visibility = View.GONE
                    // MINUTE ignores symbol; bindDetails passes null in its place.
                    bindDetails(item, precision)
                    showDiscountBadge(item)
                }

                TariffKind.FIXED -> {
                    // Without fixedPrice the row shows an empty title and description and hides
                    // its groups.
                    binding.image.visibility = View.GONE
                    binding.infoGroup.visibility = View.GONE
                    // A FIXED pack without fixedPrice gets blank text and hidden description
                    // groups, and the branch returns early.
                    val price = item.fixedPrice ?: run {
                        binding.title.text = ""
                        binding.description.text = ""
                        bindDescriptions(null, item.isSydeRexAvailable)
                        return
                    }
                    binding.title.setText(price.title)
                    binding.description.setText(price.subtitle)

                    showPaidBadge(item)
                    bindDescriptions(price.shortDescriptions, item.isSydeRexAvailable)
                }

                TariffKind.PACK -> {
                    binding.image.visibility = View.GONE
                    binding.infoGroup.visibility = View.GONE
                    binding.title.setText(item.title)
                    // The string resource depends on isChargeable; bonusAmount is formatted with
                    // both precision and symbol.
                    binding.description.text = binding.root.context.getString(
                        if (item.isChargeable) AppResourceIds.packPriceChargeable else AppResourceIds.packPrice,
                        statusText(item.bonusAmount, precision, symbol)
                    )
                    bindDescriptions(
                        item.includedServices,
                        item.isSydeRexAvailable
                    )
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = OrderDetailBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return TariffViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The index must be within items, or items[selectedPosition] throws. Unlike a tap, this always
     * calls onSelectedChangedExpanded, ignores isSydeRexFree and leaves expandedView alone.
     */
    fun selectPosition(selectedPosition: Int) {
        this.selectedIndex = selectedPosition
        selectedPack = items[selectedPosition]
        onSelectedChangedExpanded(selectedPack)
        notifyDataSetChanged()
    }

    /**
     * Refills the same list in place. The selection fields are not reset, so highlighting still
     * follows the previous selectedPack through isSamePack.
     */
    fun replaceItems(data: List<TariffPack>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    private fun findFirstOfType(type: TariffKind): Pair<TariffPack, Int>? {
        // A linear scan that returns the first match with its index, or null for an empty list or
        // no match.
        items.forEachIndexed { index, item ->
            if (item.type == type) {
                return item to index
            }
        }
        return null
    }

    /**
     * Example: for the types [PACK, MINUTE, MINUTE], the pack at index 1 is selected. The callback
     * runs before selectedIndex is updated, so it still sees 0.
     */
    private fun selectInitialPack() {
        selectedIndex = 0
        findFirstOfType(TariffKind.MINUTE)?.let { (pack, position) ->
            selectedPack = pack
            onSelectedChangedExpanded(pack)
            selectedIndex = position
        }
    }

}
