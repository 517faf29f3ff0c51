/*
 * Gives name-keyed access to a native attribute store: reads, writes and removals pass the
 * attribute name as the NativeEngine key, while attributeNames and changed come from fixed keys
 * with those names.
 */
package ru.alneria.sdk.map

import kotlin.collections.Map
import ru.alneria.sdk.Channel
import ru.alneria.sdk.NativeObject

public class Attributes(nativePtr: Long) : NativeObject(nativePtr) {

    private fun _attributeNames(): List<String> = ru.alneria.sdk.NativeEngine.get(this, "attributeNames")

    private fun _changed(): Channel<List<String>> = ru.alneria.sdk.NativeEngine.get(this, "changed")

    public val attributeNames: List<String>
        get() {
            return _attributeNames()
        }

    public val changed: Channel<List<String>>
        get() {
            return _changed()
        }

    /** @return The [AttributeValue] to specified attribute. */
    public fun getAttributeValue(name: String): AttributeValue = ru.alneria.sdk.NativeEngine.get(this, name) { AttributeValue() }

    /**
     * Removal writes null under the name through the same setter that setAttributeValue uses.
     */
    public fun removeAttribute(name: String) = ru.alneria.sdk.NativeEngine.set(this, name, null)

    public fun setAttributeValue(name: String, value: AttributeValue) = ru.alneria.sdk.NativeEngine.set(this, name, value)

    /**
     * Sets values and removes names in one native call; attributesToRemove defaults to empty.
     */
    public external fun setAttributeValues(values: Map<String, AttributeValue>, attributesToRemove: List<String> = emptyList())

    public companion object {
    }
}
