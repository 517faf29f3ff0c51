/*
 * Runs once after layout and sizes a guideline so the compose view's share of the banner's height
 * is reserved. It also pads the bottom of the map camera by that same height.
 */
package dalrodex.today.zones

import android.view.ViewTreeObserver
import app.binding.TodayBannerBinding

class LayoutListener(
    private val binding: TodayBannerBinding,
    private val fragment: ZonesFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // get contentHeight
        val contentHeight = binding.root.measuredHeight.toFloat()
        val composeHeight = binding.composeView.measuredHeight
        // Example: a root 1000 px tall with a compose view of 250 px gives 1 - 0.25 = 0.75.
        val guidelinePercent = 1 - (composeHeight / contentHeight)
        // set percentage
        binding.guideline.setGuidelinePercent(guidelinePercent)
        // notify map about padding
        fragment.mapController.setCameraPadding(0, 0, 0, composeHeight)

        // we need call this method once
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
