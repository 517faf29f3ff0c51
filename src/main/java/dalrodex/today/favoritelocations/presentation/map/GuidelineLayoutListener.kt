package dalrodex.today.favoritelocations.presentation.map

import android.view.ViewTreeObserver

import app.binding.FragmentFavoriteLocationMapBinding

/**
 * One-shot layout listener: sets the guideline percent from the measured panel height,
 * pads the map controller's bottom by that height, and removes itself afterwards.
 */
class GuidelineLayoutListener internal constructor(
    private val binding: FragmentFavoriteLocationMapBinding,
    private val fragment: FavoriteLocationMapFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val totalHeight = binding.root.measuredHeight
        val panelHeight = binding.linearContainer.measuredHeight
        // The guideline sits where the panel starts, e.g. total 1000 and panel 250 give 0.75. A
        // zero total height yields a non-finite percent.
        binding.guideline.setGuidelinePercent(1f - panelHeight.toFloat() / totalHeight.toFloat())
        fragment.mapController.setCameraPadding(0, 0, 0, panelHeight)
        // Removal comes last so the listener runs once, after the measurements above are applied.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
