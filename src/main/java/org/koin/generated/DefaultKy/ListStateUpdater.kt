/*
 * Builds a PDF screen state from loaded items and swaps it into the view model with a
 * compare-and-set retry loop.
 */
package org.koin.generated.DefaultKy

class ListStateUpdater(
    private val viewModel: StateViewModel
) : suspend (List<Any>?, Boolean, Float) -> Unit {
    override suspend fun invoke(items: List<Any>?, flag: Boolean, progress: Float) {
        // For example, progress 40f, flag false and null items give true. Progress 100f or flag
        // true gives false.
        val showEmpty = progress != 100.0f && !flag && (items == null || items.isEmpty())
        val list = items ?: emptyList()
        while (true) {
            val current = viewModel.state.value
            val color = (viewModel.dataSource as ColorModeHolder).storage
            // Only the Bitmap elements of the list are kept.
            val newState = PDFScreenState(showEmpty, flag, progress, color, list.filterIsInstance<android.graphics.Bitmap>())
            if (viewModel.state.compareAndSet(current, newState)) break
        }
    }
}
