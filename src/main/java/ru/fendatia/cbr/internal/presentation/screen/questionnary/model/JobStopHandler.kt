/*
 * Runs when a field's job ends. It logs the stop and drops that field's entry from the view
 * model's jobs map.
 */
package ru.fendatia.cbr.internal.presentation.screen.questionnary.model

import ru.fendatia.cbr.internal.core.presentation.form.FieldId
import ru.fendatia.cbr.internal.log.AppLog

internal class JobStopHandler(
    private val fieldId: FieldId,
    private val viewModel: CBRQuestionnaireViewModel
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        onJobStopped(throwable)
    }

    fun onJobStopped(e: Throwable?) {
        AppLog.logger.v("Questionnaire", "stopped job for $fieldId")
        // This happens whether the job completed, failed or was cancelled; the throwable is
        // ignored.
        viewModel.jobs.remove(fieldId)
    }
}
