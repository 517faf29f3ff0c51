package dalrodex.today.sheets

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.ConfigService
import app.car.api.InsuranceRepositoryImpl
import app.designsystem.SnackbarHelper
import config.network.model.ConfigKeyType
import config.network.model.ConfigResponse
import config.network.model.InsuranceConfig
import dalrodex.today.awaitUntil
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.feature.insurance.CatalogModel
import dalrodex.today.feature.insurance.ChangeInsuranceStateBottomSheetFragment
import dalrodex.today.feature.insurance.ChangeInsuranceStateBottomSheetFragmentInjector
import dalrodex.today.feature.insurance.ChangeInsuranceStateBottomSheetFragmentSnackBarInjector
import dalrodex.today.feature.insurance.InsuranceToggleViewModel
import dalrodex.today.feature.insurance.InsurancesListState
import model.InsuranceState
import dalrodex.today.feature.insurance.InsurancesListFragment
import dalrodex.today.feature.insurance.InsurancesListFragmentInjector
import dalrodex.today.feature.insurance.InsurancesListFragmentSnackBarInjector
import insurance.InsuranceApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import network.calladapter.BackendErrorCallAdapter
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.ConfigRepositoryImpl
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import session.SessionIdStore
import session.SessionIdUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class InsurancesListTest {

    private val json = Json { ignoreUnknownKeys = true }
    private val actions = mutableListOf<String>()

    /** The insurance server: the user's insurances, and the switch's on/off actions. */
    private val insuranceApi = Retrofit.Builder().baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            Thread.sleep(50)
            val request = chain.request()
            val body = when (request.url.encodedPath) {
                "/user/insurances/products" -> """{"items":[
                    {"insurance_id":"kasko","display_name":"Casco","description":"Covers damage to the car","state":"off",
                     "is_switch_enabled":true,"is_free":false,"cost":null},
                    {"insurance_id":"life","display_name":"Life and health","description":null,"state":"free",
                     "is_switch_enabled":false,"is_free":true,"cost":null}]}"""
                "/insurances/kasko/action" -> {
                    actions += Buffer().also { request.body!!.writeTo(it) }.readUtf8()
                    """{"success":true}"""
                }
                else -> error("unexpected ${request.url}")
            }
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }).build())
        .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(json))
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()
        .create(InsuranceApi::class.java)

    /** The remote config, holding the insurance links. */
    private val configService = object : ConfigService {
        override suspend fun getConfig(sessionId: String, keys: List<ConfigKeyType>) = Result.success(
            ConfigResponse(
                ConfigResponse.Config(
                    null, null, null, null, null, null, null, null, null,
                    InsuranceConfig(
                        InsuranceConfig.Link("https://ins.example/cert"),
                        InsuranceConfig.Link("https://ins.example/landing"),
                        InsuranceConfig.Link("https://ins.example/rules"),
                    ),
                    null, null, null,
                )
            )
        )

        override suspend fun getInitialConfig() = error("not asked")
    }

    private val session = object : SessionIdStore {
        override val sessionId = flowOf("s1")
        override suspend fun saveSessionId(sessionId: String) {}
    }

    @Test
    fun theInsurancesComeFromTheServerAndATurnedOnSwitchIsSent() {
        val snackBar = TopSnackBar(SnackbarHelper())
        var model: CatalogModel? = null
        SheetHost.component = object : SheetHost.Component(
            mapOf<Class<*>, (SavedStateHandle) -> ViewModel>(
                CatalogModel::class.java to { _ ->
                    CatalogModel(InsuranceRepositoryImpl(insuranceApi), ConfigRepositoryImpl(configService), SessionIdUseCase(session)).also { model = it }
                },
                InsuranceToggleViewModel::class.java to { handle -> InsuranceToggleViewModel(handle) },
            ),
        ), InsurancesListFragmentInjector, ChangeInsuranceStateBottomSheetFragmentInjector {
            override fun injectInsurancesListFragment(insurancesListFragment: InsurancesListFragment) =
                InsurancesListFragmentSnackBarInjector.injectTopSnackBar(insurancesListFragment, snackBar)

            override fun injectChangeInsuranceStateBottomSheetFragment(
                changeInsuranceStateBottomSheetFragment: ChangeInsuranceStateBottomSheetFragment,
            ) = ChangeInsuranceStateBottomSheetFragmentSnackBarInjector.injectTopSnackBar(changeInsuranceStateBottomSheetFragment, snackBar)
        }
        val activity = Robolectric.buildActivity(SheetHost::class.java).setup().get()

        // as MainActivity opens the list
        InsurancesListFragment.newInstance().show(activity.supportFragmentManager, null)
        // the fake server answers on OkHttp's threads
        awaitUntil { model?.uiState?.value is InsurancesListState.Content }
        val list = activity.supportFragmentManager.fragments.filterIsInstance<InsurancesListFragment>().single()
        val window = list.requireDialog().window!!.decorView
        // the screen is up, and its model holds the server's list with the config's links
        assertEquals(listOf("Insurance", "Close"), shownTexts(window))
        val shown = model!!.uiState.value as InsurancesListState.Content
        assertEquals(listOf("Casco" to InsuranceState.OFF, "Life and health" to InsuranceState.FREE), shown.items.map { it.title to it.status })
        assertEquals("https://ins.example/rules", shown.ruleLink)
        // nothing is sent before a switch is confirmed
        assertEquals(emptyList<String>(), actions)

        // the on/off sheet's confirmed result, as the list fragment hands it to its model
        model!!.onCheckedChange("kasko", true)
        awaitUntil { (model!!.uiState.value as InsurancesListState.Content).items.first().status == InsuranceState.ON }
        assertEquals(listOf("""{"action":"on"}"""), actions)
        assertEquals(InsuranceState.ON, (model!!.uiState.value as InsurancesListState.Content).items.first().status)
    }
}
