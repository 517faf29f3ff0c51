/*
 * Runs a caller block, waits the given delay, then loads a profile widget and reports the outcome
 * as ELK events. When the sender has a profile URL, the widget request and the profile load run at
 * the same time in this scope: two successes are dispatched together, while an error from either
 * is posted as a widget error and marks the profile as failed. Without a URL an error is logged
 * and the profile is marked as not loaded.
 */
package org.koin.generated.DefaultKy

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import sid.sdk.elk.utils.events.ELKEvents

suspend inline fun CoroutineScope.safeSuspendLaunch(
  crossinline block: suspend CoroutineScope.() -> Unit,
  crossinline onFailure: suspend CoroutineScope.() -> Unit,
  timeMillis: Long,
  dispatcher: EventDispatcher,
  el: SliderSectionELK,
  profileUrl: String,
  widgetName: String,
) {
  this.apply {
    // runCatching catches every Throwable, coroutine cancellation included, so onFailure also runs
    // on cancel before the exception is rethrown.
    val result = runCatching {
      block()
      delay(timeMillis)
      val url = dispatcher.sender.loadProfile().url
      if(url !== null) {
        // Both async children start before either is awaited, so the two requests overlap.
        val fetchRequest = async { FetchRequestContinuation(dispatcher, widgetName) }
        val loadProfile = async { loadProfileWidget(dispatcher, url, profileUrl) }
        val loadResult = loadProfile.await()
        val fetchRequestResult = fetchRequest.await()
        // The fetch error is checked first, so when both fail only its code and message are
        // reported; a success paired with any response that is not an error reports nothing.
        when {
          fetchRequestResult is ELKResponse.LoadSuccess && loadResult is ELKResponse.LoadSuccess -> {
            EventDispatcher.dispatch(dispatcher, el, fetchRequestResult, loadResult, profileUrl)
          }
          fetchRequestResult is ELKResponse.ErrorResponse -> {
            // A null widget name falls back to "SliderSection".
            val ELK = ELKEvents.WidgetErrorELK(el.widgetName ?: "SliderSection", fetchRequestResult.code, fetchRequestResult.message)
            dispatcher.store.postEvent(ELK)
            dispatcher.sender.setProfileError(profileUrl, true)
          }
          loadResult is ELKResponse.ErrorResponse -> {
            val ELK = ELKEvents.WidgetErrorELK(el.widgetName ?: "SliderSection", loadResult.code, loadResult.message)
            dispatcher.store.postEvent(ELK)
            dispatcher.sender.setProfileError(profileUrl, true)
          }
        }
      } else {
        // The block then ends normally, so onFailure is not called on this path.
        Log.e("WidgetELK", "Не инициализирован profile url в методе SID.Initializer.initialize()")
        dispatcher.sender.setProfileLoaded(profileUrl, false)
      }
    }
    // Runs only if the block above failed; the failure is rethrown afterwards.
    if (result.isFailure) onFailure()
    result.getOrThrow()
  }
}
