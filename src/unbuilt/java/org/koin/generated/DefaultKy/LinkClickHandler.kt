/*
 * Builds a TokenState callback that resolves the link in a new coroutine. Unavailable and relogin
 * states resolve with true. Any other state reports a LinkError first and then resolves with
 * false.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.launch
import sid.sdk.global.models.LinkInformation

fun ActionRunner.linkClickHandler(
    linkInfo: LinkInformation,
    onResultCallback: (SdkResult) -> Unit
): (TokenState) -> Unit = { tokenState ->
    val isAvailable = tokenState is UnavailableState || tokenState is ReloginState
    if (isAvailable) {
        contextHolder.scopeProvider.scope().launch { resolveLink(true, contextHolder, linkInfo, onResultCallback) }
    } else {
        onResultCallback(LinkError("", code = linkInfo.code))
        // Only this branch is tracked in job, so each call here replaces the previous one.
        job?.cancel()
        job = contextHolder.scopeProvider.scope().launch { resolveLink(false, contextHolder, linkInfo, onResultCallback) }
    }
}
