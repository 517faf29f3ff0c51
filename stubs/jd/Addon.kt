// Stand-in for the native library loader that DGis.initialize calls. The map SDK's native engine is
// not shipped (see README, stubs/ru/alneria/sdk), so there is no library to load.
package jd

object Addon {
    @JvmStatic
    fun loadLibrary(context: android.content.Context, library: String) {}
}
