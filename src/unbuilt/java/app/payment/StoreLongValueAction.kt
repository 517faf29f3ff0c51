/*
 * Stores a numeric value as a Long in timeoutMillis; null or a non-number throws.
 */
package app.payment

class StoreLongValueAction(private val holder: CountdownViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        holder.timeoutMillis = (value as Number).toLong()
    }
}
