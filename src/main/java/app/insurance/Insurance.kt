/*
 * Domain model of one insurance entry, with its flag and switch and free settings.
 */
package app.insurance

data class Insurance(
        val id: String,
        val title: String,
        val description: String?,
        val flag: Flag,
        val switchEnabled: Boolean,
        val free: Boolean
)
