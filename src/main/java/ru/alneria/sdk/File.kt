/*
 * Wraps a native handle that NativeEngine.create builds from one keyed entry: an asset path,
 * literal contents, or a filesystem path.
 */
package ru.alneria.sdk

class File(nativePtr: Long) : NativeObject(nativePtr)
{
    companion object {
        @JvmStatic
        fun fromAsset(context: Context, path: String): File = File(ru.alneria.sdk.NativeEngine.create("asset" to path))
        @JvmStatic
        fun fromString(contents: String): File = File(ru.alneria.sdk.NativeEngine.create("contents" to contents))

        @JvmStatic
        private fun _constructor(
            path: String,
        ): Long = ru.alneria.sdk.NativeEngine.create("path" to path)
    }

    /**
     * Builds the native handle first, because the primary constructor accepts only a pointer.
     */
    constructor(path: String) : this(_constructor(path))
}
