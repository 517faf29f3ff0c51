/*
 * Builds, inside a coroutine, the ordered list of form items for one eKYC source, along with a map
 * of their starting values. It returns early when config is missing. Otherwise it records the
 * source id and appends the country field, a selector when there are several sources, markdown
 * instructions and the source's fields. Each item's non-null value is stored by key. The map goes
 * to updateFormValues before UpdateSourceContinue is launched with the items.
 */
package ru.fendatia.cbr.internal.presentation.screen.ekyc

import kotlinx.coroutines.CoroutineScope
import ru.fendatia.cbr.internal.core.data.model.FieldName
import ru.fendatia.cbr.internal.core.data.model.FormModel
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem
import ru.fendatia.cbr.internal.domain.ApplicantDataError
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.presentation.utils.FormItemFactory
import ru.fendatia.cbr.internal.presentation.utils.FormItemListFactory

// Rebuilds the eKYC form for the selected source: country field, source selector,
// instructions and the source's own fields.
internal class UpdateSourceSuspendLambda(
    private val sourceId: String?,
    private val viewModel: CBREkycViewModel,
    private val params: List<ApplicantDataError>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AppLog.i("EKyc", "Update source, sourceId=$sourceId")

        // With no config or no ekycSources the call stops here, so the source id and form stay
        // unchanged.
        val config = viewModel.appConfig ?: return
        val ekycConfig = config.ekycSources ?: return
        val sources = ekycConfig[viewModel.country]

        AppLog.i(
            "EKyc",
            "Update source, country=${viewModel.country}, sources=$sources, ekycConfig=$ekycConfig,"
        )

        // The field items built below read viewModel.currentSourceId rather than sourceId, so this
        // call comes before them.
        viewModel.setSourceId(sourceId)
        val formItems = ArrayList<FormItem>()
        val dynamic = viewModel.dynamicState()
        val initialValues = HashMap<String, String>()

        // A null sourceId leaves source_id out of the starting values.
        sourceId?.let { initialValues["source_id"] = it }

        formItems.add(
            FormItemFactory.create(
                FormModel.Field(
                    FieldName.country, true, null, null, null, null,
                    viewModel.getResource("sns_ekyc_country_placeholder")
                ),
                viewModel.country,
                viewModel.appConfig,
                checkNotNull(viewModel.applicantResources),
                dynamic,
                if (sourceId != null) viewModel.sourceLookup(dynamic, viewModel.country, sourceId) else null,
                viewModel.findApplicantData(params, FieldName.country)?.text
            ).also { item ->
                item.value?.let { initialValues[item.field.key() ?: ""] = it }
            }
        )

        // With zero or one source no selector is shown. selectedIndex is -1 when no source id
        // equals sourceId, and a source with a null id is listed under an empty-string id.
        if (sources != null && sources.size > 1) {
            val group = FormModel.Section.Group(
                title = viewModel.getResource(String.format("sns_ekyc_%s_title", "source")),
                selectedIndex = sources.indexOfFirst { it.id == sourceId },
                items = sources.map { source ->
                    FormModel.Section.Group.SelectionItem(
                        source.id ?: "",
                        viewModel.getResource("name", source.id) ?: (source.id ?: "")
                    )
                }
            )
            formItems.add(FormItemListFactory.create(group, "source_id"))
        }

        // Instructions are added only when the resource exists and its parsed markdown is not
        // blank.
        viewModel.getResource("instructions", sourceId)?.let { instructions ->
            viewModel.markdownParser.parse(instructions)?.takeIf { it.isNotBlank() }?.let {
                formItems.add(FormItemListFactory.create(FormModel.Section.Text(it)))
            }
        }

        // Fields come from the first source whose id equals sourceId, where a null sourceId
        // matches a source with a null id. If nothing matches, no fields are added.
        val fields = sources?.firstOrNull { it.id == sourceId }?.fields
        val fieldNameLookup = FieldNameLookup(viewModel)

        fields?.let { fieldList ->
            formItems.addAll(
                fieldList.map { field ->
                    val existingError = field.name?.let { viewModel.findApplicantData(params, it) }?.text
                    FormItemFactory.create(
                        field,
                        viewModel.country,
                        viewModel.appConfig,
                        checkNotNull(viewModel.applicantResources),
                        dynamic,
                        viewModel.currentSourceId?.let { viewModel.sourceLookup(dynamic, viewModel.country, it) },
                        existingError, null, fieldNameLookup
                    ).also { item ->
                        item.value?.let { initialValues[item.key] = it }
                    }
                }
            )
        }

        // The starting values are handed over before the continuation is launched with the built
        // items.
        viewModel.updateFormValues(initialValues)
        viewModel.launchSafe(UpdateSourceContinue(viewModel, sourceId, formItems))
    }
}
