/*
 * Keeps composable lambdas as fields of a single object, so each call site reuses one instance.
 * Two sheet lambdas show the bottom-sheet content, one with two photos and one with an empty list.
 * Both pass references to no-op functions as their callbacks.
 */
package photosearch

import androidx.compose.runtime.Composable
import coil3.compose.AsyncImagePainter
import photos.CarPhoto
import dalrodex.today.feature.searchbyphoto.SearchByPhotoError

/**
 * Holds composable lambdas created once, so each keeps a stable instance across
 * recompositions.
 */
internal object SearchByPhotoSheetSingletons {
    /**
     * Ignores the painter state and always shows PhotoItemLoading.
     */
    val painterContentLambda: @Composable (AsyncImagePainter) -> Unit = { _ ->
        PhotoItemLoading()
    }

    private val linksSheetLambda: @Composable () -> Unit = {
        val photos = listOf(CarPhoto("link"), CarPhoto("link1"))
        SearchByPhotoBottomSheetContent(photos, ::ignoreLinkListChange, ::ignoreLinkSelect, ::ignoreLinkDismiss)
    }

    private val emptySheetLambda: @Composable () -> Unit = {
        val photos = emptyList<CarPhoto>()
        SearchByPhotoBottomSheetContent(photos, ::ignoreEmptyListChange, ::ignoreEmptySelect, ::ignoreEmptyDismiss)
    }

    /**
     * Each of these handlers returns Unit, so list changes, selections and dismissals in the
     * sheets have no effect.
     */
    private fun ignoreLinkListChange(value: List<CarPhoto>, count: Int) = Unit
    private fun ignoreLinkSelect(item: SearchByPhotoError) = Unit
    private fun ignoreLinkDismiss() = Unit
    private fun ignoreEmptyListChange(value: List<CarPhoto>, count: Int) = Unit
    private fun ignoreEmptySelect(item: SearchByPhotoError) = Unit
    private fun ignoreEmptyDismiss() = Unit
}
