/*
 * Two operation outcomes, each carrying a fixed string value.
 */
package dalrodex.today.activities.map.other

internal enum class OperationStatus(val value: String) {
    DONE("done"),
    ERROR("error"),
}
