/*
 * Boots the application process: onCreate pulls singleton dependencies from the injection graph,
 * then runs SDK and service setup in a fixed order. The lateinit fields are usable only after that
 * assignment, so workManagerConfiguration and clearAndRestartApp depend on onCreate having run.
 * Analytics and tracker setup runs on a background thread, while the DGis, SID, payment gateway
 * and stories SDKs start on the main thread. The companion holds process-wide state: the
 * application context, an event bus with a main-thread post helper, and the cursor-window
 * adjustment.
 */
package dalrodex.today

import analytics2.EventTracker
import android.app.Application
import android.content.Context
import android.database.CursorWindow
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.LifecycleObserver
import androidx.work.Configuration
import app.appinfo.ApplicationInfoDao
import app.appinfo2.ApplicationInfo2
import com.my.tracker.MyTracker
import config.AppConfig
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.device.DeviceIdProvider
import app.errors.ErrorDispatcher
import fetch.Fetcher
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import org.greenrobot.eventbus.EventBus
import payment2.SPayGateway
import ru.alneria.sdk.DGis
import session.SessionManager
import sid.sdk.init.SID
import startup.StartupInitializer
import app.stories.StoriesFacade
import timber.log.Timber
import dalrodex.today.splash.SplashActivity

abstract class DalroDexApplication : Application(), Configuration.Provider, LifecycleObserver {

    lateinit var applicationInfoDao: ApplicationInfoDao
    lateinit var sessionManager: SessionManager

    lateinit var settingsStore: Fetcher
    lateinit var appConfig: AppConfig
    lateinit var deviceInfo: DeviceIdProvider

    lateinit var startupInitializer: StartupInitializer

    lateinit var spayGateway: SPayGateway
    lateinit var analyticsInitializer: EventTracker
    lateinit var errorDispatcher: ErrorDispatcher

    private val trackerToken: String = "YOUR_MYTRACKER_SDK_KEY"

    /**
     * WorkManager reads this on demand, and the worker factory is appConfig, so reading it before
     * onCreate assigns appConfig throws UninitializedPropertyAccessException.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(appConfig)
            .build()

    /**
     * Runs on the main dispatcher via MainScope. The session is cleared first, then the splash
     * screen is started and the calling activity finished. A null activity skips finish.
     */
    fun clearAndRestartApp(activity: FragmentActivity?): Job = MainScope().launch {
        sessionManager.clearSession()
        ActivityLauncher.launch(activity, SplashActivity::class.java)
        activity?.finish()
    }

    override fun onCreate() {
        super.onCreate()

        // Each lateinit field below is filled from this entry point before any other startup step
        // uses it.
        val appComponent = EntryPoints.get(this, AppComponent::class.java)

        applicationInfoDao = appComponent.getApplicationInfoDao()
        sessionManager = appComponent.getSessionManager()
        settingsStore = appComponent.getSettingsStore()
        appConfig = appComponent.getAppConfig()
        deviceInfo = appComponent.getDeviceInfo()
        startupInitializer = appComponent.getStartupInitializer()
        spayGateway = appComponent.getSpayGateway()
        analyticsInitializer = appComponent.getAnalyticsInitializer()
        errorDispatcher = appComponent.getErrorDispatcher()

        // Set early so that getContext() returns non-null for code run from here on.
        appContext = this.applicationContext
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        initLogger()

        onStartupHook()
        startupInitializer.start()

        Companion2.increaseCursorWindowSize()
        logVersionEvent()

        settingsStore.cancel()

        // A new single-thread executor runs analytics and tracker setup, so onCreate does not wait
        // for it, and the steps after this line may run before that setup finishes.
        Executors.newSingleThreadExecutor().execute { initSdkAsync(this) }
        DGis.initialize(this)

        SID.Initializer.initialize(application = this)
        SID.Settings.setMainSettings(
            clientID = getString(R.string.sidIdConsumer)
        )

        spayGateway.initialize2(this)

        // initializing stories
        StoriesFacade.initSdk(this, true)
    }

    private fun initLogger() {
        // RxJava errors that reach the global handler are logged with Timber instead of going to
        // RxJava's default handling, which rethrows them.
        RxJavaPlugins.setErrorHandler { Timber.e(it) }
    }

    private fun onStartupHook() {}

    private fun initTracker() {
        // The android_id custom parameter is set before initTracker so it is in place when the
        // tracker starts.
        MyTracker.getTrackerParams().setCustomParam("android_id", deviceInfo.androidId())
        MyTracker.initTracker(trackerToken, this)
    }

    private fun logVersionEvent() {
        // Records a row describing this build (build type, version name and code) through the DAO
        // on each process start.
        applicationInfoDao.insert(
            ApplicationInfo2(
                buildType = "release",
                versionName = "5.14.0",
                versionCode = 2411
            )
        )
    }

    /**
     * Hilt entry point on the singleton component. Each getter supplies one of the lateinit fields
     * in onCreate.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppComponent {
        fun getApplicationInfoDao(): ApplicationInfoDao
        fun getSettingsStore(): Fetcher
        fun getSessionManager(): SessionManager
        fun getDeviceInfo(): DeviceIdProvider
        fun getStartupInitializer(): StartupInitializer
        fun getAppConfig(): AppConfig
        fun getAnalyticsInitializer(): EventTracker
        fun getSpayGateway(): SPayGateway
        fun getErrorDispatcher(): ErrorDispatcher
    }


    companion object Companion2 {
        /**
         * Null until onCreate runs. After that it holds the application context for the life of
         * the process.
         */
        private var appContext: Context? = null

        @JvmField
        val eventBus = EventBus()

        fun getContext() = appContext

        @JvmField
        var initialized = false

        // Overrides the hidden CursorWindow buffer size via reflection on pre-P devices
        fun increaseCursorWindowSize() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                try {
                    val sCursorWindowSize = CursorWindow::class.java.getDeclaredField("sCursorWindowSize")
                    sCursorWindowSize.isAccessible = true
                    // The field is static, so the receiver is null; the size is in bytes,
                    // 5 * 1024 * 1024 = 5 MB. Any reflection failure is logged and startup
                    // carries on.
                    sCursorWindowSize[null] = 5 * 1024 * 1024
                } catch (io: Exception) {
                    Timber.e(io)
                }

            }
        }

        fun postToMainThread(`object`: Any?) {
            // On the main thread the event is posted at once. From any other thread it is queued
            // on a main-looper Handler, so eventBus.post is always called on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                postToBus(`object`)
            } else {
                Handler(Looper.getMainLooper()).post { postToBus(`object`) }
            }
        }

        const val poolSize = 8

        private fun postToBus(`object`: Any?) {
            eventBus.post(`object`)
        }

        /**
         * Runs on the background executor. Analytics starts first, then the tracker, which reads
         * deviceInfo.
         */
        private fun initSdkAsync(m: DalroDexApplication) {
            m.analyticsInitializer.init()
            m.initTracker()
        }

    }

}
