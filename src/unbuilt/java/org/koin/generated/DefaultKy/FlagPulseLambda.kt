package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

fun ElementDataHandler.flagPulseLambda(flagKey: String): suspend CoroutineScope.() -> Unit {
    return {
        (store as ColorModeHolder).setFlag(flagKey, true)
        store.applyFlag(flagKey, false)
    }
}
