/*
 * State reducer that copies the given view state, setting content visibility to the stored flag
 * and leaving every other field unchanged.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo

internal class ShowContentJob(val visible: Boolean) :
    suspend (CBRPreviewPhotoDocumentViewModel.ViewState) -> CBRPreviewPhotoDocumentViewModel.ViewState {
    override suspend operator fun invoke(state: CBRPreviewPhotoDocumentViewModel.ViewState): CBRPreviewPhotoDocumentViewModel.ViewState =
        state.copy(
            contentVisible = visible
        )
}
