package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sid.sdk.ui.models.root.ELKData
import sid.sdk.ui.models.root.UIColorMode

/**
 * The ID SDK's UI RAM storage ("UIRamStorageImpl" in its logs) as its emitters use it
 * (`ColorModeEmitter`, `FlowCollectContinuation`, `EmitRandomIntCoroutine`, `persistFlag`,
 * `deleteElementData`, `DeleteElementAction`, `SaveRootUiCoroutine`): the partner's colour mode (null
 * when none was set), a refresh pulse, the widget flags, and the element data, element errors and root
 * widgets by link; every write goes through [mutex] and emits a new map.
 */
class ColorModeHolder : WebAuthTag {
    val mutex = Mutex()

    fun mutex(): Mutex = mutex

    val writer = MutableStateFlow<UIColorMode?>(null)

    /** A new random value asks the widgets to read the storage again. */
    val flow = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    val flagStates = MutableStateFlow(HashMap<String, Boolean>())

    private val cachedFlags = MutableStateFlow(HashMap<String, Boolean>())

    private val elementData = MutableStateFlow<HashMap<String, Any?>>(HashMap())

    private val elementErrors = MutableStateFlow(HashMap<String, Boolean>())

    override val rootUIComponentMap = MutableStateFlow(HashMap<String, ELKData>())

    /** The custom elements the host registers by type; `parseElement` copies the one of an item's type. */
    internal val customElements = HashMap<String, sid.sdk.ui.models.root.ELKCustomElement<*>>()

    private var savedPartner: PartnerConfig? = null

    /** The partner's settings (the SDK's defaults until `ScopeLoader` saves the server's into them). */
    val storage: PartnerConfig get() = savedPartner ?: PartnerConfig()

    fun save(config: PartnerConfig) {
        savedPartner = config
    }

    override fun authState(): PartnerAuthState = PartnerAuthState(storage.preferences)

    /** Whether a root widget failed to load, by link (`storeRootError`). */
    val rootUIErrors = MutableStateFlow(HashMap<String, Boolean>())

    suspend fun setFlag(key: String, value: Boolean) = persistFlag(this, key, value)

    suspend fun setCachedFlag(key: String, value: Boolean) = mutex.withLock {
        cachedFlags.emit(HashMap(cachedFlags.value).apply { put(key, value) })
    }

    companion object {
        fun mutex(holder: ColorModeHolder): Mutex = holder.mutex

        fun elementWriter(holder: ColorModeHolder): MutableStateFlow<HashMap<String, Any?>> = holder.elementData

        fun elementsFlow(holder: ColorModeHolder): MutableStateFlow<HashMap<String, Boolean>> = holder.elementErrors
    }
}

/** A new map with the entries of [map], so an emit always carries a changed value. */
object HashMapCopier {
    fun <K, V> copy(map: Map<K, V>): HashMap<K, V> = HashMap(map)
}
