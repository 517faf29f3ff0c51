/*
 * Runs one screen load between start and completion callbacks. It waits the given delay and
 * requests the screen from the loader's service. A successful root goes to loadPage, while an
 * error response marks the screen pending.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

internal suspend inline fun screenLoad(
    scope: CoroutineScope,
    crossinline onComplete: suspend (CoroutineScope) -> Unit,
    crossinline onStart: suspend (CoroutineScope) -> Unit,
    delay: Long,
    viewModel: ScopeLoader,
    screenId: String,
    actionName: String,
    loadType: ElkParentContext,
) {
    try {
        onStart(scope)
        kotlinx.coroutines.delay(delay)
        // The root marker id is sent to the service as a null screen id.
        val finalScreenId = if (screenId == "!ITS_ELK_ROOT_SCREEN!") null else screenId
        // The screen id is sent as the element id only for NATIVE loads.
        val finalElkId = if (loadType == ElkParentContext.NATIVE) screenId else null
        val response = viewModel.service.getRequest(finalScreenId, finalElkId, actionName)
        // Responses of any other type are ignored.
        if (response is LoadSuccess<*>) {
            viewModel.loadPage(screenIdentifier = screenId, action = actionName, data = response.root as RootELKResponse, loadType = loadType)
        } else if (response is ErrorResponse2) {
            viewModel.markPending(screenId = screenId, action = actionName)
        }
    } finally {
        // Runs even when onStart, the delay or the request throws or is cancelled.
        onComplete(scope)
    }
}
