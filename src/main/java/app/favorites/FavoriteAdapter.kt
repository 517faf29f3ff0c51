package app.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding
import app.country.DocumentItem
import app.designsystem.DrawableResources
import app.helpers.DpUtils
import com.bumptech.glide.Glide

/**
 * Адаптер списка элементов с иконкой и текстом.
 * Использует binding ImageTextBinding.
 */
class FavoriteAdapter : RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder>() {

    /**
     * Holds its own copy of the rows, so later changes to the list passed to setItems do not reach
     * the adapter until setItems is called again.
     */
    private val items = mutableListOf<DocumentItem>()

    fun setItems(list: List<DocumentItem>) {
        items.clear()
        items.addAll(list)
        // Every row is rebound on each call, because the old and new lists are never compared.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val binding = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavoriteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Inner class, so each holder keeps a reference to the adapter that created it.
     */
    inner class FavoriteViewHolder(private val binding: ImageTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Плейсхолдер для иконок — определяется лениво один раз
        private val placeholder by lazy {
            ContextCompat.getDrawable(
                binding.root.context,
                DrawableResources.iconPlaceholder
            )
        }

        // Размер иконки в пикселях (48dp) — кэшируем
        private val iconSize by lazy { DpUtils.dpToPx(48, binding.root.context) }

        // Суффикс пути к иконке (вычисляется один раз)
        private val imageUrl by lazy { "${DpUtils.densityBucket(binding.root.context)}.png" }

        /**
         * The URL is the item's prefix plus the density suffix. For example, a prefix ending
         * "/icon_" with suffix "xhdpi.png" gives "/icon_xhdpi.png".
         */
        fun bind(item: DocumentItem) {
            // Загружаем изображение через Glide
            val url = item.imageUrl + imageUrl

            // The image is scaled to iconSize on both sides. The same placeholder is shown while
            // loading and on failure, so a bad URL still leaves an icon in place.
            Glide.with(binding.root)
                .load(url)
                .override(iconSize, iconSize) // Используем закэшированный размер
                .placeholder(placeholder) // Используем закэшированный плейсхолдер
                .error(placeholder) // Используем закэшированный плейсхолдер
                .into(binding.vImage)

            // The text is set on every bind, so a reused holder never keeps the previous row's
            // name.
            binding.vText.text = item.name
        }
    }
}
