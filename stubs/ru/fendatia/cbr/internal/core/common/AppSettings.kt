// Stand-in for the document-check SDK's settings holder (not in the tree, served by no registry):
// CBRMobileSDK.launch() puts the host's event handler here for the SDK's own code to read.
package ru.fendatia.cbr.internal.core.common

import ru.fendatia.cbr.core.data.listener.CBRErrorHandler
import ru.fendatia.cbr.core.data.listener.CBREventHandler
import java.util.Locale
import ru.fendatia.cbr.core.data.listener.CBRIconHandler
import ru.fendatia.cbr.core.data.model.CBRInitConfig

object AppSettings {
    @Volatile var eventHandler: CBREventHandler? = null
    @Volatile var errorHandler: CBRErrorHandler? = null
    /** The host's icons; without one, the SDK keeps its own. */
    @Volatile var iconHandler: CBRIconHandler = CBRIconHandler { _, _ -> null }

    val instance: AppSettings get() = this

    /** The language that the host asked for. */
    @Volatile var locale: Locale = Locale.getDefault()

    /** The host's launch settings. */
    @Volatile var conf: CBRInitConfig? = null
}
