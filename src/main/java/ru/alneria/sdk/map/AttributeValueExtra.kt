/*
 * Adds AttributeValue factories that widen Int to Long, Float to Double, and a Color's ARGB to
 * Long.
 */
package ru.alneria.sdk.map

public fun AttributeValue(value: Int): AttributeValue = AttributeValue(value.toLong())
public fun AttributeValue(value: Float): AttributeValue = AttributeValue(value.toDouble())

/**
 * Going through UInt keeps the stored integer in 0..4294967295 rather than negative.
 */
public fun AttributeValue(value: Color): AttributeValue = AttributeValue(value.argb.toUInt().toLong())
