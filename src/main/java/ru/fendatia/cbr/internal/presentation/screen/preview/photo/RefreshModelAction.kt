/*
 * Callback that reloads the view model's content each time it is invoked.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo

internal class RefreshModelAction(private val model: CBRPreviewPhotoDocumentViewModel) : () -> Unit {

    override fun invoke() {
        refreshModel()
    }

    fun refreshModel() {
        model.reloadContent()
    }
}
