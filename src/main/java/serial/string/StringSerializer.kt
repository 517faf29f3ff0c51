/*
 * Lets a String property accept any JSON value when decoding. Encoding is left as a plain string.
 */
package serial.string

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

// Turns any element into a string element holding its text.
class StringSerializer : JsonTransformingSerializer<String>(String.serializer()) {
    /**
     * Strings pass through as they are, because toString would add quotes. 42 becomes "42", null
     * becomes "null", and {"a":1} becomes its JSON text.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return if (element is JsonPrimitive && element.isString) element else JsonPrimitive(element.toString())
    }
}
