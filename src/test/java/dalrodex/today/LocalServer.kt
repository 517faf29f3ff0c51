package dalrodex.today

import app.config.DebugSettingsRepositoryImpl
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.rules.ExternalResource

/**
 * A server on this machine for tests that reach the app's server, as a rule: [start] starts it, and it stops after
 * the test. [MainScreenRule] starts one for a signed-in start; a signed-out start or a test of a few requests starts
 * its own.
 */
class LocalServer : ExternalResource() {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** What the server was asked, in order: "METHOD /path?query body" (without "?query" or body when there is none). */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** The status that the server answers a path with, where not 200. */
    val statuses = ConcurrentHashMap<String, Int>()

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
            val text = (answer(exchange.requestMethod, path, body) ?: "{}").toByteArray()
            exchange.sendResponseHeaders(statuses[path] ?: 200, if (text.isEmpty()) -1 else text.size.toLong())
            exchange.responseBody.use { it.write(text) }
        }
        server.start()
        return "http://127.0.0.1:${server.address.port}/"
    }

    /** Starts the server as [start] does and points the app's graph at it (its debug settings hold it as both endpoints). */
    fun startForTheApp(answer: (method: String, path: String, body: String) -> String?) {
        val url = start(answer)
        writePreferences("debug_settings") { DebugSettingsRepositoryImpl(it).saveEndpoints(url, url) }
    }

    public override fun after() = server.stop(0)
}
