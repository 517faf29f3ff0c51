package gesture

import android.net.Uri

/** What a photo capture hands back: the saved photo's uri, or why it failed. */
sealed interface ScreenEvent {
    class Success(val uri: Uri?) : ScreenEvent

    class Error(val throwable: Throwable) : ScreenEvent
}
