/*
 * Ties a native pointer to this wrapper through a shared cleaner, whose action closes the pointer
 * in the native engine; equality and hashing compare the value the engine reports for the pointer,
 * not the pointer itself. initCleaner must have set the cleaner before any instance is built, or
 * reading the lateinit field throws.
 */
package ru.alneria.sdk

open class NativeObject(private var nativePtr: Long) : AutoCloseable {
    // Releases the native object once this wrapper is closed or collected
    private val cleanup = nativePtr.let { ptr -> cleaner.register(this) { close(ptr) } }

    companion object {
        private lateinit var cleaner: Cleaner

        @JvmStatic
        private fun clone(nativePtr: Long): Long = NativeEngine.clone(nativePtr)

        @JvmStatic
        private fun close(nativePtr: Long) = NativeEngine.close(nativePtr)

        @JvmStatic
        private fun getValue(nativePtr: Long): Long = NativeEngine.value(nativePtr)

        @JvmStatic
        private fun initCleaner() {
            cleaner = Cleaner()
        }
    }

    internal fun cloneNativePtr(): Long {
        return clone(nativePtr)
    }

    override fun close() {
        synchronized(this) {
            // Zeroing first makes isValid false, while cleanup still closes the original pointer
            // it captured.
            nativePtr = 0L
        }

        cleanup.clean()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return getValue(nativePtr) == getValue((other as NativeObject).nativePtr)
    }

    override fun hashCode(): Int {
        return getValue(nativePtr).hashCode()
    }

    val isValid: Boolean
        get() = nativePtr != 0L
}
