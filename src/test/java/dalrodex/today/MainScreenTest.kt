package dalrodex.today

import android.location.Location
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.fragment.NavHostFragment
import app.api4.DebugSettingsRepository
import app.cyvirio.CyviRioRepository
import app.loyalty.BonusBalance
import app.loyalty.DeleteUserMessage
import app.loyalty.UserData
import app.menu.MainMenuItemsManager
import app.order.repository.DriverSession
import app.profile.repository.UserProfileRepository
import app.settings.SaveImagePreferenceRepositoryImpl
import authorization.repository.AuthorizationRepository
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.activities.map.MapHostActivity
import dalrodex.today.activities.map.MapTestApp
import dravelor.SupercascoEnabledUseCase
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import location.LocationProvider
import mainmenu.viewmodel.MainMenuViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.ConfigRepository
import ru.alneria.sdk.DGis
import session.SessionIdStore
import session.SessionIdUseCase
import support.GetSupportWebViewParamsUseCase
import ui.snackbar.SnackbarController

@RunWith(RobolectricTestRunner::class)
@Config(application = MapTestApp::class)
class MainScreenTest {

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun theMainScreenHostsTheMapUnderTheMenuSheet() {
        DGis.initialize(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(MapHostActivity::class.java).setup()
        val activity = host.get()
        val viewModel = offlineMenu()
        var mapHost: NavHostFragment? = null
        var sheet: NavController? = null
        activity.setContent {
            val state = rememberBottomSheetScaffoldState(rememberMainBottomSheetState(null, null, false, false, false))
            MainScreen(
                viewModel, state, {}, SnackbarController(), false, false, null, false, {}, {}, {}, {}, {}, {}, {}, {}, {},
                {}, {}, { _, _ -> }, { _, _, _, _ -> }, {}, { _, _, _ -> }, {}, {}, {}, {}, { _, _ -> }, { _, _ -> },
                {}, {}, { host, _ -> mapHost = host }, { sheet = it }, { _, _, _, _ -> }, {}, {}
            )
        }
        // the menu's placeholders animate while it loads: wait for the hosts rather than for an idle looper
        awaitUntil { mapHost?.childFragmentManager?.fragments?.isNotEmpty() == true && sheet?.currentDestination != null }

        assertTrue(mapHost!!.childFragmentManager.fragments.first() is MapFragment)
        assertTrue(mapHost!!.navController.currentDestination!!.hasRoute(MapRoute::class))
        assertTrue(sheet!!.currentDestination!!.hasRoute(MainMenuRoute::class))
        host.pause().stop().destroy()
        awaitUntil { true }
    }

    /** The menu's view-model with no server: no session config, no profile. */
    private fun offlineMenu(): MainMenuViewModel {
        val file = File.createTempFile("menu", ".preferences_pb").apply { delete() }
        val savePhotos = SaveImagePreferenceRepositoryImpl(PreferenceDataStoreFactory.create { file })
        val sessionIdStore = object : SessionIdStore {
            override val sessionId = flowOf("s1")
            override suspend fun saveSessionId(sessionId: String) = Unit
        }
        val config = answering<ConfigRepository>()
        val noRide = kotlinx.coroutines.flow.MutableStateFlow(app.car.booking.CyviRioData(null, null, false, true, false))
        val driverSession = Proxy.newProxyInstance(DriverSession::class.java.classLoader, arrayOf(DriverSession::class.java)) { _, method, _ ->
            if (method.name == "getEventFlow") noRide else null
        } as DriverSession
        val itemsManager = MainMenuItemsManager(
            savePhotos, driverSession, config,
            SupercascoEnabledUseCase(config, answering<DebugSettingsRepository>(false), true),
            GetSupportWebViewParamsUseCase(config, sessionIdStore),
        )
        val location = object : LocationProvider() {
            override fun onStart() = Unit
            override suspend fun fetchLocation(): Location? = null
        }
        val offline = IllegalStateException("offline")
        val profiles = object : UserProfileRepository {
            override suspend fun getBonusBalance(): Result<BonusBalance> = Result.failure(offline)
            override suspend fun getProfile(): Result<UserData> = Result.failure(offline)
            override suspend fun logoutAccount(): Result<Unit> = Result.failure(offline)
            override suspend fun deleteAccount(): Result<DeleteUserMessage> = Result.failure(offline)
            override suspend fun restoreAccount(): Result<Unit> = Result.failure(offline)
            override suspend fun getBalance(): Result<BonusBalance> = Result.failure(offline)
        }
        return MainMenuViewModel(
            itemsManager, config, SessionIdUseCase(sessionIdStore), driverSession, profiles,
            savePhotos, answering<CyviRioRepository>(), location, answering<AuthorizationRepository>(),
        )
    }

    private inline fun <reified T> answering(answer: Any? = null): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer } as T
}
