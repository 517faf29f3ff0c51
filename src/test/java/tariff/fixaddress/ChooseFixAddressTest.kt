/*
 * Drives ChooseFixAddressViewModel end to end under Robolectric. It uses the real
 * FixAddressesRepositoryImpl, GetAddressesUseCase and FixAddressMapper over a SearchApi whose
 * interceptor answers the history and address-search requests, plus small fakes for favourites,
 * benefits, config and location. An empty query is expected to show the favourite-location banner
 * and the remembered addresses. A typed address is searched with the user's coordinates, and
 * choosing a result publishes it through MelleVioAddressEmitter. Results arrive off the main
 * thread, so await idles the main looper until the view model's items match.
 */
package tariff.fixaddress

import android.app.Application
import android.location.Location
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.analytics6.RecordedAnalytics
import app.benefits.BenefitsApi
import app.image2.DensityImageSuffix
import app.mellevio.SearchApi
import app.mellevio.domain.GetAddressesUseCase
import dalrodex.today.awaitUntil
import favoritelocation.repository.FavoriteLocationRepository
import favorites.AlriVioItem
import favorites.FavoriteLocationBanner
import fixanalytics.FixAnalyticsTracker
import fixtariffaddress.MelleVioAddress
import fixtariffemitter.MelleVioAddressEmitter
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import location.LocationProvider
import mellevio.FixAddressesRepositoryImpl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ConfigRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tariff.fixaddress.ui.ChooseFixAddressViewModel
import tariff.fixaddress.ui.FixAddressMapper
import tariff.fixaddress.ui.SavedAddressItem

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChooseFixAddressTest {

    /**
     * Each request as path plus query, in order; the search assertion reads the last one.
     */
    private val requests = mutableListOf<String>()

    // the interceptor answers in place of the server: the fix-tariff history and the address search
    private val api = Retrofit.Builder().baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
            val request = chain.request()
            requests += "${request.url.encodedPath}?${request.url.encodedQuery.orEmpty()}"
            // Any path other than the history, including the address search, gets the search
            // answer.
            val answer = if (request.url.encodedPath == "/fix-tariff/history") HISTORY else SEARCH
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(answer.toResponseBody("application/json".toMediaType())).build()
        }).build())
        .addConverterFactory(GsonConverterFactory.create()).build()
        .create(SearchApi::class.java)

    @Test
    fun showsHistoryWithBannerSearchesNearTheUserAndHandsTheChoiceBack() {
        val app = RuntimeEnvironment.getApplication()
        val emitter = MelleVioAddressEmitter()
        val analytics = FixAnalyticsTracker(RecordedAnalytics(app).useCase)
        // Every method not overridden returns null through the proxy; only the banner call returns
        // real data.
        val favorites = object : FavoriteLocationRepository by answering<FavoriteLocationRepository>() {
            override suspend fun getFavoriteLocationBanner() = Result.success(
                FavoriteLocationBanner("Save your places", "Cashback on trips home", "https://img/bg",
                    FavoriteLocationBanner.Properties(5, "https://img/icon")),
            )
        }
        // observeErrors returns an empty flow instead of the proxy's null.
        val benefits = object : BenefitsApi by answering<BenefitsApi>() {
            override fun observeErrors(): Flow<Unit> = emptyFlow()
        }
        // A fixed location replaces a device fix; the search request is expected to carry these
        // coordinates.
        val location = object : LocationProvider() {
            override fun onStart() = Unit
            override suspend fun fetchLocation() = Location("test").apply { latitude = 55.75; longitude = 37.61 }
        }
        // The config repository proxy answers false to every call, the same tracker fills both
        // analytics parameters, and the saved state supplies EXTRA_CAR_ID.
        val viewModel = ChooseFixAddressViewModel(
            favorites, answering<ConfigRepository>(false), emitter, FixAddressesRepositoryImpl(api), FixAddressMapper(),
            GetAddressesUseCase(FixAddressesRepositoryImpl(api)), benefits, DensityImageSuffix(app), analytics, location,
            analytics, SavedStateHandle(mapOf("EXTRA_CAR_ID" to "car-7")),
        )

        // an empty query shows the remembered addresses under the favourite locations banner
        viewModel.onSearchQueryChanged("")
        // Three items are expected: the banner first, then Home from favorite_locations and Office
        // from history.
        val history = await(viewModel) { it.size == 3 }
        assertEquals("Save your places", (history[0] as AlriVioItem).title)
        // The banner's properties value 5 is expected to appear as the cashback text +5%.
        assertEquals("+5%", (history[0] as AlriVioItem).cashback)
        assertEquals(listOf("Home", "Office"), history.drop(1).map { it.title })

        // a typed address is searched near the user
        viewModel.onSearchAddress("Tver")
        // The search answer holds two locations, but the second is all empty; the test expects
        // only the first to be shown.
        val found = await(viewModel) { items -> items.singleOrNull() is SavedAddressItem }
        // The query carries the typed address plus the fetched latitude and longitude.
        assertEquals("/geo/search?address=Tver&lat=55.75&lon=37.61", requests.last())
        assertEquals("Tverskaya 1", found[0].title)

        // the choice goes back to the fix-tariff screen
        viewModel.selectAddress(found[0])
        // The emitted address carries the found item's title and coordinates.
        assertEquals(MelleVioAddress("Tverskaya 1", 55.76, 37.6), emitter.address.value)
    }

    /**
     * Hands awaitUntil a lambda that idles the main looper along with the check on the items. It
     * returns the items once they satisfy done, and fails with the items it saw if the final read
     * no longer matches.
     */
    private fun await(viewModel: ChooseFixAddressViewModel, done: (List<tariff.fixaddress.ui.AddressModel>) -> Boolean): List<tariff.fixaddress.ui.AddressModel> {
        awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }) { viewModel.state.value?.getItems()?.let(done) == true }
        return viewModel.state.value?.getItems()?.takeIf(done) ?: error("items never came: ${viewModel.state.value?.getItems()}")
    }

    /**
     * Builds a dynamic proxy of interface T whose every method returns answer, whatever the method
     * or its arguments.
     */
    private inline fun <reified T> answering(answer: Any? = null): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer } as T

    private companion object {
        /**
         * The history holds Office; favorite_locations holds Home, with a title and properties.
         */
        const val HISTORY = """{"history":[{"country":"Russia","city":"Moscow","address":"Lenina 5","region":"Moscow",
            "name":"Office","lat":55.7,"lon":37.5}],"favorite_locations":[{"country":"Russia","city":"Moscow",
            "address":"Arbat 10","region":"Moscow","name":"Home","lat":55.74,"lon":37.59,"title":"Home",
            "properties":{"address":"Arbat 10","city":"Moscow","country":"Russia","region":"Moscow","name":"Home"}}]}"""
        /**
         * The second location has empty text fields and zero coordinates.
         */
        const val SEARCH = """{"location":[{"country":"Russia","city":"Moscow","address":"Tverskaya 1","region":"Moscow",
            "name":"","lat":55.76,"lon":37.6},{"country":"","city":"","address":"","region":"","lat":0,"lon":0}]}"""
    }
}
