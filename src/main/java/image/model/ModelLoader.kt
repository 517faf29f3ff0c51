/*
 * Declares how a model of type T becomes load data of type V, given coil request options.
 */
package image.model

import coil3.request.Options as LoadOptions

interface ModelLoader<T, V> {

    fun buildLoadData(data: T, options: LoadOptions): V
}
