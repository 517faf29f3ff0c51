/*
 * State reducer that returns a copy of the given view state with only its rotation replaced by the
 * value fixed at construction.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo

internal class SetImageRotationJob(val rotation: Int) :
    suspend (CBRPreviewPhotoDocumentViewModel.ViewState) -> CBRPreviewPhotoDocumentViewModel.ViewState {
    override suspend operator fun invoke(state: CBRPreviewPhotoDocumentViewModel.ViewState): CBRPreviewPhotoDocumentViewModel.ViewState =
        state.copy(
            rotation = this.rotation
        )
}
