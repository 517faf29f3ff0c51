/*
 * Handles exceptions from the view model's preparation step: it logs the failure, makes sure a
 * dynamic data state exists, takes the screen out of loading, then hands the error to the view
 * model.
 */
package ru.fendatia.cbr.internal.core.presentation.base

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.fendatia.cbr.internal.core.common.updateState
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.log.LogTagProvider

// Обработка ошибок на этапе подготовки
internal class PrepareExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: BaseViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        AppLog.v(
            LogTagProvider.tag(viewModel),
            "Prepare error: $exception"
        )

        // Later code reading dynamicDataState would otherwise see null after a failed load; an
        // empty default is installed only when no state was set.
        if (viewModel.dynamicDataState == null) {
            viewModel.setDynamicDataState(DynamicDataRepository.DynamicDataState())
        }

        // The state becomes ready and the progress is hidden before throwError, so the spinner is
        // gone before the error is reported.
        viewModel.stateFlow.updateState(LoadingStateReducer)
        viewModel.throwError(exception, viewModel.errorContext)
    }
}
