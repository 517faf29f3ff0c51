/*
 * Sends the appeal screen's analytics events through the injected LogEventUseCase, every one
 * tagged with the same screen name. The back and appearance events carry an empty parameter map,
 * while the send tap carries flags for photos and message.
 */
package dalrodex.today.feature.feedback

import app.analytics6.LogEventUseCase

class FeedbackAnalyticsTracker(
  private val logEvent: LogEventUseCase,
) {
  companion object {
    private const val SCREEN_NAME = "appeal_screen"
    private const val EVENT_BACK_BUTTON = "back_button"
    private const val EVENT_APPEAL_SCREEN_APPEARED = "appeal_screen_appeared"
    private const val EVENT_SEND_APPEAL_TAPPED = "send_appeal_tapped"
  }

  fun trackBackButton() = logEvent(
    event = EVENT_BACK_BUTTON,
    screen = SCREEN_NAME,
    params = emptyMap<String, Any>(),
  )

  fun trackAppealScreenAppeared() {
    logEvent(
      event = EVENT_APPEAL_SCREEN_APPEARED,
      screen = SCREEN_NAME,
      params = emptyMap<String, Any>(),
    )
  }

  fun trackSendAppealTapped(photoFlg: Boolean, messageFlg: Boolean, message: String?) {
    logEvent(
      event = EVENT_SEND_APPEAL_TAPPED,
      screen = SCREEN_NAME,
      params = buildMap<String, Any> {
        put("photo_flg", photoFlg)
        put("message_flg", messageFlg)
        // A null message leaves the key out rather than storing a null value.
        message?.let { put("message", it) }
      },
    )
  }
}
