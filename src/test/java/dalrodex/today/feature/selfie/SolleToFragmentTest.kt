package dalrodex.today.feature.selfie

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics6.RecordedAnalytics
import app.api4.LastLocationRepository
import app.api4.NetworkModule
import app.config.DebugSettingsRepositoryImpl
import app.core.repository.LastLocationRepositoryImpl
import app.device.DeviceIdProvider
import app.order.repository.OrderRepositoryImpl
import app.order.service.PromoCodeService
import app.rent.CarCommand
import app.selfie.data.SelfieRepositoryImpl
import app.solleto.analytics.SolleToAnalytics
import app.tariff.api.TariffApi
import com.sun.net.httpserver.HttpServer
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.activities.map.MapFragmentFieldInjector
import dalrodex.today.activities.map.MapFragmentInjector
import dalrodex.today.activities.map.MapTestApp
import dalrodex.today.activities.map.other.CarOperationActivity
import dalrodex.today.awaitUntil
import inspection.repository.InspectionRepositoryImpl
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import map.controls.CameraPaddingController
import map.controls.CameraStateProvider
import map.controls.IsochroneMapController
import map.controls.MapControllerGroup
import map.controls.ZoomToPointController
import map.marker.CarPointMarker
import map.marker.MapBounds
import network.api.InspectionApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ralvedex.RalveDexRepository
import retrofit2.Retrofit
import ru.alneria.sdk.DGis
import session.SessionIdManager

/** A server on this machine: the rider's order, its selfie check (decided at once) and the booking's steps. */
internal class SelfieServer {
    val requests = ConcurrentHashMap<String, String>()
    val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests[path] = "${exchange.requestURI.query} ${exchange.requestBody.readBytes().decodeToString()}"
            val body = when (path) {
                "/api/v2/status" -> """{"status":"booking","car":{"car_id":"c7","model":"Polo"},
                    "order":{"order_id":"o1","order_step":"selfie"}}"""
                "/api/v2/selfie/status" -> """{"status":"resolved","order_id":"o1","photo_path":"https://127.0.0.1:1/selfie.jpg"}"""
                "/api/v2/orders/step" -> """{"success":true}"""
                else -> ""
            }.toByteArray()
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    val dir: File = Files.createTempDirectory("selfie").toFile()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val retrofit: Retrofit = run {
        val settings = DebugSettingsRepositoryImpl(
            PreferenceDataStoreFactory.create(scope = scope) { File(dir, "debug.preferences_pb") })
        runBlocking { settings.saveEndpoints("http://127.0.0.1:${server.address.port}/", "") }
        val client = NetworkModule.okHttpClient(DeviceIdProvider(RuntimeEnvironment.getApplication()),
            SessionIdManager(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "session.preferences_pb") }))
        NetworkModule.retrofit(settings, client)
    }

    fun stop() {
        server.stop(0)
        scope.cancel()
        dir.deleteRecursively()
    }
}

/** Hosts MapFragment the way MainActivity does; its fragment component injects the map and the selfie check. */
class SelfieHostActivity : FragmentActivity(), GeneratedComponentManagerHolder {
    private lateinit var server: SelfieServer
    lateinit var session: OrderRepositoryImpl

    internal fun serve(server: SelfieServer) {
        this.server = server
        session = OrderRepositoryImpl(server.retrofit.create(PromoCodeService::class.java),
            PreferenceDataStoreFactory.create(scope = server.scope) { File(server.dir, "order.preferences_pb") },
            object : LastLocationRepository {
                override fun getLatitude() = 55.75
                override fun getLongitude() = 37.61
                override fun saveLocation(location: android.location.Location) = Unit
            })
    }

    private val viewModelComponentBuilder = object : ViewModelComponentBuilder {
        private var handle: SavedStateHandle? = null
        override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = object : ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
            override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
                SolleToViewModel::class.java to Provider {
                    SolleToViewModel(
                        SelfieRepositoryImpl(server.retrofit.create(TariffApi::class.java),
                            PreferenceDataStoreFactory.create(scope = server.scope) { File(server.dir, "selfie.preferences_pb") }),
                        InspectionRepositoryImpl(server.retrofit.create(InspectionApi::class.java)),
                        SolleToAnalytics(RecordedAnalytics(this@SelfieHostActivity).useCase),
                        requireNotNull(handle),
                    )
                }
            )
            override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
        }
    }

    private inner class Fragments : FragmentComponent, GeneratedComponent, MapFragmentInjector, SolleToFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint {
        override fun inject(fragment: MapFragment) {
            MapFragmentFieldInjector.setLocationHelper(
                fragment,
                MapControllerGroup(CameraStateProvider(), ZoomToPointController(), IsochroneMapController(), CameraPaddingController())
            )
            MapFragmentFieldInjector.setAnalytics2(fragment, carsharing.map.MapViewHolder())
            MapFragmentFieldInjector.setCarRepository2(fragment, LastLocationRepositoryImpl(
                PreferenceDataStoreFactory.create { preferencesDataStoreFile("selfie_test_location") },
                CoroutineScope(Dispatchers.Unconfined)
            ))
            MapFragmentFieldInjector.setRalveDexRepository(fragment, object : RalveDexRepository {
                override fun carsFlow() = MutableStateFlow<List<CarPointMarker>?>(null)
                override suspend fun updateCars(viewPort: MapBounds, filter: List<String>, carIds: List<String>) = Unit
            })
            MapFragmentFieldInjector.setDriverSession(fragment, session)
        }

        override fun inject(fragment: SolleToFragment) = Unit

        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                mapOf<Class<*>, Boolean>(SolleToViewModel::class.java to true), viewModelComponentBuilder
            )
    }

    private val component = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = Fragments()
        }
        override fun getViewModelKeys(): Map<Class<*>, Boolean> = mapOf(SolleToViewModel::class.java to true)
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = this@SelfieHostActivity.viewModelComponentBuilder
    }

    override fun componentManager() = GeneratedComponentManager<Any> { component }

    override fun generatedComponent(): Any = component
}

/** The selfie check over the map: once the server decides it, the booking step goes out and the car opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MapTestApp::class)
class SolleToFragmentTest {

    private fun idleUntil(condition: () -> Boolean) =
        awaitUntil({ shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }, condition)

    @Test
    fun aPassedSelfieCheckOpensTheCarOfTheActiveOrder() {
        val server = SelfieServer()
        try {
            DGis.initialize(RuntimeEnvironment.getApplication())
            val activity = Robolectric.buildActivity(SelfieHostActivity::class.java).setup().get()
            activity.serve(server)
            runBlocking { activity.session.fetchNearbyCars(55.75, 37.61) }.getOrThrow()
            val map = MapFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, map).commitNow()

            map.showSolleTo()
            val started = shadowOf(activity)
            idleUntil { started.peekNextStartedActivityForResult() != null }

            assertEquals("order_id=o1 ", server.requests["/api/v2/selfie/status"])
            assertEquals("order_id=o1 {\"step\":\"opening_confirmation\"}", server.requests["/api/v2/orders/step"])
            val intent = started.nextStartedActivityForResult.intent
            assertEquals(CarOperationActivity::class.java.name, intent.component?.className)
            assertEquals(CarCommand.OPEN, intent.getSerializableExtra("COMMAND"))
            assertEquals("c7", intent.getStringExtra("CAR_ID"))
            assertEquals("o1", intent.getStringExtra("ORDER_ID"))
            // The check's screen is gone once the car opens.
            assertTrue(activity.supportFragmentManager.fragments.none { it is SolleToFragment })
        } finally {
            server.stop()
        }
    }
}
