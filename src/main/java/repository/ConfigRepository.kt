/*
 * Declares the remote config lookups. The suspend members may wait for a fetch, and most of them
 * take the session id. The plain members cannot suspend, so they answer at once.
 */
package repository

import app.config2.AppConfig2.Features
import app.config2.AppConfig2.Feedback
import app.config2.AppConfig2.FileService
import app.config2.AppConfig2.Marker
import app.config2.AppConfig2.QuickFilter
import app.config2.AppConfig2.SPay
import app.config2.ConfigSection
import app.config2.FeatureFlag
import app.config2.InsuranceLinksConfig
import money.Money
import app.config2.LoginHint

/**
 * Remote app config: sections are fetched per session and cached; feature flags are read from the
 * cached features section.
 */
interface ConfigRepository {
    suspend fun initConfig()
    /**
     * Loads only the sections named in types, for that session.
     */
    suspend fun fetchConfigs(types: List<ConfigSection>, sessionId: String)
    /**
     * Null means no features section could be given.
     */
    suspend fun getAllConfigFeatures(sessionId: String): Features?
    suspend fun getConfigInsuranceLinks(sessionId: String): InsuranceLinksConfig?
    fun getCyviRioFeature(): Features.CyviRio?
    fun getSupportPhoneNumber(): String
    /**
     * Both version bounds are non-null ints, with no fallback value declared here.
     */
    fun getMaxVersion(): Int
    fun getMinVersion(): Int
    /**
     * The result is a non-null list, so having no markers is an empty list.
     */
    suspend fun getConfigMarkerTypes(sessionId: String): List<Marker>
    suspend fun getUploadConfig(sessionId: String): FileService?
    suspend fun getSPayConfig(sessionId: String): SPay?
    fun getCachedAdSettings(): Features.LoyaltyProgramBanner?
    suspend fun getLoginHint(): LoginHint?
    suspend fun isFeatureEnabled(feature: FeatureFlag): Boolean
    /**
     * The cached counterpart returns a different type, Features.DoXGetY, not Feedback.
     */
    suspend fun getFeedbackInfo(sessionId: String): Feedback?
    fun getCachedFeedbackInfo(): Features.DoXGetY?
    suspend fun getPrimeBanner(): Features.PrimeBanner?
    suspend fun getSupportWebViewUrl(sessionId: String): String?
    fun getMinRefuelAmount(): Money?
    fun getRefuelBonusAmount(): Money?
    fun isConfigEnabled(): Boolean
    suspend fun getQuickFilters(sessionId: String): List<QuickFilter>
    /**
     * This is a synchronous read, unlike the session-based getters.
     */
    fun getGalveVoConfig(): Features.GalveVo?
    fun getCachedSectionSettings(): Features.MyAuto?
}
