/*
 * Picks the identity document a recheck can use: the first one in list order that is valid, active
 * and has a type in suitableDocTypes.
 */
package ru.fendatia.cbr.internal.presentation.screen.recheck

import ru.fendatia.cbr.internal.core.data.model.Applicant
import ru.fendatia.cbr.internal.core.data.model.CatalogModel

private val suitableDocTypes = listOf(
    CatalogModel.Loaded,
    CatalogModel.Initial,
)

internal fun pickDocument(documents: List<Applicant.Info.IdDocument>): Applicant.Info.IdDocument? =

    findSuitableDocument(documents)

/**
 * Returns null for an empty list or when no document passes all three checks.
 */
private fun findSuitableDocument(documents: List<Applicant.Info.IdDocument>) =

    documents.find { it.isValid && it.idDocType in suitableDocTypes && it.isActive }
