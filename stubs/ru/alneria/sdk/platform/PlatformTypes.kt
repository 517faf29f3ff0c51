// Stand-in for the map SDK's platform types that the tree uses but does not hold. Only the members
// that the tree's callers use.
package ru.alneria.sdk.platform

enum class LogLevel(val value: Int) { VERBOSE(0), INFO(1), WARNING(2), ERROR(3), OFF(5) }

/** Executor that runs the SDK's callbacks on the main thread. */
object UiThreadExecutor : java.util.concurrent.Executor {
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    override fun execute(command: Runnable) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) command.run() else handler.post(command)
    }
}

/** Tells the SDK of low memory (ComponentCallbacks2). */
class LowMemoryHandler {
    fun register(context: android.content.Context) {}
}

/** An HTTP client the app may hand to the SDK. */
interface HttpClient

/** An audio driver the app may hand to the SDK. */
interface AudioDriver

enum class HttpMethod { GET }

data class HttpStatusCode(val value: Int)
