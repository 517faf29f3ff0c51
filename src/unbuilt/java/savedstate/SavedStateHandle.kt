/*
 * Holds keyed values in a mutable map and can mirror keys into state flows. The two flow getters
 * create a flow on first request and seed the map only when the key is absent. After that, set
 * writes the map and pushes the value into any flow for that key. The exposed provider runs
 * saveState, which packs everything into a validated Bundle.
 */
package savedstate

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import bundles.BundleUtils
import registry.SavedStateRegistry
import registry.SavedStateValidator

/**
 * Закешированное состояние.
 */
class SavedStateHandle(initialState: Map<String, Any?> = mapOf()) {

    val state = initialState.toMutableMap()

    private val savedStateProviders: MutableMap<String, SavedStateRegistry.SavedStateProvider> =
        mutableMapOf()
    private val stateFlows = mutableMapOf<String, MutableStateFlow<Any?>>()

    val mutableStateFlows = mutableMapOf<String, MutableStateFlow<Any?>>()

    val savedStateProvider = SavedStateRegistry.SavedStateProvider { saveState() }

    operator fun contains(key: String): Boolean = key in this.state

    /**
     * Вернуть значение по [key].
     */
    operator fun <T> get(key: String): T? = try {
        (if (key in mutableStateFlows) mutableStateFlows[key]?.value else this.state[key]) as T?
    } catch (e: ClassCastException) {
        this.remove<T>(key)
        null
    }

    /**
     * Получить [MutableStateFlow] из значения по опорному [key], в случае если ключ
     * отсутствует - добавить [initialValue].
     */
    fun <T> getMutableStateFlow(key: String, initialValue: T): MutableStateFlow<T> {
        @Suppress("UNCHECKED_CAST")
        return mutableStateFlows.getOrPut(key) {
            // An existing value beats initialValue: if state holds "a" to 5, then
            // getMutableStateFlow("a", 0) starts at 5.
            if (key !in state) state[key] = initialValue
            MutableStateFlow(state[key])
        } as MutableStateFlow<T>
    }

    /**
     * Получить [StateFlow] из значения по опорному [key], в случае если ключ
     * отсутствует - добавить [initialValue].
     */
    fun <T> getStateFlow(key: String, initialValue: T): StateFlow<T> {
        @Suppress("UNCHECKED_CAST")
        return stateFlows.getOrPut(key) {
            if (key !in state) state[key] = initialValue
            MutableStateFlow(state[key])
        }.asStateFlow() as StateFlow<T>
    }

    /**
     * Удалить значение из кеша по [key].
     */
    fun <T> remove(key: String): T? {
        // Dropping the flows means a later flow request builds a new flow, so collectors of the
        // old one stop getting updates.
        val value = state.remove(key)
        stateFlows.remove(key)
        mutableStateFlows.remove(key)
        return value as T
    }

    /**
     * Сохранить [value] в кеш по [key].
     */
    operator fun <T> set(key: String, value: T) {
        state[key] = value
        stateFlows[key]?.value = value
        mutableStateFlows[key]?.value = value
    }

    /**
     * Собрать текущее состояние в [Bundle].
     */
    private fun saveState(): Bundle {
        // Values written straight into mutable flows are copied into state first, and provider
        // output then overwrites matching keys, so the Bundle holds the latest of both.
        mutableStateFlows.toMap().forEach { (key, value) -> set(key, value.value) }
        savedStateProviders.toMap().forEach { (key, value) -> set(key, value.saveState()) }
        return BundleUtils.bundleOf(*state.map { it.key to it.value }.toTypedArray()).apply {
            SavedStateValidator.validate(this)
        }
    }
}
