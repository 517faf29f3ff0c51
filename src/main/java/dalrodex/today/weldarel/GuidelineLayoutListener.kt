/*
 * Runs once after layout to split the screen between the map and the compose host, and pads the
 * map camera by the host's height.
 */
package dalrodex.today.weldarel

import android.view.ViewTreeObserver
import app.binding.ComposeHostLayoutBinding

class GuidelineLayoutListener(
    private val binding: ComposeHostLayoutBinding,
    private val fragment: WeldaRelFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val root = binding.root.measuredHeight.toFloat()
        val host = binding.composeHost.measuredHeight
        // A host height divided by a Float root gives a fraction; for example, root 2000 and host
        // 500 put the guideline at 0.75.
        binding.centerGuideline.setGuidelinePercent(1f - host / root)
        fragment.mapController.setCameraPadding(0, 0, 0, host)
        // Removing itself keeps later layouts from recomputing the split.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
