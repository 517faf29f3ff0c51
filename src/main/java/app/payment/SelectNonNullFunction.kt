/*
 * Returns the first candidate when non-null, otherwise the second, which may be null.
 */
package app.payment

suspend fun SelectNonNullFunction(candidate1: ParsedStringData?, candidate2: ParsedStringData?): ParsedStringData? {
    return candidate1 ?: candidate2
}
