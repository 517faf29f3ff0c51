package serial.string

import kotlinx.serialization.builtins.serializer
import elements.SerialElement
import elements.TransformingSerializer
import elements.stringElement

// Turns any element into a string element holding its text.
class StringSerializer : TransformingSerializer<String>(String.serializer()) {
    /**
     * Any element, including objects and arrays, becomes its own text, so decoding into a String
     * never fails on type.
     */
    override fun transform(element: SerialElement): SerialElement {
        return stringElement(element.toString())
    }
}
