/*
 * Turns observed applicant and document data into the verification status screen and handles the
 * user's actions on it. Data collected in onPrepare reaches checkDocuments, which derives an
 * ApplicantStatus in buildParams, caches the applicant, documents and status, and then hands off
 * to exactly one show method per status. Each show method publishes an ApplicantStatusState
 * through updateState, and the reviewed and reviewing paths first merge or group video
 * identification documents into single items. onContinueClicked relies on the cached status and
 * applicant, so it does nothing until checkDocuments has accepted at least one data set.
 */
package ru.fendatia.cbr.internal.presentation.screen.verification

import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import ru.fendatia.cbr.core.data.listener.CBREvent
import ru.fendatia.cbr.core.presentation.intro.IntroScene
import ru.fendatia.cbr.core.widget.CBRStepState
import ru.fendatia.cbr.internal.core.common.AppSettings
import ru.fendatia.cbr.internal.core.common.Resource
import ru.fendatia.cbr.internal.core.common.collectState
import ru.fendatia.cbr.internal.core.data.model.AppConfig
import ru.fendatia.cbr.internal.core.data.model.Applicant
import ru.fendatia.cbr.internal.core.data.model.ApplicantStatus
import ru.fendatia.cbr.internal.core.data.model.Document
import ru.fendatia.cbr.internal.core.data.model.DocumentType
import ru.fendatia.cbr.internal.core.data.model.ReviewAnswerType
import ru.fendatia.cbr.internal.core.data.model.ReviewRejectType
import ru.fendatia.cbr.internal.core.data.model.ReviewStatusType
import ru.fendatia.cbr.internal.core.data.model.isFinalStatusSkipped
import ru.fendatia.cbr.internal.core.data.model.isPendingStatusSkipped
import ru.fendatia.cbr.internal.core.data.model.isRetryStatusSkipped
import ru.fendatia.cbr.internal.core.data.model.toSdkState
import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository
import ru.fendatia.cbr.internal.core.data.source.extensions.ExtensionProvider
import ru.fendatia.cbr.internal.core.domain.SendAgreementUseCase
import ru.fendatia.cbr.internal.core.presentation.base.BaseViewModel
import ru.fendatia.cbr.internal.core.presentation.base.adapter.CBRDocumentViewTypeInfo
import ru.fendatia.cbr.internal.core.presentation.base.adapter.DocumentViewItem
import ru.fendatia.cbr.internal.core.presentation.base.adapter.DocumentsModeratorCommentViewItem
import ru.fendatia.cbr.internal.core.presentation.base.adapter.ModeratorCommentViewItem
import ru.fendatia.cbr.internal.core.presentation.helper.ApplicantStatusParams
import ru.fendatia.cbr.internal.core.presentation.helper.createDocumentViewItem
import ru.fendatia.cbr.internal.core.presentation.intro.IntroSceneParams
import ru.fendatia.cbr.internal.ff.FeatureFlagsHolder
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.log.tag

/**
 * View model for the status screen; the applicant, documents and status fields are written only by
 * checkDocuments and read by the show methods and by onContinueClicked.
 */
internal class ApplicantStatusViewModel(
    private val commonRepository: CommonRepository,
    private val sendAgreementUseCase: SendAgreementUseCase,
    private val dataRepository: DynamicDataRepository,
    private val extensionProvider: ExtensionProvider
) : BaseViewModel<ApplicantStatusState>(commonRepository, dataRepository) {

    // region VARS

    private var applicant: Applicant? = null
    /**
     * These cache the last inputs for which buildParams returned params; data that yields null
     * params leaves the earlier values in place.
     */
    private var documents: List<Document>? = null
    private var status: ApplicantStatus? = null

    // endregion

    private suspend fun buildVideoIdentState(): ApplicantStatusState.ExitContent {
        // The exit content reuses the intro scene texts and title for the VIDEO_IDENT scene rather
        // than status-specific texts.
        val introParams = IntroSceneParams(
            currentData,
            appConfig?.introSettings,
            "VIDEO_IDENT",
            null,
            IntroScene.VIDEO_IDENT.sceneName,
            true
        )
        // The footer drops the agreement wording whenever skipAgreementSigning returns true, so it
        // matches what onContinueClicked will do.
        val footer = if (skipAgreementSigning()) {
            getText("sns_status_VIDEO_IDENT_footerHtml_noAgreement")
        } else {
            getText("sns_status_VIDEO_IDENT_footerHtml")
        }
        val texts = introParams.texts
        val title = introParams.title
        // The exit confirmation dialog is shown only when the feature is enabled
        val exitDialog = FeatureFlagsHolder.exitConfirmation.takeIf { it.isEnabled }?.let {
            ConfirmExitDialog(
                getText("sns_alert_aboutToExitVerification"),
                getText("sns_alert_action_confirm"),
                getText("sns_alert_action_cancel")
            )
        }
        return ApplicantStatusState.ExitContent(texts, footer, title, exitDialog)
    }

    override fun createInitialState(): ApplicantStatusState = ApplicantStatusState.create()

    fun onContinueClicked() {
        // With no cached status yet, the click is ignored; while submitting, the click only shows
        // loading and sends no event.
        val currentStatus = status ?: return
        if (currentStatus == ApplicantStatus.Submitting) {
            setResource(Resource.Loading())
            return
        }
        AppSettings.eventHandler?.onEvent(CBREvent.UserStartedVerification)

        // The started-verification event is sent before this check, so it fires even when no
        // applicant is cached.
        val currentApplicant = applicant ?: return
        setResource(Resource.Loading())
        // NonCancellable keeps the agreement send and refresh running even if viewModelScope is
        // cancelled while the request is in flight.
        viewModelScope.launch(NonCancellable) {
            if (skipAgreementSigning()) return@launch

            // Only the first agreement in the current state is sent; with none, the coroutine ends
            // without sending.
            val agreement = currentState().agreements
                ?.firstOrNull()
                ?.agreement ?: return@launch
            // A failed send is reported as an error state instead of refreshing the data.
            sendAgreementUseCase.send(currentApplicant, agreement)
                .getOrElse { return@launch onLoadError(it) }
                ?.let { result -> dataRepository.refresh(result) }
        }
    }

    /**
     * Returns true when the bypass flag is on, when the applicant already has an agreement, or
     * when the agreement count is not exactly one. Example: counts 0 and 2 give true (skip), a
     * count of 1 gives false (sign).
     */
    private suspend fun skipAgreementSigning(): Boolean {
        if (FeatureFlagsHolder.agreementBypass.isEnabled) {
            return true
        }
        if (dataRepository.getApplicant().data?.agreement != null) {
            return true
        }
        val size = currentState().agreements?.size ?: 0
        // Signing is needed only when exactly one agreement is available
        return !(size <= 1 && size != 0)
    }

    override suspend fun onPrepare() {
        // Every emission of the observed data is collected in viewModelScope, so collection stops
        // when the view model is cleared.
        viewModelScope.launch {
            dataRepository.observeData()
                .collectState(viewModelScope, OnPrepareDataUpdate(this@ApplicantStatusViewModel))
        }
    }

    internal fun onLoadError(exception: Throwable) {
        AppLog.e(tag(), "Error when getting data...", exception)
        // Every load failure is reported with the same "TYPE_UNKNOWN" error type.
        setError(exception, "TYPE_UNKNOWN")
    }

    private fun showReviewingStatus(applicantStatusParams: ApplicantStatusParams) {
        AppLog.i(tag(), "ShowReviewingStatus $applicantStatusParams")

        setLoadingFlag(false)

        updateState {
            // If any document outside the video identification types is still unsubmitted, the
            // exit content is shown instead of the pending list.
            if (hasUnsubmittedDocuments(applicantStatusParams)) {
                return@updateState buildVideoIdentState()
            }
            val title = getText("sns_status_PENDING_title")
            val subtitle = getText("sns_status_PENDING_subtitle")
            val footer = getText("sns_status_PENDING_footerHtml")
            // The pending list shows video identification documents as one merged item, each
            // rendered with the Reviewing status.
            val docsItems =
                mergeVideoIdentDocuments(applicantStatusParams.documents, applicantStatusParams.applicant)
                    .map { document ->
                        createDocumentViewItem(
                            currentData,
                            document,
                            ApplicantStatus.Reviewing,
                            params = applicantStatusParams
                        )
                    }
            ApplicantStatusState.SingleItemContent(title, subtitle, footer, docsItems, null)
        }
    }

    private suspend fun showReviewedStatus(applicantStatusParams: ApplicantStatusParams) {
        // Relies on checkDocuments having stored applicant and documents before calling this;
        // without them nothing is shown.
        val applicant = this.applicant ?: return
        val documents = this.documents ?: return

        // Branch order matters: approval is checked first, then final rejection, then ordinary
        // rejection, then the remaining cases.
        val reviewedState: ApplicantStatusState = when {
            applicant.isApproved -> {
                val commentViewItem = DocumentsModeratorCommentViewItem(
                    getText("sns_status_APPROVED_subtitle")?.let { extensionProvider.sendText(it) },
                    null,
                    CBRStepState.APPROVED
                )
                ApplicantStatusState.ResultContent(commentViewItem, getText("sns_status_APPROVED_footerHtml"))
            }
            applicant.isFinalRejected -> {
                val commentViewItem = DocumentsModeratorCommentViewItem(
                    getText("sns_status_FINAL_REJECT_subtitle")?.let { extensionProvider.sendText(it) },
                    applicant.review.reviewResult?.moderationComment?.let { extensionProvider.sendText(it) },
                    CBRStepState.REJECTED
                )
                ApplicantStatusState.ResultContent(commentViewItem, getText("sns_status_FINAL_REJECT_footerHtml"))
            }
            applicant.isRejected -> {
                // A rejected applicant with any unapproved document gets the item list; if every
                // document is approved, a single result card is shown instead.
                if (documents.any { !it.isApproved() }) {
                    val content = ApplicantStatusState.SingleItemContent(
                        getText("sns_status_REJECT_title"),
                        getText("sns_status_REJECT_subtitle"),
                        getText("sns_status_REJECT_footerHtml"),
                        emptyList(),
                        null
                    )
                    val docsViewItems = mergeVideoIdentDocuments(applicantStatusParams.documents, applicant)
                        .map { document ->
                            createDocumentViewItem(
                                currentData,
                                document,
                                ApplicantStatus.Reviewed,
                                true,
                                applicantStatusParams
                            )
                        }
                    // Candidates for grouping are the items whose types are not in the applicant's
                    // video identification list, and only when video identification is enabled;
                    // when it is disabled this yields an empty list and takeIf returns null.
                    val groupedItems = docsViewItems
                        .filter { item ->
                            applicant.videoIdent.isEnabled &&
                                applicant.videoIdent.documentTypes
                                    ?.contains(item.info.document.type.value) != true
                        }
                        .takeIf { items ->
                            items.isNotEmpty() &&
                                items.any { !it.info.document.isApproved() } &&
                                items.all { it.state == CBRStepState.REJECTED } &&
                                items.all {
                                    // Grouping applies only if all candidates are rejected, at
                                    // least one is unapproved, and each either has no moderator
                                    // comment or is itself a video identification type.
                                    it.info.document.review?.moderationComment.isNullOrEmpty() ||
                                        it.info.document.type.isVideoIdent
                                }
                        }
                    // The grouped documents are replaced by a single video identification item
                    content.items = groupedItems?.let { grouped ->
                        docsViewItems.filterNot { grouped.contains(it) }.toMutableList().apply {
                            // takeIf guarantees grouped is non-empty here, which
                            // createVideoIdentificationViewItem needs for documents.first().
                            add(createVideoIdentificationViewItem(grouped.map { it.info.document }))
                        }
                    } ?: docsViewItems
                    // The applicant-level moderator comment, when present, goes at index 0 so it
                    // comes before every document item.
                    applicant.review.reviewResult?.moderationComment?.let { comment ->
                        content.items = content.items.toMutableList().apply {
                            add(0, ModeratorCommentViewItem(comment))
                        }
                    }
                    content
                } else {
                    val title = getText("sns_status_REJECT_title")?.let { extensionProvider.sendText(it) }
                    // An empty moderator comment is treated like a missing one and falls back to
                    // the REJECT subtitle text.
                    val comment = applicant.review.reviewResult?.moderationComment
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { extensionProvider.sendText(it) }
                        ?: getText("sns_status_REJECT_subtitle")?.let { extensionProvider.sendText(it) }
                    val commentViewItem = DocumentsModeratorCommentViewItem(title, comment, CBRStepState.REJECTED)
                    ApplicantStatusState.ResultContent(commentViewItem, getText("sns_status_REJECT_footerHtml"))
                }
            }
            else -> {
                // When the applicant is neither approved nor rejected, the texts follow the
                // documents: all approved gives APPROVED, any rejected gives REJECT, otherwise the
                // default state is used.
                val content = when {
                    documents.all { it.isApproved() } ->
                        ApplicantStatusState.SingleItemContent(
                            getText("sns_status_APPROVED_title"),
                            getText("sns_status_APPROVED_subtitle"),
                            getText("sns_status_APPROVED_footerHtml"),
                            emptyList(),
                            null
                        )
                    documents.any { it.isRejected() } ->
                        ApplicantStatusState.SingleItemContent(
                            getText("sns_status_REJECT_title"),
                            getText("sns_status_REJECT_subtitle"),
                            getText("sns_status_REJECT_footerHtml"),
                            emptyList(),
                            null
                        )
                    else -> ApplicantStatusState.create()
                }
                // Unlike the rejected path, these items are built from the unmerged documents, so
                // each video identification document keeps its own item.
                content.items = documents.map { document ->
                    createDocumentViewItem(
                        currentData,
                        document,
                        ApplicantStatus.Reviewed,
                        params = applicantStatusParams
                    )
                }
                content
            }
        }

        if (reviewedState is ApplicantStatusState.ResultContent) {
            val stepState = reviewedState.items
                .filterIsInstance<DocumentsModeratorCommentViewItem>()
                .firstOrNull()
                ?.state
            // With no configured timeout the default is 3 seconds, so the delayed error resource
            // fires after 3000 ms; 0 or a negative value turns it off. Only the approved result
            // card has the APPROVED step state.
            val timeout = AppSettings.autoCloseOnApproveTimeout ?: 3
            if (stepState == CBRStepState.APPROVED && timeout > 0) {
                setResource(Resource.Error(), delay = TimeUnit.SECONDS.toMillis(timeout.toLong()))
            }
        }

        updateState(block = ShowReviewedStatusContinuation2(reviewedState))
    }

    internal suspend fun checkDocuments(
        appConfig: AppConfig?,
        applicant: Applicant?,
        documents: List<Document>?
    ) {
        // The SDK state is set before buildParams runs, so it is updated even when the data is
        // then rejected, for example when the documents list is empty.
        if (documents != null && applicant?.reviewStatus == ReviewStatusType.Completed) {
            toSdkState(applicant, documents)?.let {
                commonRepository.setSdkState(it)
            }
        }

        // Null params, meaning a missing config or applicant or no documents, leave the cached
        // fields and the screen unchanged.
        val applicantStatusParams = buildParams(appConfig, applicant, documents) ?: return
        this.applicant = applicant
        this.documents = documents
        this.status = applicantStatusParams.status
        AppLog.v(tag(), "showApplicantStatus: ${applicantStatusParams.status}")
        when {
            applicantStatusParams.status == ApplicantStatus.None -> showInitialStatus(applicantStatusParams)
            applicantStatusParams.status == ApplicantStatus.Submitting -> showSubmittingStatus(applicantStatusParams)
            applicantStatusParams.status == ApplicantStatus.Reviewing -> showReviewingStatus(applicantStatusParams)
            applicantStatusParams.status == ApplicantStatus.Reviewed -> showReviewedStatus(applicantStatusParams)
            // Skip sets an error resource only when the applicant has no actions; with actions,
            // nothing happens for Skip.
            applicantStatusParams.status == ApplicantStatus.Skip && applicant != null && !applicant.hasActions ->
                setResource(Resource.Error())
        }
    }

    private fun showSubmittingStatus(applicantStatusParams: ApplicantStatusParams) {
        AppLog.i(tag(), "ShowSubmittingStatus $applicantStatusParams")

        setLoadingFlag(false)

        updateState(block = SubmittingStatusCoroutine(applicantStatusParams, this))
    }

    private fun buildParams(
        appConfig: AppConfig?,
        applicant: Applicant?,
        documents: List<Document>?
    ): ApplicantStatusParams? {
        // All three inputs must be present and documents non-empty; otherwise no status is
        // derived.
        return if (appConfig != null && applicant != null && !documents.isNullOrEmpty()) {
            AppLog.d(
                tag(),
                "On Load Data Success for applicant: ${applicant.id}"
            )
            AppLog.d(
                tag(),
                "Review status: ${applicant.review.reviewStatus} result=${applicant.review.reviewResult}"
            )
            val applicantStatus = when (applicant.review.reviewStatus) {
                ReviewStatusType.Completed -> {
                    // A green answer or a final rejection counts as finished: Reviewed, or Skip
                    // when the final status is configured to be skipped.
                    if (applicant.review.reviewResult?.reviewAnswer == ReviewAnswerType.Green ||
                        applicant.review.reviewResult?.rejectType == ReviewRejectType.Final
                    ) {
                        if (appConfig.isFinalStatusSkipped()) {
                            ApplicantStatus.Skip
                        } else {
                            ApplicantStatus.Reviewed
                        }
                    } else {
                        // For a non-final rejection, any document that has left reviewing gives
                        // Reviewed, or Skip if retry is skipped; if every document is still
                        // reviewing, the result is Reviewing.
                        if (documents.any { !it.isReviewing() }) {
                            if (appConfig.isRetryStatusSkipped()) {
                                ApplicantStatus.Skip
                            } else {
                                ApplicantStatus.Reviewed
                            }
                        } else {
                            ApplicantStatus.Reviewing
                        }
                    }
                }
                ReviewStatusType.Queued, ReviewStatusType.Pending -> {
                    // Queued or pending becomes Skip only if skipping is configured and the
                    // applicant has no actions.
                    if (appConfig.isPendingStatusSkipped() && !applicant.hasActions) {
                        ApplicantStatus.Skip
                    } else {
                        ApplicantStatus.Reviewing
                    }
                }
                else -> {
                    when {
                        // Without a review status the result follows submission. Example: 3
                        // documents with 1 submitted are mixed, so the status is Submitting; 0
                        // submitted gives None and all 3 gives Reviewing.
                        documents.none { it.isSubmitted() } -> ApplicantStatus.None
                        documents.any { !it.isSubmitted() } && documents.any { it.isSubmitted() } ->
                            ApplicantStatus.Submitting
                        else -> ApplicantStatus.Reviewing
                    }
                }
            }
            val logDocuments = documents.joinToString(transform = { it.type.value })
            AppLog.d(
                tag(),
                "Show screen for the following documents: $logDocuments. Status: ${applicantStatus.name}"
            )
            ApplicantStatusParams(applicantStatus, applicant, documents)
        } else {
            null
        }
    }

    internal suspend fun createVideoIdentificationViewItem(documents: List<Document>): DocumentViewItem {
        // The item is always shown as rejected and marked not submitted, and it links to the first
        // document of the group.
        val state = CBRStepState.REJECTED
        // A missing title text becomes an empty string, while the subtitle may stay null.
        val title = getText("sns_step_VIDEO_IDENT_title") ?: ""
        return DocumentViewItem(
            state,
            title,
            getText("sns_iddoc_status_notSubmitted"),
            true,
            CBRDocumentViewTypeInfo(CBRDocumentViewTypeInfo.Type.VIDEO_IDENTIFICATION, documents.first())
        )
    }

    /**
     * Checks only the documents whose types are not in the video identification list, and only
     * when video identification is enabled; otherwise the answer is false.
     */
    private fun hasUnsubmittedDocuments(params: ApplicantStatusParams): Boolean {
        return params.documents
            .filter { document ->
                params.applicant.videoIdent.isEnabled &&
                    params.applicant.videoIdent.documentTypes?.contains(document.type.value) != true
            }
            .any { !it.isSubmitted() }
    }

    private suspend fun showInitialStatus(applicantStatusParams: ApplicantStatusParams) {
        AppLog.i(tag(), "ShowInitialStatus $applicantStatusParams")

        setLoadingFlag(false)

        updateState(block = ShowInitialStatusContinuation(applicantStatusParams, this))
    }

    fun onDocumentClick(document: Document) {
        AppLog.v(tag(), "onDocumentClick: $document")
        // Clicks are not handled here; they are forwarded as a DocumentClickedEvent for the view
        // to act on.
        sendEvent(BaseViewModel.DocumentClickedEvent(document))
    }

    // Documents of the video identification types are merged into a single VIDEO_IDENT document
    private fun mergeVideoIdentDocuments(
        documents: List<Document>,
        applicant: Applicant
    ): List<Document> {
        // Other documents keep their order, and the merged document, if any, is added last.
        val newDocuments = mutableListOf<Document>()
        var videoIdentDocument: Document? = null
        documents.forEach { currentDocument ->
            if (applicant.isVideoIdentDocument(currentDocument.type.value)) {
                if (videoIdentDocument == null) {
                    // The first matching document supplies the starting result. A later one
                    // replaces it if that one is rejected, or if the merged result is reviewing
                    // and the new one is not, or if the merged result is approved and the new one
                    // is not. Example: approved, then reviewing, then rejected ends as rejected.
                    videoIdentDocument =
                        Document(DocumentType("VIDEO_IDENT"), currentDocument.result)
                } else if (currentDocument.isRejected()
                    || (videoIdentDocument!!.isReviewing() && !currentDocument.isReviewing())
                    || (videoIdentDocument!!.isApproved() && !currentDocument.isApproved())
                ) {
                    videoIdentDocument = videoIdentDocument!!.copy(result = currentDocument.result)
                }
            } else {
                newDocuments.add(currentDocument)
            }
        }
        videoIdentDocument?.let {
            newDocuments.add(it)
        }
        return newDocuments
    }

    internal fun areAllDocumentsSubmitted(params: ApplicantStatusParams): Boolean {
        // False when video identification is disabled; when enabled and no document matches the
        // listed types, all() on the empty list gives true.
        if (!params.applicant.videoIdent.isEnabled) {
            return false
        }
        return params.documents
            .filter { params.applicant.videoIdent.documentTypes?.contains(it.type.value) == true }
            .all { it.isSubmitted() }
    }

    fun onTypeSelected(type: String) {
        // The coroutine runs in viewModelScope and is cancelled along with it.
        viewModelScope.launch(block = TermsLinksClickContinuation(type, this))
    }

    /**
     * View event that carries an agreement text to the screen.
     */
    data class ShowAgreementEvent(val text: String) : BaseViewModel.ViewEvent

    companion object
}
