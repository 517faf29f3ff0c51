/*
 * Value-equal holder for a list of equipment strings.
 */
package app.model2

data class Equipment(
    val equipment: List<String>,
)
