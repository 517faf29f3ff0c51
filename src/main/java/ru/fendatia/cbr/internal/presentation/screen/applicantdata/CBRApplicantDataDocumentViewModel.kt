package ru.fendatia.cbr.internal.presentation.screen.applicantdata

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import ru.fendatia.cbr.internal.core.common.CommonUtils
import ru.fendatia.cbr.internal.core.common.updateStateIn
import ru.fendatia.cbr.internal.core.data.model.Document
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository
import ru.fendatia.cbr.internal.core.domain.FieldsDomainService
import ru.fendatia.cbr.internal.core.presentation.base.BaseViewModel
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem
import ru.fendatia.cbr.internal.domain.ApplicantDataResources
import ru.fendatia.cbr.internal.domain.UploadApplicantDataUseCase

/**
 * The applicant data screen: the form's rows built from the applicant and the configuration, the
 * row being edited, and whether the form is shown yet. It is made by [CBRApplicantDataViewModelFactory] for
 * [document], with the server's data repository as its strings' and configuration's source.
 */
@Suppress("UNUSED_PARAMETER")
internal class CBRApplicantDataDocumentViewModel(
    val document: Document,
    savedStateHandle: SavedStateHandle,
    dataRepository: DynamicDataRepository,
    configRepository: DynamicDataRepository,
    uploadDataUseCase: UploadApplicantDataUseCase,
    fieldsDomainService: FieldsDomainService,
    commonUtils: CommonUtils,
) : BaseViewModel(dynamicDataRepository = dataRepository) {

    data class ApplicantDataState(
        val isContentVisible: Boolean = false,
        val resources: ApplicantDataResources = ApplicantDataResources(),
        val fields: List<FormItem> = emptyList(),
        val currentField: FormItem? = null,
    )

    private val viewState = MutableStateFlow(ApplicantDataState())

    /** The applicant, configuration and option lists that the rows are built from. */
    var resources: ApplicantDataResources? = null
    var currentField: FormItem? = null
        private set

    fun updateState(update: suspend (ApplicantDataState) -> ApplicantDataState) {
        viewState.updateStateIn(viewModelScope) { update(this) }
    }

    fun showContent(visible: Boolean) = updateState(ShowContentSuspendLambda(visible))

    fun reloadFields(fields: List<FormItem>) = updateState(ReloadFieldsSuspendLambda(this, fields))

    /** The user edits [item]: its error goes away. */
    fun onFieldEdited(item: FormItem) {
        currentField = item
        updateState(ResetFieldErrorSuspendLambda(item))
    }
}
