package repository

import api.ConfigService
import config.network.model.ConfigKeyType
import config.network.model.ConfigResponse
import kotlinx.coroutines.sync.Mutex
import app.mapper.*
import app.config2.AppConfig
import app.config2.AppConfig2.Features
import app.config2.AppConfig2.Feedback
import app.config2.AppConfig2.FileService
import app.config2.AppConfig2.Marker
import app.config2.AppConfig2.QuickFilter
import app.config2.AppConfig2.SPay
import app.config2.ConfigSection
import app.config2.FeatureFlag
import app.config2.InsuranceLinksConfig

/**
 * Keeps one in-memory AppConfig and fills its sections lazily from ConfigService, so most getters
 * return cached values and only fetch a section on a cache miss.
 */
internal class ConfigRepositoryImpl(
    private val service: ConfigService,
) : ConfigRepository {

    /**
     * Shared mutable state that every method reads and writes; only initConfig and
     * getSupportWebViewUrl take the mutex, and the other writers touch it without locking.
     */
    private val cache = AppConfig()
    /**
     * One lock shared by initConfig and getSupportWebViewUrl, so either call waits while the other
     * holds it.
     */
    private val mutex = Mutex()

    /**
     * Both values are needed: fetchConfigs can fill features but never loginHint, so the config
     * counts as incomplete until initConfig has run once.
     */
    private fun isConfigIncomplete() = cache.features == null || cache.loginHint == null

    private suspend fun fetchConfig(types: List<ConfigSection>, sessionId: String): ConfigResponse {
        val keys = types.map { it.mapSection() }
        // Uses getOrThrow, so a failed request reaches the caller as an exception, while
        // getSupportWebViewUrl uses getOrNull and just leaves its value null.
        return service.getConfig(sessionId, keys).getOrThrow()
    }

    override suspend fun initConfig() {
        // Unlocked fast path; the check is repeated under the lock so two concurrent callers make
        // only one initial request.
        if (!isConfigIncomplete()) return
        mutex.lock()
        try {
            if (isConfigIncomplete()) {
                val config = service.getInitialConfig().getOrThrow().mapResponse()
                cache.features = config.features
                cache.loginHint = config.loginHint
            }
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Merges a multi-section response into the cache; a missing section keeps its cached value
     * only where the assignment is wrapped in let.
     */
    override suspend fun fetchConfigs(types: List<ConfigSection>, sessionId: String) {
        val data = fetchConfig(types, sessionId).let { it.mapConfig() }
        data.features?.let { cache.features = it }
        data.fileService?.let { cache.uploadConfig = it }
        data.sPay?.let { cache.sPay = it }
        data.viewPort?.let { cache.viewPort = it }
        data.supportPhone?.let { cache.supportPhone = it }
        // Wallet texts and markers are overwritten with null when the response lists are empty,
        // and refuel is overwritten even when null, so these can erase earlier values.
        cache.paymentStatusTexts = data.wallet.takeIf { it.isNotEmpty() }
        cache.markerTypeList = data.markers.takeIf { it.isNotEmpty() }
        cache.refuel = data.refuel
        // The links are stored only when all three URLs are present; otherwise the cached links
        // stay as they were.
        data.insurance?.let { insurance ->
            if (insurance.certificateUrl != null && insurance.landingUrl != null && insurance.rulesUrl != null) {
                cache.insuranceLinksConfig = InsuranceLinksConfig(
                    insurance.certificateUrl,
                    insurance.landingUrl,
                    insurance.rulesUrl
                )
            }
        }
    }

    private suspend fun fetchMedia(sessionId: String) {
        // Replaces the marker list even when the response has no media, which sets it to null.
        cache.markerTypeList =
            fetchConfig(listOf(ConfigSection.MEDIA), sessionId).config?.media?.let { data ->
                data.mapBadges()
            }
    }

    /**
     * The result is not written to cache.uploadConfig, so getUploadConfig requests it again until
     * fetchConfigs stores one.
     */
    private suspend fun fetchUploadConfig(sessionId: String): FileService? {
        return fetchConfig(listOf(ConfigSection.UPLOAD), sessionId).config?.fileServiceUploadConfig?.let { data ->
            data.mapBonuses()
        }
    }

    override suspend fun getAllConfigFeatures(sessionId: String): Features? {
        if (cache.features != null) return cache.features
        // A null result leaves the cache empty, so the next call fetches FEATURES again instead of
        // reusing the miss.
        cache.features = fetchConfig(listOf(ConfigSection.FEATURES), sessionId).config?.features?.let { data ->
            data.mapSettings()
        }
        return cache.features
    }

    override suspend fun getConfigInsuranceLinks(sessionId: String): InsuranceLinksConfig? {
        if (cache.insuranceLinksConfig != null) return cache.insuranceLinksConfig
        fetchConfig(listOf(ConfigSection.INSURANCE), sessionId).config?.insurance?.let { data ->
            val insurance = data.mapColors()
            if (insurance.certificateUrl != null && insurance.landingUrl != null && insurance.rulesUrl != null) {
                cache.insuranceLinksConfig = InsuranceLinksConfig(
                    insurance.certificateUrl,
                    insurance.landingUrl,
                    insurance.rulesUrl
                )
            }
        }
        return cache.insuranceLinksConfig
    }

    override fun getCyviRioFeature() = cache.features?.cyviRio
    override fun getSupportPhoneNumber() = cache.supportPhone
    override fun getMaxVersion() = cache.viewPort.radiusInMeters
    override fun getMinVersion() = cache.viewPort.multiplier
    /**
     * An empty cached list counts as a miss, so with no markers configured every call makes a
     * request and then returns an empty list.
     */
    override suspend fun getConfigMarkerTypes(sessionId: String): List<Marker> {
        if (cache.markerTypeList.isNullOrEmpty()) fetchMedia(sessionId)
        return cache.markerTypeList ?: emptyList()
    }

    override suspend fun getUploadConfig(sessionId: String): FileService? {
        return cache.uploadConfig ?: fetchUploadConfig(sessionId)
    }

    override suspend fun getSPayConfig(sessionId: String): SPay? {
        if (cache.sPay != null) return cache.sPay
        cache.sPay = fetchConfig(listOf(ConfigSection.S_PAY), sessionId).config?.sPayConfig?.let { data ->
            data.mapWidget()
        }
        return cache.sPay
    }

    override fun getCachedAdSettings() = cache.features?.loyaltyProgramBanner
    override suspend fun getLoginHint() = cache.loginHint
    override suspend fun isFeatureEnabled(featureToggle: FeatureFlag): Boolean {
        // Ensures the initial config is loaded first; if it cannot be loaded, getOrThrow in
        // initConfig passes the failure to this caller.
        initConfig()
        // Features still missing after init makes every flag read as disabled.
        return cache.features?.let { it.isFeatureEnabled(featureToggle) } ?: false
    }

    override suspend fun getFeedbackInfo(sessionId: String): Feedback? {
        if (cache.feedback != null) return cache.feedback
        cache.feedback = fetchConfig(listOf(ConfigSection.POST_FEEDBACK), sessionId).config?.feedback?.let { data ->
            data.mapRent()
        }
        return cache.feedback
    }

    override fun getCachedFeedbackInfo() = cache.features?.doXGetY

    override suspend fun getPrimeBanner() = cache.features?.primeBanner

    override suspend fun getSupportWebViewUrl(sessionId: String): String? {
        // Returns without locking once a URL is cached; a failed request or a disabled chat leaves
        // null, so the next call tries again.
        cache.supportWebViewUrl?.let { return it }
        mutex.lock()
        try {
            if (cache.supportWebViewUrl == null) {
                cache.supportWebViewUrl = service.getConfig(sessionId, listOf(ConfigKeyType.SUPPORT_CHAT))
                    .getOrNull()?.config?.supportChat?.takeIf { it.enabled }?.url
            }
        } finally {
            mutex.unlock()
        }
        return cache.supportWebViewUrl
    }

    override fun getMinRefuelAmount() = cache.refuel?.minRefuelAmount
    override fun getRefuelBonusAmount() = cache.refuel?.refuelingBonusAmount
    override fun isConfigEnabled() = cache.features?.carModelsOnMapEnabled ?: false
    /**
     * No caching: each call requests the FILTER section.
     */
    override suspend fun getQuickFilters(sessionId: String): List<QuickFilter> =
        service.getConfig(sessionId, listOf(ConfigKeyType.FILTER)).getOrThrow().mapConfig().filtersByCity

    override fun getGalveVoConfig() = cache.features?.galveVo
    override fun getCachedSectionSettings() = cache.features?.myAuto
}
