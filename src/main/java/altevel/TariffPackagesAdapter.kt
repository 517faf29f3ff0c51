/*
 * Shows tariff packages in a RecyclerView, one title-and-subtitle row per package. setTariffs
 * replaces the held list, getItemCount and onBindViewHolder read that list by position, and each
 * holder writes one package into its inflated binding.
 */
package altevel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleSubtitleBinding
import tariffs.TariffPackage

/**
 * A RecyclerView adapter that lists tariff packages.
 */
class TariffPackagesAdapter internal constructor() : RecyclerView.Adapter<TariffPackagesAdapter.TariffViewHolder>() {

    private val tariffs: MutableList<TariffPackage> =
        mutableListOf()

    /**
     * Replaces rather than merges: a null list empties the adapter, and every row is redrawn
     * because the whole set is reported as changed.
     */
    fun setTariffs(data: List<TariffPackage>?) {
        tariffs.clear()
        if (data != null) {
            tariffs.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
        holder.bind(tariffs[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TitleSubtitleBinding.inflate(inflater, parent, false)
        return TariffViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return tariffs.size
    }

    class TariffViewHolder(private val binding: TitleSubtitleBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(tariff: TariffPackage) {
            // The package name fills the subtitle and its description fills the title.
            binding.subtitleText.setText(tariff.name)
            binding.titleText.setText(tariff.description)
        }
    }
}
