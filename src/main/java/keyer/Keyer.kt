/*
 * Contract for turning load data and options into a string key, or null.
 */
package keyer

import coil3.request.Options as LoadOptions

interface Keyer<T : Any> {
    fun key(data: T, options: LoadOptions): String?
}
