/*
 * Builds a coroutine block that logs the key and colour, then emits them as a pair through the
 * channel's writer.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

fun EventChannel.setLinkLambda(key: String, color: Int?): suspend CoroutineScope.() -> Unit {
    return {
        Logger.log("ATRamStorage", "setLink - $key, color - $color")
        EventChannel.getWriter(this@setLinkLambda).emit(Pair(key, color))
    }
}
