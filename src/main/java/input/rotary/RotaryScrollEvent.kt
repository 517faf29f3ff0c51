/*
 * Holds one rotary scroll reading as an immutable value: vertical and horizontal pixel amounts,
 * the uptime timestamp and the source device id. Equality, hashing and the text form are all built
 * from these four private fields.
 */
package input.rotary

internal class RotaryScrollEvent(
    private val verticalScrollPixels: Float,
    private val horizontalScrollPixels: Float,
    private val uptimeMillis: Long,
    private val inputDeviceId: Int
) {
    override fun equals(other: Any?): Boolean {
        return other is RotaryScrollEvent &&
            other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis &&
            other.inputDeviceId == inputDeviceId
    }

    /**
     * Combines the fields in the same order as equals, using the usual multiplier of 31, so events
     * that equals matches get the same hash.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        result = 31 * result + inputDeviceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels,uptimeMillis=$uptimeMillis," +
            "deviceId=$inputDeviceId)"
    }
}
