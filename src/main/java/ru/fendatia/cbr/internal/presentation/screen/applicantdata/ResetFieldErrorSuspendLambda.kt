/*
 * A state reducer that touches only the field matching a given item by fieldIdOf and leaves the
 * rest of the state alone.
 */
package ru.fendatia.cbr.internal.presentation.screen.applicantdata

import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem
import ru.fendatia.cbr.internal.core.presentation.form.model.withError
import ru.fendatia.cbr.internal.presentation.screen.applicantdata.CBRApplicantDataDocumentViewModel.ApplicantDataState
import ru.fendatia.cbr.internal.presentation.screen.questionnary.model.fieldIdOf

/** Clears the error of the field that has the same id as [item]. */
internal class ResetFieldErrorSuspendLambda(private val item: FormItem) : suspend (ApplicantDataState) -> ApplicantDataState {
    /**
     * Builds a new list in the same order. Every field whose id equals item's id, duplicates
     * included, becomes withError(it, null), and the others are kept unchanged. Only item's id is
     * used, not its other contents.
     */
    override suspend fun invoke(state: ApplicantDataState) = state.copy(
        fields = state.fields.map { it.takeIf { fieldIdOf(it) != fieldIdOf(item) } ?: withError(it, null) }
    )
}
