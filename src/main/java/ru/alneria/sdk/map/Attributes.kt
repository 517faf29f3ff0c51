package ru.alneria.sdk.map

import kotlin.collections.Map
import ru.alneria.sdk.Channel
import ru.alneria.sdk.NativeObject

/**
 * Every member forwards to native code. The name list and the channel are fetched again on each
 * property read.
 */
public class Attributes(nativePtr: Long) : NativeObject(nativePtr) {

    private external fun _attributeNames(): List<String>

    private external fun _changed(): Channel<List<String>>

    public val attributeNames: List<String>
        get() {
            return _attributeNames()
        }

    public val changed: Channel<List<String>>
        get() {
            return _changed()
        }

    /** @return The [AttributeValue] to specified attribute. */
    public external fun getAttributeValue(name: String): AttributeValue

    public external fun removeAttribute(name: String)

    public external fun setAttributeValue(name: String, value: AttributeValue)

    /**
     * Applies the assignments and the removals in one native call. attributesToRemove defaults to
     * an empty list, which means only assignment.
     */
    public external fun setAttributeValues(values: Map<String, AttributeValue>, attributesToRemove: List<String> = emptyList())

    public companion object {
    }
}
