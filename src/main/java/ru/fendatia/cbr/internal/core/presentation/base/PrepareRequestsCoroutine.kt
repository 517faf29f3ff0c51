/*
 * Loads the dynamic data repository, then requests strings and config in parallel and stores both
 * results on the view model.
 */
package ru.fendatia.cbr.internal.core.presentation.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Запрос дополнительных данных
internal class PrepareRequestsCoroutine(
    private val viewModel: BaseViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This finishes before either request starts.
        viewModel.dynamicDataRepository.ensureLoaded()
        val stringsDeferred = scope.async { viewModel.dynamicDataRepository.requestStrings() }
        val configDeferred = scope.async { viewModel.dynamicDataRepository.requestConfig() }

        // Strings are stored before config is awaited; a failure in either async call comes back
        // out of its await.
        viewModel.setDynamicDataState(stringsDeferred.await())
        viewModel.setAppConfig(configDeferred.await())
    }
}
