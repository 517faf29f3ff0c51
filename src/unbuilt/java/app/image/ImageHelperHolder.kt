package app.image

import app.helpers.ImageHelper

/**
 * Хранитель экземпляра ImageHelper.
 */
class ImageHelperHolder(
    private val imageHelper: ImageHelper
)
