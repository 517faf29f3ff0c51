/*
 * Combine step that returns the first non-null of two parsed values, or null when both are null.
 */
package app.payment

class CombineSuspendLambda : suspend (ParsedStringData?, ParsedStringData?) -> ParsedStringData? {
    override suspend fun invoke(p1: ParsedStringData?, p2: ParsedStringData?): ParsedStringData? {
        return p1 ?: p2
    }
}
