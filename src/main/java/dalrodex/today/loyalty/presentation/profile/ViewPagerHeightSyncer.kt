/*
 * Resizes a ViewPager2 during scrolling so its height follows the measured content of the visible
 * pages. setViewPager moves a single page-change callback from the old pager to the new one. On
 * each scroll event, the class finds the pager's inner RecyclerView layout manager, measures the
 * current and next page views, and writes a blended height into the pager's layout params.
 */
package dalrodex.today.loyalty.presentation.profile

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ViewPagerHeightSyncer {
    /**
     * Stays null until setViewPager receives a pager, and while it is null no resizing happens.
     */
    private var viewPager: ViewPager2? = null

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            onPageScrolled(position, positionOffset)
        }
    }

    private fun findCurrentLayoutManager(): LinearLayoutManager? {
        // Expects the pager's first child to be a RecyclerView with a LinearLayoutManager, and
        // returns null in any other case.
        return (viewPager?.getChildAt(0) as? RecyclerView)?.layoutManager as? LinearLayoutManager
    }

    private fun measureHeight(view: View): Int {
        // Uses the view's current width exactly and leaves the height unbounded, so the result is
        // the height the content asks for.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        return view.measuredHeight
    }

    private fun onPageScrolled(position: Int, offsetPercent: Float): LinearLayoutManager? {
        val layoutManager = findCurrentLayoutManager() ?: return null

        // Stops here without resizing if the page at this position has not been laid out yet.
        val currentView = layoutManager.findViewByPosition(position) ?: return layoutManager
        val nextView = layoutManager.findViewByPosition(position + 1)

        val viewPager = this.viewPager ?: return layoutManager

        val measuredHeightOfCurrent = measureHeight(currentView)

        val layoutParams = viewPager.layoutParams

        // Blends from the current height toward the next by the scroll fraction. For example,
        // current 200, next 300 and offset 0.25 give 200 + 25 = 225. On the last page, where there
        // is no next view, the current height is used.
        layoutParams.height = nextView?.let {
            val measuredHeightOffsetOfNext =
                ((measureHeight(it) - measuredHeightOfCurrent) * offsetPercent).toInt()
            measuredHeightOfCurrent + measuredHeightOffsetOfNext
        } ?: measuredHeightOfCurrent

        viewPager.layoutParams = layoutParams
        viewPager.invalidate() // make redraw

        return layoutManager
    }

    fun setViewPager(value: ViewPager2?) {
        // Passing the same pager again does nothing, which keeps the callback from being
        // registered twice.
        if (viewPager != value) {
            viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
            viewPager = value
            viewPager?.registerOnPageChangeCallback(pageChangeListener)
        }
    }
}
