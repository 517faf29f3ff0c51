/*
 * Returns a coroutine block that removes the key from owner's cache, then sets its flag to false.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

fun cleanup(owner: ElementDataHandler, key: String): suspend CoroutineScope.() -> Unit = {
    owner.cache.remove(key)
    (owner.webAuthTag as ColorModeHolder).setFlag(key, false)
}
