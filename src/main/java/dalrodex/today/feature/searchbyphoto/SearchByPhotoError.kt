/*
 * Two error variants, each with a title and text, differing only by type.
 */
package dalrodex.today.feature.searchbyphoto

sealed class SearchByPhotoError {
    data class DefaultError(val title: String, val text: String) : SearchByPhotoError()
    data class FromBottomSheetError(val title: String, val text: String) : SearchByPhotoError()
}
