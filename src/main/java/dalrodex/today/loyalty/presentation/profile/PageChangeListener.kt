/*
 * Reports each selected pager page to the sidebar tracker, using the adapter's title for that
 * position.
 */
package dalrodex.today.loyalty.presentation.profile

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(private val fragment: LoyaltyProfileFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        fragment.sidebarTracker.trackLevelInfoSelected(fragment.adapter.getTitle(position))
    }
}
