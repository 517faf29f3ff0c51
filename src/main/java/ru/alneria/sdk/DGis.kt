/*
 * Process-wide entry point that initializes the native SDK once and hands out the resulting
 * Context. The first initialize call sets up logging, makes the UI-thread executor the default for
 * channel listeners, stores the application context, loads the native library and builds the
 * context from the app's package name and version. Later calls skip all of this and return the
 * first context, ignoring their own arguments. context() throws until initialize has run.
 */
package ru.alneria.sdk

import jd.Addon
import ru.alneria.sdk.map.GlobalMapOptions
import ru.alneria.sdk.platform.AudioDriver
import ru.alneria.sdk.platform.HttpClient
import ru.alneria.sdk.platform.HttpOptions
import ru.alneria.sdk.platform.KeyFromAsset
import ru.alneria.sdk.platform.KeySource
import ru.alneria.sdk.platform.LogLevel
import ru.alneria.sdk.LogOptions
import ru.alneria.sdk.platform.LowMemoryHandler
import ru.alneria.sdk.platform.UiThreadExecutor
import ru.alneria.sdk.VendorConfig

object DGis {

    private var sdkContext: Context? = null
    private var lowMemoryHandler = LowMemoryHandler()

    /**
     * Get context after initialize SDK.
     */
    @JvmStatic
    fun context(): Context {
        return sdkContext ?: throw RuntimeException("you need initialize DGis SDK first")
    }

    private fun getAppInfo(appContext: android.content.Context): VendorAppInfo {
        val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
        // Version joins name and code, e.g. versionName 1.4 with versionCode 27 gives 1.4(27); a
        // null name gives (27).
        return VendorAppInfo(appContext.packageName,
            "${packageInfo.versionName ?: ""}(${packageInfo.versionCode})",
        )
    }


    /**
     *  The function of initializing the sdk. After initialization, it is possible to use all classes of the sdk.
     */
    @Suppress("LongParameterList")
    @JvmStatic
    fun initialize(
        appContext: android.content.Context,
        httpOptions: HttpOptions = HttpOptions(),
        logOptions: LogOptions = LogOptions(LogLevel.WARNING),
        vendorConfig: VendorConfig = VendorConfig(),
        keySource: KeySource = KeySource(KeyFromAsset("dgissdk.key")),
        dataCollectConsent : PersonalDataCollectionConsent = PersonalDataCollectionConsent.GRANTED,
        platformHttpClient : HttpClient? = null,
        platformAudioDriver : AudioDriver? = null,
        mapOptions: GlobalMapOptions = GlobalMapOptions()
    ): Context {
        if (sdkContext == null) {
            Logger.init(logOptions)
            // Must happen before any Channel.connect call without an executor, since
            // defaultExecutor is lateinit and fails if read unset.
            defaultExecutor = UiThreadExecutor
            globalApplicationContext = appContext

            Addon.loadLibrary(appContext, "dgismap-12.8.1")
            sdkContext = Global.`$createContext`(
                appContext,
                getAppInfo(appContext),
                platformHttpClient,
                platformAudioDriver,
                httpOptions,
                logOptions,
                vendorConfig,
                keySource,
                dataCollectConsent,
                mapOptions,
            )
            lowMemoryHandler.register(appContext)
        }
        return sdkContext!!
    }
}
