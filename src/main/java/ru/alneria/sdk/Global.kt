/*
 * Entry points for building the SDK Context and obtaining the native memory manager for a given
 * Context.
 */
package ru.alneria.sdk

import ru.alneria.sdk.map.GlobalMapOptions
import ru.alneria.sdk.platform.AudioDriver
import ru.alneria.sdk.platform.HttpClient
import ru.alneria.sdk.platform.HttpOptions
import ru.alneria.sdk.platform.KeySource
import ru.alneria.sdk.LogOptions
import ru.alneria.sdk.VendorConfig

/**
 * The Context from $createContext wraps a native handle built only from applicationContext and
 * appInfo. The HTTP, audio, logging, vendor, key, consent and map arguments are not read in that
 * call.
 */
object Global {
    /**
     * @suppress
     */
    @JvmStatic
    fun `$createContext`(applicationContext: Any?,
                               appInfo: VendorAppInfo,
                               httpClient: HttpClient?,
                               audioDriver: AudioDriver?,
                               httpOptions: HttpOptions,
                               logOptions: LogOptions,
                               vendorConfig: VendorConfig,
                               keySource: KeySource,
                               dataCollectionConsent: PersonalDataCollectionConsent,
                               globalMapOptions: GlobalMapOptions) : Context = Context(NativeEngine.create("applicationContext" to applicationContext, "appInfo" to appInfo))

    /**
     * @suppress
     */
    @JvmStatic
    external fun getSystemMemoryManager(context: Context) : SystemMemoryManager
}
