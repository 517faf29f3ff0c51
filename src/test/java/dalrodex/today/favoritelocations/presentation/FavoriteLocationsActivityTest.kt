package dalrodex.today.favoritelocations.presentation

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import analytics.DeeplinkTracker
import api.FavoriteLocationApi
import app.alrivio.analytics.SetAlriVioAnalytics
import app.analytics6.LogEventUseCase
import app.api4.NetworkModule
import app.benefits.BenefitsApi
import app.device.DeviceIdProvider
import app.image2.DensityImageSuffix
import app.retrofit.converter.asConverterFactory
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.lifecycle.RetainedLifecycle
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import dalrodex.today.awaitUntil
import dalrodex.today.feature.favoritelocations.FavoriteLocationFragment
import dalrodex.today.feature.favoritelocations.FavoriteLocationFragment_GeneratedInjector
import dalrodex.today.feature.favoritelocations.FavoriteLocationViewModel
import dalrodex.today.sheets.shownTexts
import favoritelocation.repository.FavoriteLocationRepositoryImpl
import java.lang.reflect.Proxy
import java.time.Duration
import javax.inject.Provider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.emptyFlow
import network.calladapter.BackendErrorCallAdapter
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ConfigRepository
import session.SessionIdManager

/** The favourite places' activity with its graph: the activity's, its fragments' and their view-models' parts. */
class FavoriteLocationsTestApp : Application(), GeneratedComponentManager<Any> {
    // The last interceptor answers in place of the server: the saved places.
    private val repository by lazy {
        FavoriteLocationRepositoryImpl(
            retrofit2.Retrofit.Builder().baseUrl("http://localhost/")
                .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                    Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body("""{"title":"Favourite places","description":"Rides to them are cheaper","note":"One change a month",
                            "locations":[{"id":"1","title":"Home","description_text":"Arbat 10, Moscow","is_editable":true}],
                            "add_button":{"title":"Add a place","description":null}}""".toResponseBody("application/json".toMediaType()))
                        .build()
                }).build())
                .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(NetworkModule.json))
                .addConverterFactory(NetworkModule.json.asConverterFactory("application/json".toMediaType())).build()
                .create(FavoriteLocationApi::class.java),
        )
    }

    private val viewModels: Map<Class<*>, () -> ViewModel> by lazy {
        val location = object : location.LocationProvider() {
            override fun onStart() = Unit
            override suspend fun fetchLocation(): android.location.Location? = null
        }
        val logEvent = LogEventUseCase(
            answering(), answering(), DeviceIdProvider(this), location, answering(),
            SessionIdManager(PreferenceDataStoreFactory.create { preferencesDataStoreFile("favorites_test_session") }),
            answering(), "1.0", "debug", false, MainScope(), this,
        )
        val benefits = object : BenefitsApi by answering<BenefitsApi>() {
            override fun observeNotifications() = emptyFlow<Unit>()
        }
        mapOf(
            FavoriteLocationsViewModel::class.java to { FavoriteLocationsViewModel(answering(), location, DeeplinkTracker(logEvent)) },
            FavoriteLocationViewModel::class.java to {
                FavoriteLocationViewModel(repository, benefits, answering<ConfigRepository>(true), SetAlriVioAnalytics(answering()), DensityImageSuffix(this))
            },
        )
    }

    private val factories by lazy {
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModels.keys.associateWith { true },
            object : ViewModelComponentBuilder {
                override fun savedStateHandle(handle: SavedStateHandle) = this
                override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this
                override fun build(): ViewModelComponent = object : ViewModelComponent, GeneratedComponent,
                    HiltViewModelFactory.ViewModelFactoriesEntryPoint {
                    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
                        viewModels.mapValues { (_, create) -> Provider { create() } }
                    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
                }
            })
    }

    private inner class Fragments : FragmentComponent, GeneratedComponent, FavoriteLocationFragment_GeneratedInjector,
        DefaultViewModelFactories.FragmentEntryPoint {
        override fun injectFragment(fragment: FavoriteLocationFragment) = Unit
        override fun getHiltInternalFactoryFactory() = factories
    }

    private inner class Activities : ActivityComponent, GeneratedComponent, FavoriteLocationsInjector,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun inject(activity: FavoriteLocationsActivity) = Unit
        override fun getHiltInternalFactoryFactory() = factories
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = Fragments()
        }
    }

    private val retained = object : ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        override fun activityComponentBuilder() = object : ActivityComponentBuilder {
            override fun activity(activity: android.app.Activity) = this
            override fun build(): ActivityComponent = Activities()
        }
        override fun getActivityRetainedLifecycle() = object : ActivityRetainedLifecycle {
            override fun addOnClearedListener(listener: RetainedLifecycle.OnClearedListener) = Unit
            override fun removeOnClearedListener(listener: RetainedLifecycle.OnClearedListener) = Unit
        }
    }

    private val component = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
        override fun retainedComponentBuilder() = object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            override fun build(): ActivityRetainedComponent = retained
        }
    }

    override fun generatedComponent(): Any = component

    private inline fun <reified T> answering(answer: Any? = null): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer } as T
}

@RunWith(RobolectricTestRunner::class)
@Config(application = FavoriteLocationsTestApp::class)
class FavoriteLocationsActivityTest {
    @Test
    fun theActivityStartsWithTheListOfSavedPlaces() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), FavoriteLocationsActivity::class.java)
            .putExtra("FROM_FLOW", EntryFlow.MAIN as Parcelable)
        val activity = Robolectric.buildActivity(FavoriteLocationsActivity::class.java, intent).setup().get()
        var shown = emptyList<String>()
        awaitUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }) {
            shown = shownTexts(activity.window.decorView)
            shown.containsAll(listOf("Favourite places", "Home", "Arbat 10, Moscow", "Add a place"))
        }
        assertTrue(shown.toString(), shown.containsAll(listOf("Favourite places", "Home", "Arbat 10, Moscow", "Add a place")))
    }
}
