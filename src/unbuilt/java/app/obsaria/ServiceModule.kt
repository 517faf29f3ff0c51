/*
 * Assembles the event sink returned by createSdk by hand-wiring its dependency graph from the
 * application context and the settings. createSdk builds two branches: an AnalyticsRepository
 * listener made from events storage, a network client and a batch mapper, and a
 * ClickstreamEventMapper over a device event enricher. Most factories build new objects on each
 * call. The key-value storage and the timer are created once and shared. The user info source from
 * the latest build is kept for getConnectionManager, which returns null until createSdk has run.
 */
package app.obsaria

import android.content.Context
import android.os.HandlerThread
import analytics5.AnalyticsRepository
import analytics5.EventListener
import app.analytics.ClickstreamEventMapper
import app.analytics.EventBatchMapper
import app.analytics.EventBatchMapperImpl
import app.analytics.EventMapper
import clickstream.EventSink
import clickstream.EventsStorage
import clickstream.EventsStorageImpl
import clickstream.RepositoryEventSink
import telemetry.AndroidSystemInfoProvider
import telemetry.DefaultUserInfoProvider
import telemetry.DeviceEventEnricher
import telemetry.EventEnricher
import telemetry.SystemInfoProvider
import telemetry.UserInfoSource
import network.NetworkClient
import network.NetworkClientImpl
import sdkconfig.SdkSettings
import storage.AppCache
import storage.AppCacheImpl
import storage.Clock
import storage.Counter
import storage.CounterImpl
import storage.KeyValueStorage
import storage.KeyValueStorageImpl
import storage.SettingsBackend
import storage.SettingsBackendImpl
import storage.StorageAdapter
import storage.StorageAdapterImpl
import storage.SystemClock
import timer.HandlerTimer
import timer.Timer
import app.request.RequestSenderProvider

object ServiceModule {

    /**
     * Set as a side effect of createConnectionManager, so it stays null until the first createSdk
     * call and is replaced by each later one.
     */
    private var connectionManager: UserInfoSource? = null
    /**
     * Shared key-value storage, created on first use and then reused by both the user info
     * provider and the storage adapter.
     */
    private var storage: KeyValueStorage? = null

    /**
     * Lazy, so the timer and its thread start only when events storage is first built, and only
     * once across createSdk calls.
     */
    private val timerLazy = lazy {
        createTimer()
    }

    /**
     * Builds the listener branch; its dispatcher step is what populates connectionManager.
     */
    private fun createSyncEngine(
        appContext: Context,
        settings: SdkSettings,
        networkClientBuilder: RequestSenderProvider,
    ): EventListener {
        return AnalyticsRepository(
            configProvider = createConfigProvider(settings),
            networkClient = createNetworkClient(settings, networkClientBuilder),
            connectionDispatcher = createDispatcher(appContext, settings)
        )
    }

    private fun createClock(): Clock {
        return SystemClock()
    }

    private fun createAppCache(appContext: Context): AppCache {
        return AppCacheImpl(appContext)
    }

    /**
     * Returns the cached storage if there is one; otherwise creates storage with a system clock
     * and caches it.
     */
    private fun getOrCreateStorage(appContext: Context): KeyValueStorage {
        return storage ?: KeyValueStorageImpl(appContext, createClock())
            .also { storage = it }
    }

    private fun createRequestQueue(
        appContext: Context,
        settings: SdkSettings,
    ): EventMapper {
        return ClickstreamEventMapper(
            createClientPipeline(appContext, settings)
        )
    }

    /**
     * Each call gets a fresh app cache, counter and settings backend.
     */
    private fun createClientPipeline(appContext: Context, settings: SdkSettings): EventEnricher {
        return DeviceEventEnricher(
            appContext = appContext,
            appCache = createAppCache(appContext),
            durationCounter = createCounter(),
            settingsBackend = createSettingsBackend(appContext, settings)
        )
    }

    private fun createDispatcher(
        appContext: Context,
        settings: SdkSettings,
    ): EventBatchMapper {
        return EventBatchMapperImpl(
            connectionConfig = createPreferences(appContext, settings),
            connectionManager = createConnectionManager(appContext)
        )
    }

    private fun createConfigProvider(settings: SdkSettings): EventsStorage {
        return EventsStorageImpl(settings, timerLazy.value)
    }

    private fun createCounter(): Counter {
        return CounterImpl()
    }

    private fun createPreferences(appContext: Context, settings: SdkSettings): SystemInfoProvider {
        return AndroidSystemInfoProvider(appContext, settings)
    }

    private fun createNetworkClient(
        settings: SdkSettings,
        networkClientBuilder: RequestSenderProvider,
    ): NetworkClient {
        return NetworkClientImpl(settings, networkClientBuilder.getSender())
    }

    private fun createSettingsBackend(
        appContext: Context,
        settings: SdkSettings,
    ): SettingsBackend {
        return SettingsBackendImpl(appContext, settings)
    }

    /**
     * Stores the new provider in connectionManager before returning it, and that stored value is
     * what getConnectionManager later exposes.
     */
    private fun createConnectionManager(appContext: Context): UserInfoSource {
        return DefaultUserInfoProvider(
            appContext = appContext,
            keyValueStorage = getOrCreateStorage(appContext),
            storageAdapter = createStorageAdapter(appContext)
        ).also { connectionManager = it }
    }

    /**
     * Wraps the same cached storage the user info provider uses, so both work on one store.
     */
    private fun createStorageAdapter(appContext: Context): StorageAdapter {
        return StorageAdapterImpl(getOrCreateStorage(appContext))
    }

    /**
     * The thread is started before its looper is read, because HandlerThread.getLooper returns
     * null on a thread that has not started.
     */
    private fun createTimer(): Timer {
        return HandlerTimer(
            HandlerThread("Timer thread").apply {
                start()
            }.looper
        )
    }

    // Public API
    fun createSdk(
        context: Context,
        networkClientBuilder: RequestSenderProvider,
        settings: SdkSettings,
    ): EventSink {
        // Uses the application context, so cached objects hold the app context rather than the
        // caller's.
        val appContext = context.applicationContext
        return RepositoryEventSink(
            eventListener = createSyncEngine(appContext, settings, networkClientBuilder),
            eventMapper = createRequestQueue(appContext, settings)
        )
    }

    /**
     * Returns null until createSdk has built the graph at least once.
     */
    fun getConnectionManager(): UserInfoSource? {
        return connectionManager
    }
}
