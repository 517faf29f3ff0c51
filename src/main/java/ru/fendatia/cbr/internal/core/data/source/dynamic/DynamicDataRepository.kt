package ru.fendatia.cbr.internal.core.data.source.dynamic

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.fendatia.cbr.core.data.model.CBRApplicantNotFoundException
import ru.fendatia.cbr.core.data.model.CBRConfigNotFoundException
import ru.fendatia.cbr.internal.core.data.model.AppConfig
import ru.fendatia.cbr.internal.core.data.model.Applicant

/**
 * The SDK's server-driven data: its localized strings, its configuration and the applicant. The verification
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
    private var applicant: Applicant? = null

    /** Starts with an empty string table when none was set yet. */
    suspend fun ensureLoaded() {
        if (stringsState.value == null) stringsState.value = DynamicDataState()
    }

    suspend fun requestStrings(): DynamicDataState = stringsState.value ?: DynamicDataState()

    suspend fun requestConfig(): AppConfig? = config

    /** The applicant that the server sent; it fails before the server has sent one. */
    suspend fun getApplicant(): Applicant = applicant ?: throw CBRApplicantNotFoundException("no applicant loaded")

    /** The flow's configuration; it fails before the server has sent one. */
    suspend fun getConfig(): AppConfig = config ?: throw CBRConfigNotFoundException("no configuration loaded")

    fun update(strings: DynamicDataState?, config: AppConfig?, applicant: Applicant? = this.applicant) {
        stringsState.value = strings
        this.config = config
        this.applicant = applicant
    }
}
