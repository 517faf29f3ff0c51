// Stand-in for the document-check SDK's entry point (not in the tree, served by no registry). The
// SDK's own screens and its verification server are not part of the project: launch() hands the
// host's handlers to the SDK code that is built (AppSettings) and keeps the launch as `current`,
// so the host's flow runs up to the SDK and sees its callbacks when they are made.
package ru.fendatia.cbr.core

import android.app.Activity
import java.util.Locale
import ru.fendatia.cbr.core.data.listener.CBRCompleteHandler
import ru.fendatia.cbr.core.data.listener.CBREventHandler
import ru.fendatia.cbr.core.data.listener.TokenExpirationHandler
import ru.fendatia.cbr.core.data.model.CBRDocumentDefinition
import ru.fendatia.cbr.internal.core.common.AppSettings

class CBRMobileSDK private constructor(
    val activity: Activity,
    val baseUrl: String?,
    val accessToken: String?,
    val tokenExpirationHandler: TokenExpirationHandler?,
    val documentDefinitions: Map<String, CBRDocumentDefinition>,
    val locale: Locale,
    val completeHandler: CBRCompleteHandler?,
    val eventHandler: CBREventHandler?,
    val theme: Int?,
) {
    fun launch() {
        AppSettings.eventHandler = eventHandler
        current = this
    }

    class Builder(private val activity: Activity) {
        private var baseUrl: String? = null
        private var accessToken: String? = null
        private var tokenExpirationHandler: TokenExpirationHandler? = null
        private var documentDefinitions: Map<String, CBRDocumentDefinition> = emptyMap()
        private var locale: Locale = Locale.getDefault()
        private var completeHandler: CBRCompleteHandler? = null
        private var eventHandler: CBREventHandler? = null
        private var theme: Int? = null

        fun withBaseUrl(url: String) = apply { baseUrl = url }
        fun withAccessToken(token: String?, onTokenExpired: TokenExpirationHandler) = apply {
            accessToken = token
            tokenExpirationHandler = onTokenExpired
        }
        fun withPreferredDocumentDefinitions(definitions: Map<String, CBRDocumentDefinition>) =
            apply { documentDefinitions = definitions }
        fun withLocale(value: Locale) = apply { locale = value }
        fun withCompleteHandler(handler: CBRCompleteHandler) = apply { completeHandler = handler }
        fun withEventHandler(handler: CBREventHandler) = apply { eventHandler = handler }
        fun withTheme(themeRes: Int) = apply { theme = themeRes }

        fun build() = CBRMobileSDK(
            activity, baseUrl, accessToken, tokenExpirationHandler, documentDefinitions, locale,
            completeHandler, eventHandler, theme,
        )
    }

    companion object {
        /** The last launched flow; null before the first launch. */
        @Volatile var current: CBRMobileSDK? = null
            private set
    }
}
