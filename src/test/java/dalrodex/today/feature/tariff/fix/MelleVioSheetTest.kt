/*
 * Shows the MelleVio bottom sheet for one car under Robolectric, builds every dependency of its
 * view model in the test, and checks what the sheet shows and what toggling its insurance sends.
 * The view model comes from a factory map handed to SheetHost's component. The tariff repository
 * and the car API record their calls in lists that the assertions read. The other interfaces come
 * from answering, a dynamic proxy that returns answers[method.name] for any call and null for a
 * name not in the map. Kotlin delegation adds single overrides on top of that proxy.
 */
package dalrodex.today.feature.tariff.fix

import analytics.tariff.AlteVelAnalytics
import android.location.Location
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics6.RecordedAnalytics
import app.api4.DebugSettingsRepository
import app.car.api.CarApi
import app.config2.InsuranceLinksConfig
import app.insurance.ui.InsuranceUiModel
import app.syderex.GetSydeRexAvailableUseCase
import app.tariff4.MelleVioInfo
import dalrodex.today.sheets.SheetHost
import dalrodex.today.sheets.SheetsTestApp
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapToggle
import domain.insurance.CarItem
import dravelor.SupercascoEnabledUseCase
import java.lang.reflect.Proxy
import java.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import location.LocationProvider
import loyalty.GetLoyaltyUpdateFlowUseCase
import loyalty.repository.LoyaltyRepository
import model.InsuranceState
import norrelio.MeltaTecModel
import norrelio.MeltaTecRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ConfigRepository
import session.SessionIdStore
import session.SessionIdUseCase
import tariff.repository.TariffPackagesRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class MelleVioSheetTest {

    /**
     * Both MeltaTecRepository lookups return this car, whatever plate or id is asked for. Its id
     * matches the "car-1" that the sheet is opened with.
     */
    private val car = MeltaTecModel(
        id = "car-1",
        info = MeltaTecModel.Info("Polo", "A123BC", false, 300, 450, "polo"),
        fuelInLiters = 30,
        transferable = true,
        walkTime = 4.minutes,
        location = MeltaTecModel.Location(55.75, 37.61),
    )

    @Test
    fun theFixOfferShowsAndTurningItsInsuranceOffIsSentForTheCar() {
        // Holds every carId passed to getTariffPackages, in call order, so its length counts how
        // often the offer was loaded.
        val asked = mutableListOf<String>()
        val switched = mutableListOf<Pair<String, Boolean>>()
        // Only getTariffPackages is written out. Every other member goes to the proxy and returns
        // null. The carId is recorded via also, after the packages are built, whatever location
        // arrives. The single Casco item starts ON with its switch enabled, so a tap should send
        // false.
        val tariffs = object : TariffPackagesRepository by answering<TariffPackagesRepository>(emptyMap()) {
            override suspend fun getTariffPackages(carId: String, location: Location?) = TariffPackagesRepository.MelleVioPackages(
                insurances = listOf(CarItem("Casco", "casco-1", InsuranceState.ON, switchEnabled = true, free = false, onClick = null)),
                insuranceV2 = null,
                alteVel = MelleVioInfo("fix-1", "1 500 to the airport, whatever the traffic", null, null, null, null, null),
            ).also { asked += carId }
        }
        val insurances = object : CarApi by answering<CarApi>(emptyMap()) {
            override suspend fun setInsuranceChecked(insuranceId: String, checked: Boolean): Boolean {
                switched += insuranceId to checked
                return true
            }
        }
        // The proxy answers by method name only, so every isFeatureEnabled call returns false,
        // whatever flag it asks about. This one object serves the view model and both use cases
        // below.
        val config = answering<ConfigRepository>(
            mapOf("getConfigInsuranceLinks" to InsuranceLinksConfig("https://c", "https://l", "https://r"), "isFeatureEnabled" to false),
        )
        val debug = answering<DebugSettingsRepository>(mapOf("isFeatureEnabled" to false))
        // Overridden with a shared flow that nothing emits to, because the proxy would return null
        // for this property.
        val loyalty = object : LoyaltyRepository by answering<LoyaltyRepository>(emptyMap()) {
            override val bonusUsageEvents = MutableSharedFlow<Unit>()
        }
        // Maps a ViewModel class to a factory that takes the SavedStateHandle. This entry wires
        // MelleVioViewModel to the fakes above.
        val viewModels = mapOf<Class<*>, (SavedStateHandle) -> ViewModel>(
            MelleVioViewModel::class.java to { handle ->
                MelleVioViewModel(
                    handle, tariffs, object : LocationProvider() {
                        override fun onStart() = Unit
                        override suspend fun fetchLocation() = null
                    }, config, insurances,
                    SessionIdUseCase(object : SessionIdStore {
                        override val sessionId = flowOf("session-1")
                        override suspend fun saveSessionId(sessionId: String) = Unit
                    }),
                    AlteVelAnalytics(RecordedAnalytics(RuntimeEnvironment.getApplication()).useCase),
                    object : MeltaTecRepository {
                        override suspend fun getCarByPlate(plateNumber: String) = Result.success(car)
                        override suspend fun getCarById(carId: String) = Result.success(car)
                    },
                    GetLoyaltyUpdateFlowUseCase(loyalty),
                    SupercascoEnabledUseCase(config, debug, isReleaseBuild = true),
                    GetSydeRexAvailableUseCase(debug, config, isReleaseBuildType = true),
                )
            },
        )
        // Also implements MelleVioBottomSheetInjector with an injection that does nothing. It is
        // assigned before the activity is built.
        SheetHost.component = object : SheetHost.Component(viewModels), MelleVioBottomSheetInjector {
            override fun injectMelleVioBottomSheet(melleVioBottomSheet: MelleVioBottomSheet) = Unit
        }
        val activity = Robolectric.buildActivity(SheetHost::class.java).setup().get()

        // as ChooseFixAddressFragment's close icon does
        MelleVioBottomSheet.newInstance("car-1").show(activity.supportFragmentManager, TAG)
        idle()
        // The sheet draws in its dialog's own window, so its texts and its switch are read from
        // that decor view, not from the activity's.
        val window = (activity.supportFragmentManager.findFragmentByTag(TAG) as DialogFragment).requireDialog().window!!.decorView
        // Exactly one load so far, for the id passed to newInstance.
        assertEquals(listOf("car-1"), asked)
        val texts = shownTexts(window)
        assertTrue(texts.toString(), texts.containsAll(listOf("1 500 to the airport, whatever the traffic", "Casco")))

        // Taps the sheet's switch. Casco starts ON, so setInsuranceChecked should receive
        // ("casco-1", false).
        tapToggle(window)
        idle()
        assertEquals(listOf("casco-1" to false), switched)
        // the offer is loaded again after the change
        assertEquals(listOf("car-1", "car-1"), asked)
    }

    /**
     * Advances the main looper by 500 ms of fake time and runs every task due within that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** A stand-in whose methods answer by name from [answers] (null for the others). */
    private inline fun <reified T> answering(answers: Map<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answers[method.name] } as T

    private companion object {
        const val TAG = "MelleVioBottomSheet"
    }
}
