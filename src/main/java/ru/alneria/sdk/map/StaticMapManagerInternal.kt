/*
 * Wraps a native static map generator created from an SDK context. generate passes options to
 * native code and returns a Future that yields ImageData.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject

internal class StaticMapManagerInternal : NativeObject {
    internal constructor(nativePtr: Long) : super(nativePtr)

    internal constructor(context: Context): this(_constructor(context))

    companion object {
        @JvmStatic
        private external fun _constructor(context: Context): Long
    }

    external fun generate(options: StaticMapOptionsInternal): Future<ImageData>
}
