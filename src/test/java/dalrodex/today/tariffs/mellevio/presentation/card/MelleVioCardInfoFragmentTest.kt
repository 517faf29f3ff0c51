/*
 * Shows MelleVioCardInfoFragment inside a SheetHost activity and checks what it renders and how a
 * tap on its price behaves. MelleVioApi is a real Retrofit client whose last interceptor answers
 * every call with canned JSON and records each path in requests. showCard puts together the card's
 * view model from that API, hand-built repositories and reflective proxies from answering, then
 * sets them on SheetHost.component before it builds the activity and commits the card.
 * paymentChanges is the flow the payment repository's getChanges returns, so a test can announce a
 * payment change whenever it needs one.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import alcotestdomain.SecondFenvelixAvailabilityUseCase
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.analytics6.RecordedAnalytics
import app.api4.DebugSettingsRepository
import app.api4.LastLocationRepository
import app.car.api.CarApi
import app.car.booking.Car
import app.designsystem.ColorResolver
import app.designsystem.DebtInfo
import app.designsystem.DesignFonts
import app.mellevio.MelleVioApi
import app.mellevio.domain.GetAddressByPointUseCase
import app.mellevio.domain.MelleVioCardInfoUseCase
import app.promocode.repository.PromoCodeRepository
import app.syderex.GetSydeRexAvailableUseCase
import app.tariff4.MelleVioInfo
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.core.ui.legacy.DesignColors
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment
import dalrodex.today.sheets.SheetHost
import dalrodex.today.sheets.SheetsTestApp
import fenvelix.repository.FenvelixRepository
import fixanalytics.FixAnalyticsTracker
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import location.LocationProvider
import mellevio.MelleVioCardInfoRepositoryImpl
import meltatec.mappers.PaymentMethodMapper
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import paymentmethod.repository.PaymentMethodsRepository
import repository.ConfigRepository
import retrofit2.converter.gson.GsonConverterFactory
import tariff.fixaddress.model.FixCarModel
import tariff.fixaddress.ui.AddressModel
import tariff.repository.TariffPackagesRepository
import tariffcard.TariffCardInfoPrimaryDependency
import userid.UserIdRepository

/**
 * Every test here runs with SheetsTestApp as the application, so SheetHost can host the card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class MelleVioCardInfoFragmentTest {
    /**
     * The interceptor may run off the main thread while the test reads this list, so a
     * copy-on-write list keeps the reads consistent.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * With one extra buffer slot, tryEmit can store the change for a collector that has not
     * resumed yet instead of dropping it.
     */
    private val paymentChanges = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    // The last interceptor answers in place of the server: the address at the point, and the fix price to it.
    private val melleVioApi = retrofit2.Retrofit.Builder().baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            val request = chain.request()
            // The path is recorded before the answer is chosen, so even a request whose body fails
            // to parse still shows up in the check on requests.
            requests += request.url.encodedPath
            // Any path starting with /geo/reverse gets the address; every other path, including
            // /fix-tariff/calculate/car-1, gets the fix offer.
            val body = if (request.url.encodedPath.startsWith("/geo/reverse")) {
                """{"name":"Tverskaya 1","address":"Tverskaya st, 1","city":"Moscow"}"""
            } else {
                """{"offer_id":"offer-7","original_price":"1 700 RUB","price":"1 500 RUB","order_availability":{"available":true}}"""
            }
            // The response is built without calling chain.proceed, so no connection is opened, and
            // code 200 makes Retrofit parse the body with Gson.
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }).build())
        .addConverterFactory(GsonConverterFactory.create()).build().create(MelleVioApi::class.java)

    /**
     * car-1 is the ID in the fix price path checked below, and Polo is the name the card is
     * expected to show.
     */
    private val car = Car(
        Car.CarInfo("car-1", "Polo", "A123BC", false, 300, false, 0, "fix", Car.CarInfo.DoorsState.CLOSED, null, 400),
        Car.Location(55.75, 37.61, 4), Car.FuelInfo(30, null, null), Car.TransferInfo(false, false, false, false),
        Car.ActionInfo(false, false, false, false), Car.PointerInfo(null, null, null, null), Car.InsuranceInfo(null),
    )

    @Test
    fun theCardShowsTheCarTheChosenAddressAndItsFixPriceFromTheServer() {
        // RecordedAnalytics keeps the events sent through its useCase, which the router and
        // tracker below share, so next() yields the card's first event.
        val analytics = RecordedAnalytics(RuntimeEnvironment.getApplication())
        val card = showCard(analytics)

        val root = card.requireView()
        val price = root.requireViewById<TextView>(R.id.cardPanelTitle)
        val address4 = root.requireViewById<TextView>(R.id.row4)
        // The price and the address come from two separate requests that can finish in either
        // order, so the wait covers both.
        awaitUntil { price.text.contains("1 500 RUB") && address4.text.toString() == "Tverskaya 1" }
        // row4 shows the name from /geo/reverse, not the title Sheremetyevo of the chosen address.
        assertEquals("Tverskaya 1", address4.text.toString())
        assertEquals("Polo", root.requireViewById<TextView>(R.id.carName).text.toString())
        // One title holds both the offer's price, 1 500 RUB, and its original price, 1 700 RUB.
        assertTrue(price.text.toString(), price.text.contains("1 500 RUB") && price.text.contains("1 700 RUB"))
        // containsAll ignores order and repeats, so refetches do not fail the check.
        assertTrue(requests.toString(), requests.containsAll(listOf("/geo/reverse", "/fix-tariff/calculate/car-1")))
        assertEquals("fix_card_shown", analytics.next().eventName)
    }

    /** The user's payment methods change while the fix price is shown; a tap on the price still books the car (no "unavailable" dialog). */
    @Test
    fun aPaymentMethodsChangeAfterThePriceLeavesTheCarBookable() {
        val card = showCard(RecordedAnalytics(RuntimeEnvironment.getApplication()))
        val root = card.requireView()
        val price = root.requireViewById<TextView>(R.id.cardPanelTitle)
        // The change below is announced only after the price is on screen, which is the case under
        // test.
        awaitUntil { price.text.contains("1 500 RUB") && root.requireViewById<TextView>(R.id.row4).text.toString() == "Tverskaya 1" }
        // tryEmit never suspends; the buffer slot holds the change until the view model's
        // collector takes it.
        paymentChanges.tryEmit(Unit)
        // Runs the main-thread work the change caused before the tap, so the tap sees the state
        // that follows the change.
        shadowOf(Looper.getMainLooper()).idle()
        root.requireViewById<View>(R.id.cardPanelCard).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull("an unavailable dialog over the price ${price.text}", ShadowDialog.getLatestDialog())
        // A card that is no longer added has moved on to booking; one still added means the tap
        // did nothing.
        assertFalse("the card stays instead of booking", card.isAdded)
    }

    /** Shows the card of [car] with the airport as the chosen address, on the stand-in server. */
    private fun showCard(analytics: RecordedAnalytics): MelleVioCardInfoFragment {
        val app = RuntimeEnvironment.getApplication()
        // Both use cases share this repository, so the address and the price both go through the
        // interceptor.
        val repository = MelleVioCardInfoRepositoryImpl(melleVioApi)
        // These proxies answer isFeatureEnabled with false and every other method with null.
        val config = answering<ConfigRepository>(mapOf("isFeatureEnabled" to false))
        val debug = answering<DebugSettingsRepository>(mapOf("isFeatureEnabled" to false))
        // getPaymentMethods always fails with no cards, while every other call is delegated to a
        // proxy whose getChanges returns paymentChanges.
        val payments = object : PaymentMethodsRepository by answering<PaymentMethodsRepository>(mapOf("getChanges" to paymentChanges)) {
            override suspend fun getPaymentMethods(source: String, sourceId: String?, tariffMode: TariffTypeForPayment?, tariffPackageId: String?) =
                Result.failure<payment.AvailablePaymentsMethods>(IllegalStateException("no cards"))
        }
        // No packages are offered, only the fix tariff fix-1, the same ID that newInstance passes
        // below.
        val tariffs = object : TariffPackagesRepository by answering<TariffPackagesRepository>(emptyMap()) {
            override suspend fun getTariffPackages(carId: String, location: Location?) = TariffPackagesRepository.MelleVioPackages(
                emptyList(), null, MelleVioInfo("fix-1", "To the airport", null, null, null, null, null),
            )
        }
        // The component is static state read by SheetHost, and each showCard call replaces it
        // before the activity is built.
        SheetHost.component = object : SheetHost.Component(
            mapOf(MelleVioCardInfoViewModel::class.java to { _ ->
                MelleVioCardInfoViewModel(
                    payments, GetAddressByPointUseCase(repository), MelleVioCardInfoUseCase(repository),
                    TariffCardMapper(DebtInfo(app), ColorResolver(DesignColors(app), DesignFonts())), PaymentMethodMapper(DebtInfo(app)),
                    object : LocationProvider() {
                        // The provider does nothing on start and returns no location, so position
                        // comes only from the LastLocationRepository proxy (55.7, 37.6).
                        override fun onStart() = Unit
                        override suspend fun fetchLocation(): Location? = null
                    },
                    answering<CarApi>(mapOf("observeEvents" to emptyFlow<Any>())), tariffs, FixAnalyticsTracker(analytics.useCase),
                    answering<LastLocationRepository>(mapOf("getLatitude" to 55.7, "getLongitude" to 37.6)),
                    answering<PromoCodeRepository>(mapOf("getPromoCodeUpdates" to MutableSharedFlow<Unit>())),
                    GetSydeRexAvailableUseCase(debug, config, isReleaseBuildType = true), answering<UserIdRepository>(emptyMap()),
                    answering<FenvelixRepository>(emptyMap()), SecondFenvelixAvailabilityUseCase(debug, config, isReleaseBuildType = true),
                )
            }),
        ), MelleVioCardInfoInjector {
            // Every injected field tracks into the same analytics.useCase, so the card's events
            // land in the list the test reads.
            override fun injectFragment(fragment: MelleVioCardInfoFragment) {
                MelleVioCardInfoFieldSetter.injectRouter(fragment, TariffCardInfoPrimaryDependency(analytics.useCase))
                MelleVioCardInfoFieldSetter.injectFixAnalyticsTracker(fragment, FixAnalyticsTracker(analytics.useCase))
                MelleVioCardInfoFieldSetter.injectDrawables(fragment, DebtInfo(app))
            }
        }
        // setup() takes the activity through create, start and resume before the card is
        // committed.
        val activity = Robolectric.buildActivity(SheetHost::class.java).setup().get()
        // The chosen address is the airport point 55.97, 37.41, with promoted left null.
        val address = object : AddressModel {
            override val title = "Sheremetyevo"
            override val subtitle = "Airport"
            override val lat = 55.97
            override val lon = 37.41
            override val promoted: Boolean? = null
        }

        // as ChooseFixAddressFragment opens it when an address is picked
        val card = MelleVioCardInfoFragment.newInstance(FixCarModel(car, "To the airport", null), address, null, null, "fix-1")
        // commitNow runs the transaction at once, so requireView works on the returned card right
        // away.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, card).commitNow()
        return card
    }

    /** A stand-in whose methods answer by name from [answers] (null for the others). */
    private inline fun <reified T> answering(answers: Map<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answers[method.name] } as T
}
