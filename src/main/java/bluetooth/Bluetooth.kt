/*
 * Pairs a Bluetooth key string with a name string, both non-null.
 */
package bluetooth

data class Bluetooth (
    val key: String,
    val name: String
)
