package ru.fendatia.cbr.internal.core.data.source.dynamic

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.fendatia.cbr.internal.core.data.model.AppConfig

/**
 * The SDK's server-driven data: its localized strings and its configuration. The verification
 * server is not part of the project, so both stay as they were last set.
 */
class DynamicDataRepository {

    /** Localized strings by key, as the server sends them. */
    data class DynamicDataState(val strings: Map<String, String> = emptyMap()) {
        operator fun get(key: String): String? = strings[key]
    }

    private val stringsState = MutableStateFlow<DynamicDataState?>(null)
    val strings: StateFlow<DynamicDataState?> = stringsState
    private var config: AppConfig? = null

    /** Starts with an empty string table when none was set yet. */
    suspend fun ensureLoaded() {
        if (stringsState.value == null) stringsState.value = DynamicDataState()
    }

    suspend fun requestStrings(): DynamicDataState = stringsState.value ?: DynamicDataState()

    suspend fun requestConfig(): AppConfig? = config

    fun update(strings: DynamicDataState?, config: AppConfig?) {
        stringsState.value = strings
        this.config = config
    }
}
