/*
 * Provides Map extensions: clone wraps a copied native pointer in a new Map, and each attribute
 * helper opens Attributes, makes one change, then closes it.
 */
package ru.alneria.sdk.map

public fun Map.clone(): Map {
    return Map(cloneNativePtr())
}

public fun Map.removeAttribute(name: String) {
    attributes.use { it.removeAttribute(name) }
}

public fun Map.setAttribute(name: String, value: AttributeValue) {
    attributes.use { it.setAttributeValue(name, value) }
}
