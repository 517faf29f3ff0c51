package image.mapper

import coil3.request.Options as ImageOptions

/**
 * [Mapper]s convert instances of [T] to instances of [V].
 */
internal interface Mapper<T : Any, V: Any> {

    /**
     * Return a [V] that represents [data] or null if this [Mapper] cannot handle [data].
     */
    fun map(data: T, options: ImageOptions): V?
}
