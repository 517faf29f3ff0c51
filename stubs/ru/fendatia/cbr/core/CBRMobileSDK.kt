// Stand-in for the document-check SDK's entry point (not in the tree, served by no registry). The
// SDK's own screens and its verification server are not part of the project, and only they would read
// the launch settings: launch() hands the host's event handler to the SDK code that is built
// (AppSettings), so the host's flow runs up to the SDK and sees its events when they are made.
package ru.fendatia.cbr.core

import android.app.Activity
import java.util.Locale
import ru.fendatia.cbr.core.data.listener.CBRCompleteHandler
import ru.fendatia.cbr.core.data.listener.CBREventHandler
import ru.fendatia.cbr.core.data.listener.TokenExpirationHandler
import ru.fendatia.cbr.core.data.model.CBRDocumentDefinition
import ru.fendatia.cbr.internal.core.common.AppSettings

class CBRMobileSDK private constructor(private val eventHandler: CBREventHandler?) {
    fun launch() {
        AppSettings.eventHandler = eventHandler
    }

    class Builder(activity: Activity) {
        private var eventHandler: CBREventHandler? = null

        fun withBaseUrl(url: String) = this
        fun withAccessToken(token: String?, onTokenExpired: TokenExpirationHandler) = this
        fun withPreferredDocumentDefinitions(definitions: Map<String, CBRDocumentDefinition>) = this
        fun withLocale(value: Locale) = this
        fun withCompleteHandler(handler: CBRCompleteHandler) = this
        fun withEventHandler(handler: CBREventHandler) = apply { eventHandler = handler }
        fun withTheme(themeRes: Int) = this

        fun build() = CBRMobileSDK(eventHandler)
    }
}
