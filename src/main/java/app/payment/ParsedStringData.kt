/*
 * Holds a result string with its links and substring index ranges.
 */
package app.payment

data class ParsedStringData(
    val resultString: String,
    val links: List<Link>,
    val substringIndexes: List<IntRange>,
)
