package ru.fendatia.cbr.internal.prooface.presentation

import kotlinx.coroutines.CoroutineScope
import ru.fendatia.cbr.internal.core.common.FinishReason
import ru.fendatia.cbr.internal.core.data.model.DocumentSortComparator
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository
import ru.fendatia.cbr.internal.log.LogTagProvider
import ru.fendatia.cbr.internal.prooface.log

/** Finishes the flow when every selfie document has already been submitted. */
internal class SelfieSubmissionCheck(
    private val scope: CoroutineScope,
    private val viewModel: CBRLiveness3DFaceViewModel
) : suspend (DynamicDataRepository.State?) -> Unit {
    /**
     * A null state, missing documents or a missing applicant returns without finishing the flow.
     */
    override suspend fun invoke(data: DynamicDataRepository.State?) {
        // When this option is set, the check is skipped
        if (data?.config?.data?.options?.value != null) return
        val documents = data?.documents?.data?.documents ?: return
        val applicant = data.applicant.data ?: return
        // Matches by substring, so any document type containing "SELFIE" counts.
        val selfiesCount = documents.count { it.type.value.contains(("SELFIE")) }
        // Sorting does not change a count; only the filter below decides the number.
        val submittedSelfies =
            documents.sortedWith(DocumentSortComparator(applicant)).count {
                it.type.value.contains(("SELFIE"))
                        && it.isSubmitted
                        && (it.isApproved || it.isReviewing)
            }

        // With no selfie documents both counts are zero, so the flow finishes as completed.
        if (selfiesCount == submittedSelfies) {
            log(LogTagProvider.tagOf(scope), "Selfie already submitted, aborting liveness check")
            viewModel.finish(FinishReason.Completed())
        }
    }
}
