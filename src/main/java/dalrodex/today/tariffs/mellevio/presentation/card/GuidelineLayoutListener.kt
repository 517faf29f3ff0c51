package dalrodex.today.tariffs.mellevio.presentation.card

import android.view.ViewTreeObserver

import databinding.FragmentTariffCardInfoBinding

/**
 * Places the guideline above the bottom sheet once the layout is measured, then stops listening.
 */
class GuidelineLayoutListener internal constructor(
        private val binding: FragmentTariffCardInfoBinding,
        private val fragment: MelleVioCardInfoFragment,
): ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Measured heights are only valid after layout, so this runs from the layout pass and removes
     * itself at the end to fire once.
     */
    override fun onGlobalLayout() {
        // Guidelines positions the map above the bottom sheet
        val rootHeight = binding.root.measuredHeight.toFloat()
        val sheetHeight = binding.coordinatorLayout.measuredHeight
        // Guideline sits at the fraction of root height left above the sheet, e.g. root 2000,
        // sheet 500 gives 0.75.
        val percent: Float = 1f - sheetHeight / rootHeight
        binding.guideline.setGuidelinePercent(percent)

        // Passes the sheet height on to the fragment's readers.
        fragment.counts.onNext(sheetHeight)

        // Removes the listener.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
