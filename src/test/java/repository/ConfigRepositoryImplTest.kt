/*
 * Drives ConfigRepositoryImpl and UpdateAllConfigsUseCase with a fake ConfigService that answers
 * every getConfig with one prepared ConfigResponse and records the key lists asked for. The first
 * test fetches three sections once. It then reads the support phone, viewport radius, feature
 * flags, markers, SPay settings and insurance links, expecting all of them to come from that one
 * call, while quick filters cause a second request. The other two tests run the use case. On
 * success it loads the initial config, then nine sections in one request, and returns the
 * insurance links. On failure it returns the IOException and leaves the car-models flag off.
 */
package repository

import api.ConfigService
import app.config2.ConfigSection
import app.config2.FeatureFlag
import app.config2.InsuranceLinksConfig
import app.config3.UpdateAllConfigsUseCase
import config.network.model.ConfigFeaturesResponse
import config.network.model.ConfigKeyType
import config.network.model.ConfigResponse
import config.network.model.ConfigViewPort
import config.network.model.FiltersResponse
import config.network.model.InitialConfigResponse
import config.network.model.InsuranceConfig
import config.network.model.LoginHintConfig
import config.network.model.MediaConfig
import config.network.model.SPayConfig
import config.network.model.SupportConfig
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import session.SessionIdStore

/** The remote config: the server's sections are mapped to the app's models and cached. */
class ConfigRepositoryImplTest {

    /**
     * Builds the features section with every optional entry null except the CyviRio block and the
     * bonus flow, and lets each test choose the car-models-on-map flag.
     */
    private fun features(carModelsOnMap: Boolean) = ConfigFeaturesResponse(
        longTermRental = null, longTermUrl = null, rentUrl = null, autoserviceUrl = null, autotradeUrl = null,
        doXgetY = null, prime = null, galveVo = null, referralProgramBanner = null, loyaltyProgramBanner = null,
        adCampaignBanner = null, cyviRio = ConfigFeaturesResponse.CyviRio(blockEnabled = true), myAuto = null,
        carModelsOnMapEnabled = carModelsOnMap, bonusesWithExtraFlow = true,
    )

    /**
     * One answer holding every section the tests read; the sections left null are ones no
     * assertion checks.
     */
    private val answer = ConfigResponse(
        ConfigResponse.Config(
            filtersByCity = FiltersResponse(listOf(FiltersResponse.QuickFilter("Electric", "fuel_type", "bolt.png", "Only electric cars"))),
            media = MediaConfig(listOf(MediaConfig.Item("sedan", "sedan.png", "sedan_sel.png", null, "sedan_rent.png"))),
            feedback = null,
            features = features(carModelsOnMap = true),
            fileServiceUploadConfig = null,
            support = SupportConfig("+7 555 010-20-30"),
            configViewPort = ConfigViewPort(radius = 1500, multiplier = 3),
            wallet = null,
            sPayConfig = SPayConfig("api-key", "merchant"),
            insurance = InsuranceConfig(
                InsuranceConfig.Link("https://ins.example/cert"),
                InsuranceConfig.Link("https://ins.example/landing"),
                InsuranceConfig.Link("https://ins.example/rules"),
            ),
            refuelingBonus = null,
            simplifiedRegistration = null,
            supportChat = null,
        )
    )

    /** Answers every request with the same sections and records what was asked for. */
    private class Server(private val answer: Result<ConfigResponse>) : ConfigService {
        // One entry per getConfig call, holding the keys in the order they were asked; its size
        // counts the calls.
        val asked = mutableListOf<List<ConfigKeyType>>()
        // Number of getInitialConfig calls.
        var initialAsked = 0

        override suspend fun getConfig(sessionId: String, keys: List<ConfigKeyType>): Result<ConfigResponse> {
            asked += keys
            return answer
        }

        override suspend fun getInitialConfig(): Result<InitialConfigResponse> {
            initialAsked++
            return Result.success(
                InitialConfigResponse(InitialConfigResponse.InitialConfig(null, LoginHintConfig(authButtonTitle = "Sign in")))
            )
        }
    }

    /**
     * Session store with a fixed id flow and a save that does nothing; the use-case tests need it
     * only as a dependency.
     */
    private val noSession = object : SessionIdStore {
        override val sessionId: Flow<String> = flowOf("")
        override suspend fun saveSessionId(sessionId: String) {}
    }

    @Test
    fun fetchedSectionsAreMappedAndServedFromTheCache() = runBlocking {
        val server = Server(Result.success(answer))
        val repository = ConfigRepositoryImpl(server)

        // The ConfigSection values are expected to map one to one, and in order, onto
        // ConfigKeyType.
        repository.fetchConfigs(listOf(ConfigSection.FEATURES, ConfigSection.MEDIA, ConfigSection.S_PAY), "s1")

        assertEquals(listOf(ConfigKeyType.FEATURES, ConfigKeyType.MEDIA, ConfigKeyType.S_PAY), server.asked.single())
        assertEquals("+7 555 010-20-30", repository.getSupportPhoneNumber())
        // getMaxVersion is expected to return the viewport radius, 1500, not the multiplier.
        assertEquals(1500, repository.getMaxVersion())
        assertTrue(repository.isConfigEnabled())
        assertTrue(repository.getCyviRioFeature()!!.shouldBlockUser)
        // single() expects the one media item to become one marker type, with its default image
        // taken from the item's second field.
        val marker = repository.getConfigMarkerTypes("s1").single()
        assertEquals("sedan.png", marker.default)
        assertEquals("merchant", repository.getSPayConfig("s1")!!.merchantLogin)
        assertEquals(
            InsuranceLinksConfig("https://ins.example/cert", "https://ins.example/landing", "https://ins.example/rules"),
            repository.getConfigInsuranceLinks("s1"),
        )
        // all of it came from the one answer
        assertEquals(1, server.asked.size)
        // quick filters are always asked for anew; the filter's field is its id
        assertEquals("fuel_type", repository.getQuickFilters("s1").single().id)
    }

    @Test
    fun updatingAllConfigsFetchesTheStartSectionsAndHandsBackTheInsuranceLinks() = runBlocking {
        val server = Server(Result.success(answer))
        // this passes the runBlocking scope, so any work the use case launches in it must finish
        // before runBlocking returns.
        val useCase = UpdateAllConfigsUseCase(ConfigRepositoryImpl(server), noSession, this)

        val links = useCase.execute("s1").getOrThrow()

        assertEquals("https://ins.example/rules", links!!.rules)
        // the initial config is loaded first (for the feature flag), then the nine sections at once
        assertEquals(1, server.initialAsked)
        // All nine start sections go out in one request, and REFUELING_BONUS is among them.
        assertEquals(9, server.asked.single().size)
        assertTrue(ConfigKeyType.REFUELING_BONUS in server.asked.single())
    }

    @Test
    fun aFailedFetchIsHandedBackAsAFailure() = runBlocking {
        val repository = ConfigRepositoryImpl(Server(Result.failure(IOException("offline"))))
        val useCase = UpdateAllConfigsUseCase(repository, noSession, this)

        val result = useCase.execute("s1")

        assertTrue(result.exceptionOrNull() is IOException)
        // After the failed fetch, the car-models flag is expected to read false.
        assertEquals(false, repository.isFeatureEnabled(FeatureFlag.IS_CAR_MODELS_ON_MAP_ENABLED))
    }
}
