/*
 * Wraps a CBRPreviewPhotoDocumentViewModel as a suspend (Exception) -> Unit callback that forwards
 * the exception to UploadErrorAdapter.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo

import kotlin.jvm.internal.AdaptedFunctionReference

internal class DocumentsUploadedErrorReference(cbrPreviewPhotoDocumentViewModel: Any?) :
    AdaptedFunctionReference(2, cbrPreviewPhotoDocumentViewModel, ru.fendatia.cbr.internal.presentation.screen.preview.photo.CBRPreviewPhotoDocumentViewModel::class.java, "onDocumentsUploadedError", "onDocumentsUploadedError(Ljava/lang/Exception;)V", 4),
    suspend (Exception) -> Unit {
    public override suspend fun invoke(exc: Exception) {
        // The constructor accepts Any?, so a wrong receiver fails only here, with
        // ClassCastException.
        UploadErrorAdapter.notifyDocumentsUploadedError(receiver as CBRPreviewPhotoDocumentViewModel, exc)
    }
}
