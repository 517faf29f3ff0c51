package ru.fendatia.cbr.internal.domain

import ru.fendatia.cbr.internal.core.ServiceLocator

/**
 * Uploads a document's photos, as the preview screens' factories make it from the locator; the preview
 * view model holds it, and its built code calls no member yet.
 */
internal class UploadDocumentImagesUseCase(private val serviceLocator: ServiceLocator)
