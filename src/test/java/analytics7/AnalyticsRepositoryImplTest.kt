package analytics7

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import analytics.events.AnalyticLogsDao
import api.AnalyticsService
import config.AppConfig
import dalrodex.today.LocalServer
import dalrodex.today.awaitUntil
import dalrodex.today.data.analytics.updated.worker.AnalyticsWorker
import db.di.DatabaseModule
import event.Event
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The analytics store keeps events in the database; its upload sends them in one batch and clears the events it sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsRepositoryImplTest {
    @get:Rule val server = LocalServer()

    /** The store over a database of its own, whose upload goes to the server, which answers [answer] (given the store). */
    private fun withStore(answer: (AnalyticsRepositoryImpl) -> String, test: (AnalyticsRepositoryImpl, AnalyticLogsDao) -> Unit) {
        val context = RuntimeEnvironment.getApplication()
        lateinit var store: AnalyticsRepositoryImpl
        val network = server.startNetwork { _, _, _ -> answer(store) }
        val scope = network.scope
        val database = DatabaseModule.provideDatabase(context)
        try {
            val service = network.retrofit.create(AnalyticsService::class.java)
            // the upload waits for a working network: the machine's network is up and validated
            val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            // a WorkManager of an earlier test in this sandbox would refuse initialize, or run this test's work
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
            WorkManagerImpl.setDelegate(null)
            WorkManager.initialize(context, Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor())
                .setWorkerFactory(AppConfig(mapOf(AnalyticsWorker::class.java.name to { workerContext, parameters ->
                    AnalyticsWorker(workerContext, parameters, service, database.analyticLogsDao())
                }))).build())
            store = AnalyticsRepositoryImpl(database.analyticLogsDao(), WorkManager.getInstance(context), scope)
            test(store, database.analyticLogsDao())
        } finally {
            scope.cancel()
            database.close()
        }
    }

    @Test
    fun storesEventsAndUploadsThemInOneBatch() = withStore({ "" }) { store, dao ->
        runBlocking {
            store.saveEvent(Event("e1", "login_button_phone", mapOf("screen" to "intro", "step" to 1), 1000L, "s-1", mapOf("os" to "android")))
        }
        store.scheduleUpload()

        // WorkManager hands work on through the main thread: run it while waiting
        awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }) { server.requests.isNotEmpty() }
        assertEquals(listOf(
            """POST /api/v3/analytics/events {"project":"cs-android","events":[{"id":"e1","event_name":"login_button_phone",""" +
                """"payload":{"screen":"intro","step":1},"time":1000,"session_id":"s-1","meta":{"os":"android"}}]}"""),
            server.requests)
        // once sent, the stored events are cleared
        var left = -1
        awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }) {
            left = runBlocking(Dispatchers.IO) { dao.getAll().size }
            left == 0
        }
        assertEquals(0, left)
    }

    @Test
    fun anEventLoggedWhileTheBatchIsOnItsWayStaysForTheNextUpload() = withStore({ store ->
        // the user logs another event while the server takes the batch
        runBlocking { store.saveEvent(Event("e2", "faq_screen_appeared", emptyMap(), 2000L, "s-1", emptyMap())) }
        ""
    }) { store, dao ->
        runBlocking { store.saveEvent(Event("e1", "login_button_phone", emptyMap(), 1000L, "s-1", emptyMap())) }
        store.scheduleUpload()

        awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }) { server.requests.isNotEmpty() }
        assertTrue(server.requests.toString(), "\"id\":\"e1\"" in server.requests.single() && "e2" !in server.requests.single())
        // once sent, the batch's event leaves the queue; the one logged meanwhile stays for the next upload
        var left = listOf<String>()
        awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }) {
            left = runBlocking(Dispatchers.IO) { dao.getAll().map { it.id } }
            left == listOf("e2")
        }
        assertEquals(listOf("e2"), left)
    }
}
