package ru.fendatia.cbr.internal.presentation.screen.questionnary.model

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import ru.fendatia.cbr.internal.core.common.updateStateIn
import ru.fendatia.cbr.internal.core.presentation.base.BaseViewModel
import ru.fendatia.cbr.internal.core.presentation.form.FieldId
import ru.fendatia.cbr.internal.core.presentation.form.FormCallback
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

/**
 * The questionnaire: its pages of form rows, the file types that its file rows accept, and the
 * continue button, which is enabled only while no attached file is still loading.
 */
internal class CBRQuestionnaireViewModel : BaseViewModel() {

    data class State(
        val pages: List<FormCallback.Page> = emptyList(),
        val mimeTypes: String? = null,
        val continueButton: ContinueButton? = null,
    ) {
        data class ContinueButton(val enabled: Boolean, val text: String?)
    }

    private val viewState = MutableStateFlow(State())

    /** The file uploads that are running, by the row that they belong to. */
    val jobs = HashMap<FieldId, Job>()

    fun loadString(key: String): String? = getText(key)

    fun updateState(update: suspend (State) -> State) {
        viewState.updateStateIn(viewModelScope) { update(this) }
    }

    fun prepare() = updateState(PrepareStateUpdate(this))

    /** Shows [pages]; the continue button waits until every file has loaded. */
    fun showPages(pages: List<FormCallback.Page>) =
        updateState(FileAttachmentStateUpdate(pages, pages.all { it.allItemsLoaded() }))

    fun findItem(fieldId: FieldId): FormItem? = viewState.value.pages.findFormItem(fieldId)

    /** Keeps [job] as the upload of [fieldId] until it ends. */
    fun trackUpload(fieldId: FieldId, job: Job) {
        jobs[fieldId] = job
        job.invokeOnCompletion(JobStopHandler(fieldId, this))
    }
}
