/*
 * Looks up the entry in an applicant's document configuration whose type matches a given document
 * type.
 */
package ru.fendatia.cbr.internal.presentation.screen.applicantdata

import ru.fendatia.cbr.internal.core.data.model.Applicant
import ru.fendatia.cbr.internal.core.data.model.DocumentType

/**
 * Returns the first matching entry, or null when none matches.
 */
fun Applicant.findDocumentTypeConfig(type: DocumentType): Applicant.DocumentConfig.DocumentTypeConfig? = findTypeConfig(type)

private fun Applicant.findTypeConfig(type: DocumentType) = documentConfig.documentTypes.find { it.type == type }
