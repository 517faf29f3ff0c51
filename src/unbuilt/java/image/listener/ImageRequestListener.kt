package image.listener

import app.image3.ImageResult

/**
 * All callbacks default to no-ops, so implement only the ones needed.
 */
interface ImageRequestListener {
    fun onPlaceholder(placeholder: ImageResult?){}
    fun onSuccess(result: ImageResult){}
    fun onError(error: ImageResult?){}
}
