// Stand-in for the document-check SDK's entry point (not in the tree, served by no registry). The
// SDK's own screens, camera capture and verification server are not part of the project and are not
// rebuilt: launch() hands the host's event handler to the SDK code that is built (AppSettings) and
// then ends as the SDK ends when its screens close after a finished step: the event handler hears
// the step completed (not cancelled, no document data) and the complete handler a normal end. The
// other launch settings (server, token, documents, locale, theme) are taken and not read.
package ru.fendatia.cbr.core

import android.app.Activity
import java.util.Locale
import ru.fendatia.cbr.core.data.listener.CBRCompleteHandler
import ru.fendatia.cbr.core.data.listener.CBREvent
import ru.fendatia.cbr.core.data.listener.CBREventHandler
import ru.fendatia.cbr.core.data.listener.TokenExpirationHandler
import ru.fendatia.cbr.core.data.model.CBRCompletionResult
import ru.fendatia.cbr.core.data.model.CBRDocumentDefinition
import ru.fendatia.cbr.core.data.model.CBRSDKState
import ru.fendatia.cbr.internal.core.common.AppSettings

class CBRMobileSDK private constructor(
    private val eventHandler: CBREventHandler?,
    private val completeHandler: CBRCompleteHandler?,
) {
    fun launch() {
        AppSettings.eventHandler = eventHandler
        eventHandler?.onEvent(CBREvent.CBREventStepCompleted(mapOf("isCancelled" to false)))
        completeHandler?.onComplete(CBRCompletionResult.SuccessTermination, CBRSDKState.Ready)
    }

    class Builder(activity: Activity) {
        private var eventHandler: CBREventHandler? = null
        private var completeHandler: CBRCompleteHandler? = null

        fun withBaseUrl(url: String) = this
        fun withAccessToken(token: String?, onTokenExpired: TokenExpirationHandler) = this
        fun withPreferredDocumentDefinitions(definitions: Map<String, CBRDocumentDefinition>) = this
        fun withLocale(value: Locale) = this
        fun withCompleteHandler(handler: CBRCompleteHandler) = apply { completeHandler = handler }
        fun withEventHandler(handler: CBREventHandler) = apply { eventHandler = handler }
        fun withTheme(themeRes: Int) = this

        fun build() = CBRMobileSDK(eventHandler, completeHandler)
    }
}
