package mainmenu.viewmodel

import android.location.Location
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.api4.DebugSettingsRepository
import app.car.booking.CyviRioData
import app.config2.AppConfig2.Features
import app.cyvirio.CyviRioRepository
import app.loyalty.BonusBalance
import app.loyalty.DeleteUserMessage
import app.loyalty.UserData
import app.mainmenu.MainMenuUiState
import app.mainmenu.ServiceItem
import dalrodex.today.core.network.exception.BackendException
import app.menu.MainMenuItem
import app.menu.MainMenuItemsManager
import app.order.repository.DriverSession
import app.profile.repository.UserProfileRepository
import app.settings.SaveImagePreferenceRepositoryImpl
import support.GetSupportWebViewParamsUseCase
import authorization.repository.AuthorizationRepository
import dravelor.SupercascoEnabledUseCase
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import location.LocationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ConfigRepository
import session.SessionIdStore
import session.SessionIdUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainMenuViewModelTest {

    private val myAuto = Features.MyAuto("https://myauto.example", "icon", "My auto", primary = true, newLabelEnabled = true)
    private val features = Features(
        false, false, false, false, Features.SPaymentMethod(false, false), false, null,
        Features.SpecialProjects(null, "https://rent.example", null, null), false, null, false, false, null, false, null,
        false, false, false, null, null, null, null, myAuto, false, false, false, false, false, false, false, false,
        false, false, false, false, false, false, false, false, false
    )

    // the config server's answers: these features, no flag on, no support chat page
    private val configRepository = answering<ConfigRepository> { name ->
        when (name) {
            "getAllConfigFeatures" -> features
            "isFeatureEnabled" -> false
            else -> null
        }
    }
    private val driverSession = answering<DriverSession> { name ->
        if (name == "getEventFlow") MutableStateFlow(CyviRioData(null, null, false, true, false)) else null
    }
    private var deletion: Result<DeleteUserMessage> = Result.failure(IllegalStateException())
    private val profiles = object : UserProfileRepository {
        override suspend fun getBonusBalance(): Result<BonusBalance> = Result.failure(IllegalStateException("offline"))
        override suspend fun getProfile(): Result<UserData> = Result.failure(IllegalStateException("offline"))
        override suspend fun logoutAccount(): Result<Unit> = Result.success(Unit)
        override suspend fun deleteAccount(): Result<DeleteUserMessage> = deletion
        override suspend fun restoreAccount(): Result<Unit> = Result.success(Unit)
        override suspend fun getBalance(): Result<BonusBalance> = Result.failure(IllegalStateException())
    }
    private val location = object : LocationProvider() {
        override fun onStart() = Unit
        override suspend fun fetchLocation(): Location? = null
    }

    @Test
    fun theMenuShowsTheConfiguredMiniAppsAndSwitchesPhotoSaving() = withViewModel(configRepository) { viewModel ->
        // the menu items come with the CyviRio state that follows the config
        awaitUntil { MainMenuItem.SavePhotoPreference(false) in viewModel.uiState.value.menuItems.secondary }
        val state = viewModel.uiState.value
        assertEquals(
            listOf(
                ServiceItem.ServiceType.CarsharingType,
                ServiceItem.ServiceType.RentalType("https://rent.example"),
                ServiceItem.AutoItem("https://myauto.example", "icon", "My auto", true, true),
            ),
            state.miniApps
        )
        // My Auto is primary, so the main screen shows its widget, with a "new" badge until opened
        assertTrue(state.hasBadgedMiniApp)
        assertTrue(state.newBadge)
        viewModel.onHighlightedMiniAppOpened()
        assertFalse(viewModel.uiState.value.newBadge)

        assertTrue(MainMenuItem.SavePhotoPreference(false) in state.menuItems.secondary)
        viewModel.togglePhotoSaving(true)
        awaitUntil { MainMenuItem.SavePhotoPreference(true) in viewModel.uiState.value.menuItems.secondary }
    }

    @Test
    fun withoutTheConfigTheMenuKeepsItsDefaults() = withViewModel(answering { null }) { viewModel ->
        // the profile's answer arrives, the config never does: no mini apps and no crash
        awaitUntil { viewModel.uiState.value.profile != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.uiState.value.profile!!.isFailure)
        assertEquals(emptyList<ServiceItem>(), viewModel.uiState.value.miniApps)
    }

    @Test
    fun aRefusedDeletionShowsTheServersReasonAndKeepsTheSession() = withViewModel(configRepository) { viewModel ->
        val refusal = BackendException("http://127.0.0.1/api/v3/user", 409, "Pay the debt first", null, null, null)
        deletion = Result.failure(refusal)
        viewModel.onDeleteAccountClick()
        assertEquals(MainMenuUiState.AccountDeletionResult.Initial, viewModel.uiState.value.accountDeletionResult)
        viewModel.deleteAccount()
        awaitUntil { viewModel.uiState.value.accountDeletionResult != MainMenuUiState.AccountDeletionResult.Initial }
        assertEquals(MainMenuUiState.AccountDeletionResult.Error(refusal), viewModel.uiState.value.accountDeletionResult)
        // closing the refusal keeps the session
        viewModel.onAccountDeletionDialogClosed()
        assertEquals(null, viewModel.uiState.value.accountDeletionResult)
        assertFalse(viewModel.uiState.value.logout)

        // without an answer (no network) the dialog closes with nothing to show
        deletion = Result.failure(java.io.IOException("offline"))
        viewModel.onDeleteAccountClick()
        viewModel.deleteAccount()
        awaitUntil { viewModel.uiState.value.accountDeletionResult == null }
        assertFalse(viewModel.uiState.value.logout)
    }

    private fun withViewModel(config: ConfigRepository, block: (MainMenuViewModel) -> Unit) {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val file = File.createTempFile("menu", ".preferences_pb").apply { delete() }
        try {
            val sessionIdStore = object : SessionIdStore {
                override val sessionId = flowOf("s1")
                override suspend fun saveSessionId(sessionId: String) = Unit
            }
            val savePhotos = SaveImagePreferenceRepositoryImpl(PreferenceDataStoreFactory.create(scope = scope) { file })
            val itemsManager = MainMenuItemsManager(
                savePhotos, driverSession, config,
                SupercascoEnabledUseCase(config, answering<DebugSettingsRepository> { false }, true),
                GetSupportWebViewParamsUseCase(config, sessionIdStore),
            )
            block(
                MainMenuViewModel(
                    itemsManager, config, SessionIdUseCase(sessionIdStore), driverSession, profiles, savePhotos,
                    answering<CyviRioRepository> { null }, location, answering<AuthorizationRepository> { null },
                )
            )
        } finally {
            scope.cancel()
            file.delete()
        }
    }

    private fun awaitUntil(condition: () -> Boolean) {
        dalrodex.today.awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }, condition)
        check(condition()) { "timed out" }
    }

    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T
}
