package ru.alneria.sdk

/**
 * Wraps a native handle; the public constructor turns a path into that handle through the native
 * _constructor.
 */
class File(nativePtr: Long) : NativeObject(nativePtr)
{
    companion object {
        @JvmStatic
        external fun fromAsset(context: Context, path: String): File
        @JvmStatic
        external fun fromString(contents: String): File

        @JvmStatic
        private external fun _constructor(
            path: String,
        ): Long
    }

    constructor(path: String) : this(_constructor(path))
}
