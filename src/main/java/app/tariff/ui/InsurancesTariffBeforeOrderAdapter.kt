/*
 * Shows a list of insurance items before an order, using one of four row layouts per item.
 * setItems replaces the list; a null list becomes a single null entry, which maps to the empty
 * title row whose holder binds nothing. getItemViewType picks the layout from the item's status
 * and onClick text, and onCreateViewHolder inflates the matching binding. Switch rows draw a
 * Compose Switch through renderSwitch and report each toggle through the constructor callback.
 * refresh rebinds all rows from the current list.
 */
package app.tariff.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBinding
import app.binding.ComposeCardBinding
import app.binding.TitleBinding
import app.binding.TitleRowBinding
import domain.insurance.CarItem
import model.InsuranceState
import ui.theme.CitydriveTheme as AppTheme
import ui.theme.CitydriveTheme as AppThemeProvider
import dalrodex.today.AppResourceIds

class InsurancesTariffBeforeOrderAdapter(
    private val onSwitchChanged: (Boolean, String, Boolean) -> Unit,
) : RecyclerView.Adapter<InsurancesTariffBeforeOrderAdapter.BaseTariffViewHolder>() {

    /**
     * View-type ids returned by getItemViewType; onCreateViewHolder sends any id other than empty,
     * switch and text to the plain row.
     */
    private var typeEmpty = 0
    private val typeSwitch = 1
    private val typeText = 2
    private val typeBlank = 3
    /**
     * Contains a null only as the one placeholder that setItems adds for a null list.
     */
    private var items: MutableList<CarItem?> = arrayListOf()

    @Composable
    internal fun renderSwitch(item: CarItem) {
        // Both ON and FREE show as checked, but the callback's third argument is true only when
        // the item's status is ON.
        val checked = item.status == InsuranceState.ON || item.status == InsuranceState.FREE
        // The callback gets the new checked value, the insurance id and whether the item was ON;
        // for example, turning off an ON item sends (false, id, true).
        Switch(
            checked = checked,
            onCheckedChange = {
                onSwitchChanged(it, item.insuranceId, item.status == InsuranceState.ON)
            },
            enabled = item.switchEnabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = AppTheme.colors.controls.primaryOpposite,
                checkedTrackColor = AppTheme.colors.controls.accent,
                uncheckedThumbColor = AppTheme.colors.controls.primaryOpposite,
                uncheckedTrackColor = AppTheme.colors.controls.disabled,
            ),
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Traced cases: a null entry gives the empty row; any status other than FREE, null included,
     * gives a switch row; FREE with null or blank onClick gives the plain row; FREE with onClick
     * text gives the text row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] == null -> typeEmpty
            items[position]?.status != InsuranceState.FREE -> typeSwitch
            // Free tariffs without a description use the plain row
            items[position]?.onClick.isNullOrBlank() -> typeBlank
            else -> typeText
        }
    }

    /**
     * An empty list gives no rows at all, while null gives the single empty row; either way every
     * row is redrawn.
     */
    fun setItems(data: List<CarItem>?) {
        items.clear()
        data?.let { items.addAll(it) } ?: items.add(null)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseTariffViewHolder, position: Int) {
        // The null placeholder is not bound, so the empty row shows its layout unchanged.
        items[position]?.let { holder.bind(it) }
    }

    /**
     * Bindings are inflated with attachToParent false because RecyclerView attaches the row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTariffViewHolder =
        when (viewType) {
            typeEmpty -> {
                EmptyViewHolder(
                    TitleBinding.inflate(
                        /* inflater = */ LayoutInflater.from(parent.context),
                        /* parent = */ parent,
                        /* attachToParent = */ false,
                    ))
            }
            typeSwitch -> {
                SwitchRowViewHolder(
                    ComposeCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ))
            }
            typeText -> {
                TariffRowViewHolder(
                    CardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ))
            }
            else -> {
                SimpleRowViewHolder(
                    TitleRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ))
            }
        }

    class EmptyViewHolder(
        binding: TitleBinding,
    ) : BaseTariffViewHolder(binding.root)

    abstract class BaseTariffViewHolder(
        private val root: View,
    ) : RecyclerView.ViewHolder(root) {
        /**
         * The empty holder keeps this no-op default.
         */
        open fun bind(item: CarItem) {}
        /**
         * Clears the text for any status except FREE, so a recycled view never keeps an earlier
         * row's label.
         */
        fun bindStatusText(textStatus: TextView, state: InsuranceState?) {
            textStatus.text = if (state == InsuranceState.FREE) {
                textStatus.context.getString(AppResourceIds.status_free)
            } else {
                ""
            }
        }
    }

    class TariffRowViewHolder(
        private val binding: CardBinding,
    ) : BaseTariffViewHolder(binding.root) {
        override fun bind(item: CarItem) {
            binding.run {
                titleText.text = item.title
                // getItemViewType sends only FREE items with non-blank onClick here, so the
                // subtitle is never blank.
                subtitleText.text = item.onClick
                bindStatusText(footerText, item.status)
            }
        }
    }

    /**
     * Inner so that it can call renderSwitch, which uses the adapter's onSwitchChanged callback.
     */
    inner class SwitchRowViewHolder(
        private val binding: ComposeCardBinding,
    ) : BaseTariffViewHolder(binding.root) {
        override fun bind(item: CarItem) {
            binding.run {
                // Each bind replaces the Compose content, so the switch always reflects the item
                // that is bound now.
                composeView.setContent {
                    AppThemeProvider {
                        renderSwitch(item)
                    }
                }
                subtitleText.text = item.title
                titleText.text = item.onClick
            }
        }
    }

    class SimpleRowViewHolder(
        private val binding: TitleRowBinding,
    ) : BaseTariffViewHolder(binding.root) {
        override fun bind(item: CarItem) {
            binding.run {
                // Plain rows show only the title and the FREE label, because their onClick text is
                // blank.
                secondaryText.text = item.title
                bindStatusText(primaryText, item.status)
            }
        }
    }

    /**
     * Rebinds every row from the list as it already is, without replacing any items.
     */
    fun refresh() {
        notifyDataSetChanged()
    }
}
