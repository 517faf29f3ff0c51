// Stand-in for the native library loader that DGis.initialize calls. The map SDK's native engine is
// not shipped: loading it starts the stand-in engine (stubs/ru/alneria/sdk/NativeEngine.kt).
package jd

object Addon {
    @JvmStatic
    fun loadLibrary(context: android.content.Context, library: String) = ru.alneria.sdk.NativeEngine.load()
}
