/*
 * A ViewPager adapter that builds one ImageView per photo address and loads the image into it with
 * Glide. It is also a page change listener, so it must be registered as the pager's listener too;
 * otherwise selectedPage stays 0.
 */
package pager

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide

/**
 * Pages of photos loaded from their addresses; as the pager's listener it keeps the page that is
 * shown in [selectedPage].
 */
class PhotoPagerAdapter(private val photos: List<String>) : PagerAdapter(), ViewPager.OnPageChangeListener {

    var selectedPage = 0
        private set

    override fun getCount(): Int = photos.size

    /**
     * Each page object is its ImageView itself, so identity comparison matches a view to its page.
     */
    override fun isViewFromObject(view: View, page: Any): Boolean = view === page

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(container.context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        Glide.with(image).load(photos[position]).into(image)
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView(page as View)
    }

    override fun onPageSelected(position: Int) {
        selectedPage = position
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit
}
