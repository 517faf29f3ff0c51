/*
 * Pages through a list of image sources given as strings, with one Glide-loaded ImageView per
 * page. The pager calls instantiateItem to build and attach a page and destroyItem to drop it. The
 * page view itself serves as the page key that isViewFromObject matches. When registered as a
 * page-change listener, the adapter reports each selected page to pageListener as a 1-based number
 * together with the page count.
 */
package app.tariff

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.ImageViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget

class ImagePagerAdapter(
    private val items: ArrayList<String>,
    private val pageListener: (Int, Int) -> Unit,
) :
    PagerAdapter(),
    ViewPager.OnPageChangeListener {

    override fun instantiateItem(
        collection: ViewGroup,
        position: Int,
    ): Any {
        val imageView = createImageView(position, collection)
        collection.addView(imageView, 0)
        // The returned view is the key the pager later hands to isViewFromObject and destroyItem.
        return imageView
    }

    override fun destroyItem(
        collection: ViewGroup,
        position: Int,
        view: Any,
    ) {
        // The cast holds because every page object comes from createImageView, which returns an
        // ImageView.
        collection.removeView(view as ImageView)
    }


    override fun getCount(): Int = items.size

    private fun createImageView(
        position: Int,
        parent: ViewGroup,
    ): ImageView {
        val binding = ImageViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        loadImage(binding.root, items[position])
        return binding.root
    }

    /**
     * An identity check is enough, because instantiateItem returns the view itself as its key.
     */
    override fun isViewFromObject(view: View, viewObject: Any): Boolean = view == viewObject

    /**
     * Scroll state and offsets are ignored; only page selection is reported.
     */
    override fun onPageScrollStateChanged(state: Int) {
        return
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        return
    }

    override fun onPageSelected(pos: Int) {
        // Example: selecting the third of five pages calls pageListener(3, 5).
        pageListener.invoke(pos+1, count)
    }

    fun loadImage(view: ImageView, item: String): ViewTarget<ImageView, Drawable> {
        return Glide.with(view.context).load(item).into(view)
    }
}
