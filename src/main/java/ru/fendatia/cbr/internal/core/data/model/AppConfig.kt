package ru.fendatia.cbr.internal.core.data.model

import ru.fendatia.cbr.core.data.model.FlowType
import ru.fendatia.cbr.internal.core.data.model.remote.PhoneMask

/** The SDK configuration that the server sends for a flow. */
data class AppConfig(
    val id: String,
    val flowType: FlowType = FlowType.Standalone,
    val title: String? = null,
    /** Named groups of values that the texts refer to. */
    val variables: Map<String, Map<Any, Any>>? = null,
    val settings: Map<String, Any>? = null,
    val extras: Map<String, Any>? = null,
    val phoneMasks: Map<String, PhoneMask>? = null,
    val labels: Map<String, String>? = null,
    /** Validation rules by field key. */
    val rules: Map<String, FieldRule>? = null,
    /** State names by state code, per country code. */
    val countryStates: Map<String, Map<String, String>>? = null,
    val fieldGroups: ConfigChecks? = null,
    val countryDependingFields: Map<String, Map<String, String>>? = null,
    val validationRules: ValidationRules? = null,
    val verificationUrl: String? = null,
    val accessToken: String? = null,
    val auth: Auth? = null,
    /** The document types accepted per country code, e.g. "RUS" to ["PASSPORT", "DRIVERS"]. */
    val countryDocuments: Map<String, List<String>>? = null,
) {
    /**
     * A token that replaces the launch token for the flow's requests; [actionId] names the applicant's
     * action when the flow runs one (its requests then go to the action, not to the applicant).
     */
    data class Auth(val token: String, val actionId: String? = null)
}

/** Which fields the flow asks for, by group name. */
data class ConfigChecks(val groups: Map<String, List<String>>) {
    companion object {
        /** Keeps the groups whose name is a text and whose fields are texts. */
        fun fromRemote(raw: Map<*, *>): ConfigChecks = ConfigChecks(
            raw.mapNotNull { (name, fields) ->
                val key = name as? String ?: return@mapNotNull null
                key to (fields as? List<*>).orEmpty().filterIsInstance<String>()
            }.toMap()
        )
    }
}

/** The validation messages by field key, as the config's "validationRules" gives them. */
data class ValidationRules(val messages: Map<String, String>) {
    companion object {
        fun parse(fields: Map<*, *>?): ValidationRules? {
            val raw = fields?.get("validationRules") as? Map<*, *> ?: return null
            return ValidationRules(
                raw.mapNotNull { (key, value) -> (key as? String)?.let { k -> (value as? String)?.let { k to it } } }.toMap()
            )
        }
    }
}
