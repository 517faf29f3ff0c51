/*
 * Shows inspection images as banners loaded with Glide, through a ListAdapter whose diff matches
 * images by id. The adapter keeps its own images list as the source for each update. setImages,
 * addImage and removeImage change that list and submit it, and the diff then updates the rows. A
 * tap on a banner reports the image id, its path and its 1-based position to the callback given at
 * construction.
 */
package app.tariff

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.ImageBannerBinding
import com.bumptech.glide.Glide
import app.ui.views.setOnClickAction
import base.BindingViewHolder
import inspection.InspectionImage

class ImageAdapter(
    private val onImageClick: (Long, String, Int) -> Unit
) : ListAdapter<InspectionImage, ImageAdapter.ImageViewHolder>(ImageDiffCallback()) {

    /**
     * The images as last set, added or removed, from which the next list is built. Binding and
     * getItemCount read the adapter's current list, which trails this one while a diff is running.
     */
    var images: List<InspectionImage> = emptyList()
        private set

    fun setImages(newItems: List<InspectionImage>) {
        images = newItems
        submitList(newItems)
    }

    fun addImage(image: InspectionImage) {
        // The new image is appended, so it shows as the last banner.
        images = images + image
        submitList(images)
    }

    fun removeImage(id: Long) {
        // Only the first image with a matching id is removed. An unknown id changes nothing and
        // submits nothing.
        images.firstOrNull { it.id == id }?.let { target ->
            images = images - target
            submitList(images)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = currentList.size

    inner class ImageViewHolder(parent: ViewGroup) : BindingViewHolder<ImageBannerBinding>(
        binding = ImageBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {
        fun bind(position: Int): Unit = with(binding) {
            val image = getItem(position)
            bannerImage.setOnClickAction {
                // The position is read when the tap happens, not when the row is bound. It is
                // shifted by one, so the first banner reports 1.
                onImageClick.invoke(image.id, image.imagePath, bindingAdapterPosition+1)
            }
            Glide.with(bannerImage.context)
                .load(image.imagePath)
                .into(bannerImage)
        }
    }

    private class ImageDiffCallback : DiffUtil.ItemCallback<InspectionImage>() {
        /**
         * Images with the same id count as the same row, so a change moves or updates that row.
         * Whole-object equality then decides whether it is rebound.
         */
        override fun areItemsTheSame(oldItem: InspectionImage, newItem: InspectionImage): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: InspectionImage, newItem: InspectionImage): Boolean =
            oldItem == newItem
    }

    fun getOnImageClick(): (Long, String, Int) -> Unit = onImageClick
}
