/*
 * Callbacks for image request outcomes, each defaulting to a no-op.
 */
package image.listener

import coil3.request.ImageResult

interface ImageRequestListener {
    fun onPlaceholder(placeholder: ImageResult?){}
    fun onSuccess(result: ImageResult){}
    fun onError(error: ImageResult?){}
}
