/*
 * Builds a coroutine block that sets the flag to true and then straight back to false.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

fun ElementDataHandler.flagPulseLambda(flagKey: String): suspend CoroutineScope.() -> Unit {
    return {
        (webAuthTag as ColorModeHolder).setFlag(flagKey, true)
        webAuthTag.setFlag(flagKey, false)
    }
}
