package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sid.sdk.ui.models.root.UIColorMode

/**
 * The ID SDK's UI RAM storage as its emitters use it (`ColorModeEmitter`, `FlowCollectContinuation`,
 * `EmitRandomIntCoroutine`, `persistFlag`): the partner's colour mode (null when none was set), a
 * refresh pulse, and the widget flags; every write goes through [mutex].
 */
class ColorModeHolder {
    val mutex = Mutex()

    val writer = MutableStateFlow<UIColorMode?>(null)

    /** A new random value asks the widgets to read the storage again. */
    val flow = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    val flagStates = MutableStateFlow(HashMap<String, Boolean>())

    private val cachedFlags = MutableStateFlow(HashMap<String, Boolean>())

    suspend fun setFlag(key: String, value: Boolean) = persistFlag(this, key, value)

    suspend fun setCachedFlag(key: String, value: Boolean) = mutex.withLock {
        cachedFlags.emit(HashMap(cachedFlags.value).apply { put(key, value) })
    }
}
