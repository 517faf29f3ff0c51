/*
 * RecyclerView adapter that draws address rows in three layouts chosen by item type. AlriVioItem
 * uses a thumbnail card, FavoriteLocationItemModel uses a favorite row, and any other model uses a
 * saved-address row. Row clicks go to onItemClick. The card's hide action calls the hide callback
 * and then drops the first list item locally.
 */
package tariff.fixaddress.ui

import app.banner2.AddressViewHolder
import app.banner2.FavoriteLocationViewHolder
import app.banner2.SavedAddressViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowBinding
import app.binding.ThumbnailCardBinding
import favorites.AlriVioItem

internal class FixAddressAdapter(
    private val onItemClick: (item: AddressModel) -> Unit,
    private val onHideFavoriteLocationsBannerClick: () -> Unit,
) : ListAdapter<AddressModel, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * These type numbers must match the cases in onCreateViewHolder: 0 is the card, 1 is a
     * favorite, and 2 is everything else.
     */
    override fun getItemViewType(
        position: Int
    ): Int = when (getItem(position)) {
        is FavoriteLocationItemModel -> 1
        is AlriVioItem -> 0
        else -> 2
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is AddressViewHolder -> holder.bind(getItem(position) as AlriVioItem)
            is FavoriteLocationViewHolder -> holder.bind(getItem(position) as FavoriteLocationItemModel)
            is SavedAddressViewHolder -> {
                // Any item that is neither a FavoriteLocationItemModel nor an AlriVioItem is
                // expected to be a SavedAddressItem here.
                val locationItem = getItem(position) as SavedAddressItem
                // Saved-address rows are drawn in thumbnail mode only while the list starts with
                // the banner card.
                val isThumbnail = getItem(0) is AlriVioItem
                holder.bind(locationItem, isThumbnail)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        0 -> AddressViewHolder(
            ThumbnailCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onItemClick,
            ::hideBannerAndRefresh
        )

        1 -> FavoriteLocationViewHolder(
            RowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onItemClick
        )

        else -> SavedAddressViewHolder(
            RowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onItemClick
        )
    }

    /**
     * The callback runs first, but the local removal does not wait for the repository request it
     * starts.
     */
    private fun hideBannerAndRefresh(){
        onHideFavoriteLocationsBannerClick.invoke()
        removeHeaderItem()
    }

    private fun removeHeaderItem(){
        try {
            // Keeps items 1 through the last one, dropping the first, which is assumed to be the
            // banner. On an empty list subList(1, 0) throws and the list stays unchanged.
            submitList(currentList.subList(1, currentList.lastIndex+1))
        } catch (error:Exception){
            // do nothing
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<AddressModel>() {
            // Rows match by coordinates. Items that do not override lat and lon are both 0.0 and
            // match each other. A banner is never matched to a saved address at the same spot.
            override fun areItemsTheSame(
                oldItem: AddressModel,
                newItem: AddressModel,
            ) = oldItem.lat == newItem.lat &&
                    oldItem.lon == newItem.lon &&
                    !(oldItem is AlriVioItem &&
                            newItem is SavedAddressItem)

            // Only favorite-location pairs are compared by data equality. Every other matched pair
            // reports changed contents and is rebound on each submit.
            override fun areContentsTheSame(
                oldItem: AddressModel,
                newItem: AddressModel,
            ) = oldItem is FavoriteLocationItemModel &&
                    newItem is FavoriteLocationItemModel &&
                    oldItem == newItem
        }
    }
}
