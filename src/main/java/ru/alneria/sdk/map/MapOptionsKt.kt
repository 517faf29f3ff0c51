/*
 * Reads an integer attribute as an enum ordinal; a negative or absent value gives the default.
 */
@file:JvmName("MapOptionsKt")

package ru.alneria.sdk.map

import android.content.res.TypedArray

internal inline fun <reified T : Enum<T>> TypedArray.getEnum(index: Int, defaultValue: T): T = getInt(index, -1).let {
    if (it < 0) defaultValue else enumValues<T>()[it]
}
