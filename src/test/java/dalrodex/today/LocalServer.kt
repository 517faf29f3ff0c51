package dalrodex.today

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.api4.NetworkModule
import app.config.DebugSettingsRepositoryImpl
import app.device.DeviceIdProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import session.SessionIdManager

/**
 * A server on this machine for tests that reach the app's server, as a rule: [start] starts it, and it stops after
 * the test. [MainScreenRule] starts one for a signed-in start; a signed-out start or a test of a few requests starts
 * its own.
 */
class LocalServer : ExternalResource() {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var network: ServerNetwork? = null

    /** What the server was asked, in order: "METHOD /path?query body" (without "?query" or body when there is none). */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** The status that the server answers a path with, where not 200. */
    val statuses = ConcurrentHashMap<String, Int>()

    /** The bytes that the server answers a path with (an image ...), instead of [start]'s answer. */
    val files = ConcurrentHashMap<String, ByteArray>()

    /** The server's url, once started. */
    var url = ""
        private set

    /**
     * Starts the server, which answers a request with [answer] (given its method, path and body; `{}` for null) after
     * a network's delay (a Result that arrives before the caller suspends reaches it boxed); gives the server's url.
     */
    fun start(answer: (method: String, path: String, body: String) -> String?): String {
        server.createContext("/") { exchange ->
            Thread.sleep(50)
            val body = exchange.requestBody.readBytes().decodeToString()
            val path = exchange.requestURI.path
            requests += "${exchange.requestMethod} ${exchange.requestURI} $body".trim()
            val text = files[path] ?: (answer(exchange.requestMethod, path, body) ?: "{}").toByteArray()
            exchange.sendResponseHeaders(statuses[path] ?: 200, if (text.isEmpty()) -1 else text.size.toLong())
            exchange.responseBody.use { it.write(text) }
        }
        server.start()
        url = "http://127.0.0.1:${server.address.port}/"
        return url
    }

    /** Starts the server as [start] does and points the app's graph at it (its debug settings hold it as both endpoints). */
    fun startForTheApp(answer: (method: String, path: String, body: String) -> String?) {
        val url = start(answer)
        writePreferences("debug_settings") { DebugSettingsRepositoryImpl(it).saveEndpoints(url, url) }
    }

    /** Starts the server as [start] does and builds the app's network to it ([ServerNetwork]), whose stores go after the test. */
    fun startNetwork(answer: (method: String, path: String, body: String) -> String?): ServerNetwork =
        ServerNetwork(start(answer)).also { network = it }

    public override fun after() {
        server.stop(0)
        network?.scope?.cancel()
        network?.dir?.deleteRecursively()
    }
}

/**
 * The app's network as its graph builds it, to the server at [url] (the debug settings hold it): preference stores
 * in a folder of their own ([dir]), the session store, the client that sends the device and the session, and Retrofit.
 */
class ServerNetwork(url: String) {
    val app = RuntimeEnvironment.getApplication()
    val dir: File = Files.createTempDirectory("network").toFile()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val settings = DebugSettingsRepositoryImpl(store("debug")).also { runBlocking { it.saveEndpoints(url, "") } }
    val sessions = SessionIdManager(store("session"))
    val client = NetworkModule.okHttpClient(DeviceIdProvider(app), sessions)
    val retrofit by lazy { NetworkModule.retrofit(settings, client) }

    /** The preference store [name] in [dir]. */
    fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$name.preferences_pb") }
}
