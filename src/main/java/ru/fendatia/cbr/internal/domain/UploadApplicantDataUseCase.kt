/*
 * Updates the stored applicant using the applicant currently held by the dynamic data repository
 * and the given Params. Non-core fields, with the first submitted address merged over the stored
 * addresses, go to updateFields. Email, phone and a merged custom-field list then go to
 * updateApplicant, and its returned Applicant is the success value. All steps run in order inside
 * one try, so a failure at any step, including the first update, ends in a Failure and skips the
 * remaining steps.
 */
package ru.fendatia.cbr.internal.domain

import ru.fendatia.cbr.internal.core.ServiceLocator
import ru.fendatia.cbr.internal.core.data.model.Applicant
import ru.fendatia.cbr.internal.core.data.model.CoreFields
import ru.fendatia.cbr.internal.core.data.model.FieldName
import ru.fendatia.cbr.internal.core.data.model.remote.CustomField
import ru.fendatia.cbr.internal.core.data.source.applicant.ApplicantRepository
import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository
import ru.fendatia.cbr.internal.core.domain.base.BaseUseCase
import ru.fendatia.cbr.internal.core.domain.model.Result2

class UploadApplicantDataUseCase(
    commonRepository: CommonRepository,
    private val applicantRepository: ApplicantRepository,
    private val dataRepository: DynamicDataRepository
): BaseUseCase<Applicant, UploadApplicantDataUseCase.Params>(commonRepository) {

    constructor(serviceLocator: ServiceLocator) : this(
        serviceLocator.commonRepository(),
        serviceLocator.applicantRepository(),
        serviceLocator.dataRepository(),
    )


    override suspend fun run(params: Params): Result2<out Exception, Applicant> {
        return try {
            // The stored applicant supplies the id, plus the existing addresses and custom fields
            // that are merged below.
            val currentApplicant = dataRepository.getApplicant()
            val id = currentApplicant.id()

            // Keys accepted by CoreFields.isCore are dropped, and the copy is mutable so the
            // addresses entry can be replaced.
            val mappedParams = params.fields
                .filterKeys { !CoreFields.isCore(it) }
                .toMutableMap()

            when (val value = mappedParams["addresses"]) {
                is List<*> -> {
                    // Only the first map in the submitted list is kept, and it replaces the first
                    // stored address: submitted [A2, B2] over stored [A, B, C] gives [A2, B, C].
                    // If the list holds no map, the entry is sent unchanged.
                    value.filterIsInstance<Map<String, Any>>().firstOrNull()?.let {
                        val mappedValues = mutableListOf<Any>(it)
                        currentApplicant.addressBlock()?.addresses()?.let { currentAddresses ->
                            mappedValues.addAll(currentAddresses.drop(1))
                        }
                        mappedParams["addresses"] = mappedValues
                    }
                }
            }
            applicantRepository.updateFields(id, mappedParams, params.unsetFields)

            val customFieldValues = mutableMapOf<String, String>()
            // Stored values go in first so that submitted ones overwrite them by key: stored {x=1,
            // y=2} plus submitted {y=3} gives {x=1, y=3}.
            customFieldValues.putAll(currentApplicant.customFields()?.map { it.key to it.value } ?: emptyList())
            customFieldValues.putAll(params.customFields.map { it.key to it.value })
            // Read from the unfiltered fields, not from mappedParams. A non-String value throws
            // ClassCastException, which the catch returns as a Failure.
            val email = params.fields[FieldName.email.value] as String?
            val phone = params.fields[FieldName.phone.value] as String?
            val customFieldsMapped = customFieldValues.map { CustomField(it.key, it.value) }
            val result = applicantRepository.updateApplicant(
                id,
                email = email,
                phone = phone,
                customFields = customFieldsMapped,
                unsetCoreFields = params.unsetCoreFields
            )
            Result2.Success(result)
        } catch (e: Exception) {
            Result2.Failure(e)
        }
    }

    data class Params(
        val fields: Map<String, Any>,
        val unsetFields: List<String>?,
        val customFields: List<CustomField>,
        val unsetCoreFields: List<String>?
    )
}
