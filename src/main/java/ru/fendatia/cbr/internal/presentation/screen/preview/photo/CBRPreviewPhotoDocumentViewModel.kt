/*
 * Keeps the preview screen's state in one flow of ViewState and changes it only through
 * updateState, which runs a suspending transform in viewModelScope. Picked documents go to a
 * coroutine job, and the photo being shown is kept in current. Whether content is shown follows
 * from current being set. Pages and current are plain fields, changed outside the flow. The photo
 * check goes to the optional classifier and falls back to a Failure when none was given.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.fendatia.cbr.internal.core.common.RotationDetector
import ru.fendatia.cbr.internal.core.common.updateStateIn
import ru.fendatia.cbr.internal.core.data.model.DocumentItem
import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository
import ru.fendatia.cbr.internal.core.data.source.extensions.ExtensionProvider
import ru.fendatia.cbr.internal.core.domain.FieldsDomainService
import ru.fendatia.cbr.internal.core.presentation.base.BaseViewModel
import ru.fendatia.cbr.internal.domain.UploadDocumentImagesUseCase
import ru.fendatia.cbr.internal.ml.badphotos.models.UnsatisfactoryPhotosDetectorResult
import ru.fendatia.cbr.internal.ml.core.PhotoClassifier

/**
 * The preview of a picked document photo: its rotation, the pages picked in one upload session,
 * the photo quality check, and the message shown after the upload. The document kinds' view models
 * (`CommonDocumentViewModel`) build on it with their factories' arguments.
 */
internal open class CBRPreviewPhotoDocumentViewModel(
    val baseDocument: ru.fendatia.cbr.internal.core.data.model.Document,
    val savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dataRepository: DynamicDataRepository,
    val extensions: ExtensionProvider,
    val uploadDocumentImagesUseCase: UploadDocumentImagesUseCase,
    val rotationDetector: RotationDetector,
    private val badPhotoDetector: PhotoClassifier<Bitmap, UnsatisfactoryPhotosDetectorResult>?,
    val countriesUseCase: FieldsDomainService,
) : BaseViewModel(commonRepository, dataRepository) {

    /** The upload's verdict as the bottom sheet shows it. */
    data class Document(
        val title: String?,
        val text: String?,
        val action: String?,
        val secondaryAction: String?,
        val isError: Boolean,
    )

    data class ViewState(
        val rotation: Int = 0,
        val contentVisible: Boolean = false,
        val document: Document? = null,
        val uploaded: Boolean = false,
        val isProgress: Boolean = false,
    )

    private val viewState = MutableStateFlow(ViewState())
    /**
     * Made once per view model instance, so every pick while it lives shares the same session.
     */
    private val session = UUID.randomUUID().toString()

    /** The pages of the last pick, each stamped with the session. */
    var pages: List<DocumentItem> = emptyList()
    var current: DocumentItem? = null
        /**
         * Only processPickedDocument sets it; reloadContent reads it.
         */
        private set

    fun sessionId(): String = session

    /**
     * Each change is a suspending transform of the current state, run in viewModelScope, so it
     * ends early if the scope is cleared.
     */
    fun updateState(update: suspend (ViewState) -> ViewState) {
        viewState.updateStateIn(viewModelScope) { update(this) }
    }

    fun onDocumentsPicked(documents: List<DocumentItem>) {
        viewModelScope.launch(block = DocumentsPickedJob(documents, this))
    }

    /** Shows [document]; [onShown] then refreshes the screen. */
    fun processPickedDocument(document: DocumentItem, onShown: () -> Unit) {
        current = document
        // Clears the previous upload's verdict and uploaded flag, so an old message does not
        // appear over the new photo.
        updateState(ShowPhotoStateUpdate(viewState.value.copy(document = null, uploaded = false)))
        onShown()
    }

    /**
     * Content shows only after a photo was picked: before any pick, current is null and the job
     * gets false.
     */
    fun reloadContent() = updateState(ShowContentJob(current != null))

    fun rotate(rotation: Int) = updateState(SetImageRotationJob(rotation))

    fun removePage(document: DocumentItem) {
        // Keeps the other pages in their order; with no matching page the list stays as it was.
        pages = pages.filterNot(SameIdFilter(document))
    }

    fun showProgress(visible: Boolean) = updateState { it.copy(isProgress = visible) }

    fun onUploadFinished() {
        viewModelScope.launch(block = UploadFinishedCoroutine(this))
    }

    /**
     * Without a model the result is a Failure rather than an exception, so callers handle both
     * cases through the one Result type.
     */
    suspend fun checkPhotoQuality(bitmap: Bitmap): PhotoClassifier.Result<UnsatisfactoryPhotosDetectorResult> =
        badPhotoDetector?.classify(bitmap)
            ?: PhotoClassifier.Result.Failure(IllegalStateException("no photo quality model"))

    /**
     * Builds the job and invokes it at once, suspending in the caller's coroutine.
     */
    suspend fun photoQuality(bitmap: Bitmap) = PhotoQualityCheckJob(this, bitmap)()
}
