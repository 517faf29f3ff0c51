// Stand-in for the document-check SDK's public callbacks (not in the tree, served by no registry):
// the host app implements them and hands them to CBRMobileSDK.Builder.
package ru.fendatia.cbr.core.data.listener

import ru.fendatia.cbr.core.data.model.CBRCompletionResult
import ru.fendatia.cbr.core.data.model.CBRException
import ru.fendatia.cbr.core.data.model.CBRSDKState

fun interface CBREventHandler {
    fun onEvent(event: CBREvent)
}

fun interface CBRCompleteHandler {
    fun onComplete(result: CBRCompletionResult, state: CBRSDKState)
}

fun interface TokenExpirationHandler {
    /** A fresh access token, or null when none can be had. */
    fun onTokenExpired(): String?
}

fun interface CBRErrorHandler {
    fun onError(exception: CBRException)
}

/** What the SDK reports to the host while its flow runs. */
sealed class CBREvent {
    class CBREventStepInitiated : CBREvent()
    data class CBREventStepCompleted(val payload: Map<String, Any?>? = null) : CBREvent()
    data class CountrySelected(val countryCode: String, val isManual: Boolean) : CBREvent()
    data class SupportItemClicked(val type: String, val value: String?) : CBREvent()
}

/** Gives the host's own image for one of the SDK's icons, by its name; null keeps the SDK's. */
fun interface CBRIconHandler {
    fun onResolveIcon(context: android.content.Context, key: String): android.graphics.drawable.Drawable?

    enum class CBRCommonIcons(val imageName: String) {
        MORE("default/more"),
        DISCLOSURE("default/disclosure"),
        NOTIFY("default/notify"),
    }

    enum class CBRResultIcons(val imageName: String) {
        SUCCESS("default/icon_success"),
        FAILURE("default/icon_failure"),
    }
}
