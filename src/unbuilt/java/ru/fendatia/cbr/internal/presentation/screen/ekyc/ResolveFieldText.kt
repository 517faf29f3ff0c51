/*
 * Resolves display text for a form item. For type "field" it tries the validation message from the
 * app config, then the stage's label, then dynamic text, then the name itself. Other types get
 * only dynamic text, or null.
 */
package ru.fendatia.cbr.internal.presentation.screen.ekyc

import ru.fendatia.cbr.internal.core.common.StringKeys
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository.DynamicDataState

internal class ResolveFieldText(
    private val key: String,
    private val viewModel: CBREkycViewModel,
    private val stage: String,
    private val dynamicState: DynamicDataState
) : (String, String?) -> String? {

    override fun invoke(type: String, name: String?): String? {
        val fieldKey = StringKeys.fieldKey(key.split('.'))

        // Computed for every type but used only for fields. It is null when resources or any step
        // of the config path is missing.
        val errorText = viewModel.resources?.getAppConfig()
            ?.validationRules
            ?.get(fieldKey)
            ?.messages
            ?.get(name)

        val labelText = viewModel.resources?.getAppConfig()
            ?.fieldLabels
            ?.get(stage)
            ?.get(name)
            ?.takeIf { type == "field" }

        // For type "field" and name "email" the key becomes sns_data_field_email.
        val dynamicText = dynamicState.text("sns_data_%s_%s".format(type, name))

        // Config texts apply to fields only; otherwise fall back to dynamic text, then the raw field name
        return errorText?.takeIf { type == "field" }
            ?: labelText
            ?: dynamicText
            ?: if (type == "field") name else null
    }
}
