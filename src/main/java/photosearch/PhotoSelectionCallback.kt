/*
 * Binds a photo list and index to a selection handler, producing a no-argument action that
 * forwards both.
 */
package photosearch

import photos.CarPhoto

internal class PhotoSelectionCallback(
    private val onSelect: (List<CarPhoto>, Int) -> Unit,
    private val photos: List<CarPhoto>,
    private val index: Int
) : () -> Unit {
    fun invokeSelection() {
        onSelect(photos, index)
    }

    override fun invoke() {
        invokeSelection()
    }
}
