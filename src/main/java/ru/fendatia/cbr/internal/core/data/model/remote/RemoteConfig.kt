/*
 * Holds the flow's configuration as the server sends it, with every field optional and the loose
 * parts as untyped maps, and turns it into the SDK's AppConfig. RemoteConfigMapper.map is the one
 * step between the two: it fills defaults for a missing id and flow type, and hands each raw map
 * to the parser for its part.
 */
package ru.fendatia.cbr.internal.core.data.model.remote

import ru.fendatia.cbr.core.data.model.FlowType
import ru.fendatia.cbr.internal.core.common.ColorStateResolver
import ru.fendatia.cbr.internal.core.data.model.AppConfig
import ru.fendatia.cbr.internal.core.data.model.ConfigChecks
import ru.fendatia.cbr.internal.core.data.model.ValidationRules

/** The flow's configuration as the server sends it. */
data class RemoteConfigResponse(
    val id: String? = null,
    val flowType: FlowType? = null,
    val title: String? = null,
    /** The configuration's free-form fields (variables, country states, validation messages ...). */
    val rawFields: Map<*, *>? = null,
    val settings: Map<String, Any>? = null,
    val extras: Map<String, Any>? = null,
    val phoneMasks: Map<String, PhoneMask>? = null,
    val labels: Map<String, String>? = null,
    val rawRules: Map<String, String>? = null,
    val fieldGroups: Map<*, *>? = null,
    val verificationUrl: String? = null,
    val accessToken: String? = null,
    val authToken: String? = null,
    val actionId: String? = null,
)

object RemoteConfigMapper {
    /**
     * Auth is built only when authToken is present: token "t" with actionId "a" gives Auth("t",
     * "a"), while an actionId with no token is dropped. Validation messages come only from the
     * "validationRules" entry of rawFields, and field groups keep only the groups whose names are
     * strings.
     */
    fun map(response: RemoteConfigResponse): AppConfig = AppConfig(
        id = response.id ?: "<unknown>",
        flowType = response.flowType ?: FlowType.Standalone,
        title = response.title,
        settings = response.settings,
        extras = response.extras,
        phoneMasks = response.phoneMasks,
        labels = response.labels,
        rules = response.rawRules?.let(ColorStateResolver::toRules),
        fieldGroups = response.fieldGroups?.let(ConfigChecks::fromRemote),
        validationRules = ValidationRules.parse(response.rawFields),
        verificationUrl = response.verificationUrl,
        accessToken = response.accessToken,
        auth = response.authToken?.let { AppConfig.Auth(it, response.actionId) },
    )
}
