package dalrodex.today.radar

import android.view.ViewTreeObserver
import app.binding.ComposeScreenBinding

class RadarLayoutListener(
    private val binding: ComposeScreenBinding,
    private val fragment: RadarFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        with(binding) {
            val rootHeight = root.measuredHeight.toFloat()
            // With root 2000 px and frame1 400 px, the guideline sits at 1 - 400/2000 = 0.8.
            val frame1Height = frame1.measuredHeight

            // Place the guideline above the bottom frame and keep the map content clear of it
            guideline.setGuidelinePercent(1 - frame1Height / rootHeight)
            // Padding the map by the same height keeps map content and the camera centre out from
            // under the bottom frame.
            fragment.mapView.setPadding(0, 0, 0, frame1Height)

            // Removing itself after the first pass keeps the guideline and padding from being
            // recomputed on every later layout.
            root.viewTreeObserver.removeOnGlobalLayoutListener(this@RadarLayoutListener)
        }
    }
}
