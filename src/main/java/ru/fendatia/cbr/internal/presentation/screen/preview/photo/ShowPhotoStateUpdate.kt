/*
 * State reducer that returns a copy of the state captured at construction, with content visibility
 * forced to true whatever that captured state held.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo

internal class ShowPhotoStateUpdate(private val state: CBRPreviewPhotoDocumentViewModel.ViewState) :
    suspend (CBRPreviewPhotoDocumentViewModel.ViewState) -> CBRPreviewPhotoDocumentViewModel.ViewState {
    // The current state is replaced by the captured one.
    override suspend operator fun invoke(current: CBRPreviewPhotoDocumentViewModel.ViewState): CBRPreviewPhotoDocumentViewModel.ViewState {
        return state.copy(contentVisible = true)
    }
}
