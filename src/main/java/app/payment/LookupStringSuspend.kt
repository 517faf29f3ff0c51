/*
 * Looks up one key in one map, both fixed at construction, on each invoke.
 */
package app.payment

internal class LookupStringSuspend(host: Map<String, String>?, key: String?) {
    private val key: String?
    private val map: Map<String, String>?

    init {
        map = host
        this.key = key
    }

    operator fun invoke(): String? {
        // A null map or a null key gives null, as does a key missing from the map.
        return if (((map != null)) && ((key != null))) {
            map[key]
        } else {
            null
        }
    }
}
