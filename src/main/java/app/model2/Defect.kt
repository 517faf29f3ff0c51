/*
 * Value-equal holder for a list of photo strings.
 */
package app.model2

data class Defect(
    val photos: List<String>,
)
