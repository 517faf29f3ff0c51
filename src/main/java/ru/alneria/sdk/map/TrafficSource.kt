/*
 * Wraps a native traffic source created from the SDK context, handing the pointer to Source.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Context

public class TrafficSource(nativePtr: Long) : Source(nativePtr) {

    public constructor(context: Context) : this(_constructor(context))

    companion object {

        @JvmStatic
        private external fun _constructor(context: Context): Long
    }
}
