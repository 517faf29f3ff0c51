/*
 * Wraps a CBRPreviewPhotoDocumentViewModel as a suspend callback over List<UploadResult>, which
 * forwards each list to notifyDocumentsUploadedSuccess with that view model.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.fendatia.cbr.internal.core.data.model.remote.UploadResult

internal class DocumentsUploadedSuccessReference(cbrPreviewPhotoDocumentViewModel: Any?) :
    FunctionReferenceImpl(2, cbrPreviewPhotoDocumentViewModel, ru.fendatia.cbr.internal.presentation.screen.preview.photo.CBRPreviewPhotoDocumentViewModel::class.java, "onDocumentsUploadedSuccess", "onDocumentsUploadedSuccess(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend (List<UploadResult>) -> Unit {
    public override suspend fun invoke(list: List<UploadResult>) {
        // The receiver is typed Any? at construction, so a receiver of any other type fails only
        // on invoke, with ClassCastException.
        CBRPreviewPhotoDocumentViewModel.notifyDocumentsUploadedSuccess(receiver as CBRPreviewPhotoDocumentViewModel, list)
    }
}
