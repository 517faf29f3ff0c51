/*
 * Waits for the delay, then launches emitIfAbsent with the request's string form and posts
 * feedback when the request has a commId.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun delayedDispatch(delayMillis: Long, container: ServiceHolder, request: ELKOfferMedium) {
    delay(delayMillis)
    val colorHolder = container.store as ColorModeHolder
    val message = request.toString()
    // launch does not wait for the emit, so it may still be running when the feedback is posted.
    colorHolder.dependencies.secondary.launch {
        emitIfAbsent(colorHolder, message)
    }
    val feedbackLoader = container.loader as ElkApiService
    // A null commId returns early, which skips the feedback but leaves the emit that has already
    // been launched running.
    val commId = request.commId ?: return
    feedbackLoader.postFeedback(commId, request.visibility.templateId)
}
