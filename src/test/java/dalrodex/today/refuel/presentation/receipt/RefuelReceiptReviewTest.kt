/*
 * Drives the receipt review view model against an in-process HTTP layer. An OkHttp interceptor
 * answers each Retrofit call from a path-keyed lambda and records it in requests, and a local
 * HttpServer takes the photo's PUT and records it in stored. sendAPickedReceipt builds the graph,
 * waits for Done, hands a photo to FileForegroundService and waits for the caller's end state.
 * ReceiptTestApp.injectService fills the service's fields. The third test feeds a failing initial
 * config into the fragment through HiltFragmentHost and checks that both of the server's messages
 * are shown.
 */
package dalrodex.today.refuel.presentation.receipt

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import analytics.AnalyticsV2TrackerImpl
import analytics.events.AnalyticsEventEntity
import analytics7.RegistrationPresenter
import api.ConfigService
import app.analytics2.AnalyticsMetaCreator
import app.analytics6.RecordedAnalytics
import app.api4.DebugSettingsRepository
import app.api4.NetworkModule
import app.booking.mapper.CarUiMapper
import app.camera2.CameraController
import app.config2.AppConfig2
import app.config3.ConfigFeaturesAvailabilityUseCase
import app.core.repository.LastLocationRepositoryImpl
import app.deeplinks.AnalyticsTracker
import app.deeplinks.DeeplinkNavigator
import app.deeplinks.DeeplinkParser
import app.designsystem.DebtInfo
import app.device.DeviceIdProvider
import app.errormapping.ErrorMapper
import app.errors.ErrorDispatcher
import app.fileupload.ClearBucketUseCase
import app.fileupload.GetBucketStateUseCase
import app.fileupload.GetFileUploadDataUseCase
import app.fileupload.UpdateUploadStateUseCase
import app.fileupload.UploadRequestFactory
import app.fileupload.UploadStateUseCase
import app.fileupload2.FileUploadService
import app.fileupload2.FileUploadServiceRepository
import app.fileupload2.model.FeatureKey
import app.network3.UploadApi
import app.order.repository.DriverSession
import app.retrofit.converter.asConverterFactory
import app.source.StringSource
import app.user.data.UserRepositoryImpl
import com.google.gson.Gson
import config.network.model.ConfigKeyType
import config.network.model.ConfigResponse
import config.network.model.InitialConfigResponse
import dalrodex.today.analyticsV2.domain.event.AlteVelTracker
import dalrodex.today.analyticsV2.domain.event.CarScreenTracker
import dalrodex.today.analyticsV2.domain.event.ScreenErrorTracker
import dalrodex.today.awaitUntil
import dalrodex.today.core.network.exception.BackendException
import dalrodex.today.feature.HiltFragmentHost
import dalrodex.today.fileservice.FileForegroundService
import dalrodex.today.fileservice.FileForegroundServiceInjector
import app.s3.S3Uploader
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import android.app.Application
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import dalrodex.today.refuel.domain.useCase.PutRefuelReceiptUseCase
import dalrodex.today.sheets.shownTexts
import event.Event
import java.io.File
import java.lang.reflect.Proxy
import java.util.function.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import network.calladapter.BackendErrorCallAdapter
import obsaDex.QrCodeInfoTracker
import obsaDex.QrCodeScanTracker
import obsaDex.ReceiptAcceptedTracker
import obsaDex.ReceiptInfoTracker
import obsaDex.ReceiptPhotoTracker
import obsaDex.ReceiptReadyPhotoTracker
import obsaDex.ReceiptUploadedPhotoTracker
import obsaDex.RefuelErrorTracker
import obsadex.RefuelTracker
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import refuel.repository.RefuelRepositoryImpl
import refuelapi.RefuelService
import repository.ConfigRepository
import repository.ConfigRepositoryImpl
import retrofit2.Retrofit
import session.SessionIdStore
import session.SessionIdUseCase
import support.GetSupportWebViewParamsUseCase
import upload.FileUploadRepository
import upload.model.UploadState
import userid.UserIdRepository

/** The fuel receipt review: an uploaded photo goes to the server for review; a failure shows the server's error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReceiptTestApp::class)
class RefuelReceiptReviewTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each call that reaches the interceptor is kept as "METHOD path body", and the tests match on
     * that prefix.
     */
    private val requests = mutableListOf<String>()

    /**
     * Builds a Retrofit whose client never goes to the network, because the interceptor does not
     * call proceed. It records the call, asks answer for a status and body by encoded path, and
     * returns them as an application/json response. The call adapter and the converter both use
     * NetworkModule.json.
     */
    private fun retrofit(answer: (path: String) -> Pair<Int, String>): Retrofit =
        Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
                val request = chain.request()
                // The body is copied into an okio Buffer and read as UTF-8. A request with no body
                // leaves the buffer empty, so only "METHOD path " is recorded.
                requests += "${request.method} ${request.url.encodedPath} " +
                    Buffer().also { request.body?.writeTo(it) }.readUtf8()
                val (code, body) = answer(request.url.encodedPath)
                // The status comes from answer while the message is always "OK", so a 400 is told
                // apart by its code alone.
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("OK")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }).build())
            .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(NetworkModule.json))
            .addConverterFactory(NetworkModule.json.asConverterFactory("application/json".toMediaType())).build()

    /**
     * Makes a JDK dynamic proxy of interface T whose every method, toString and hashCode included,
     * returns answer(method name) and ignores its arguments. A method with a primitive return type
     * that gets null throws when the value is unboxed.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Each call gives a new DataStore on a fresh temp file. The file is deleted right after it is
     * created, so the store starts with no data.
     */
    private fun preferences() = PreferenceDataStoreFactory.create {
        File.createTempFile("receipt", ".preferences_pb").also { it.delete() }
    }

    /**
     * A fixed session id flow with saving as a no-op, shared by the tracker, the deeplink parser,
     * the config use case and the upload use cases.
     */
    private val session = object : SessionIdStore {
        override val sessionId = flowOf("session-1")
        override suspend fun saveSessionId(sessionId: String) = Unit
    }

    /**
     * Always reports "user-1" and drops any id given to save.
     */
    private val noUser = object : UserIdRepository {
        override suspend fun getUserId() = "user-1"
        override suspend fun save(id: String) = Unit
    }

    /**
     * Assembles RefuelReceiptReviewViewModel from real use cases and trackers over the given
     * config, upload repository and refuel service. The analytics registration, deeplink
     * navigation, driver session and debug settings are inert objects. The tracker runs on
     * Dispatchers.Unconfined, so events are handled on the caller's thread.
     */
    private fun viewModel(
        context: Context,
        config: ConfigRepository,
        uploads: FileUploadServiceRepository,
        refuel: RefuelService,
    ): RefuelReceiptReviewViewModel {
        // The location repository gets its own DataStore and an unconfined scope. It is shared by
        // the analytics meta creator and PutRefuelReceiptUseCase.
        val location = LastLocationRepositoryImpl(preferences(), CoroutineScope(Dispatchers.Unconfined))
        val tracker = AnalyticsV2TrackerImpl(
            Dispatchers.Unconfined, Gson(), SessionIdUseCase(session),
            AnalyticsMetaCreator(context, location, DeviceIdProvider(context),
                object : StringSource { override suspend fun load(): String? = null }, noUser),
            object : RegistrationPresenter {
                override fun scheduleUpload() = Unit
                override suspend fun saveEvent(event: Event) = Unit
                override suspend fun saveEntity(eventEntity: AnalyticsEventEntity) = Unit
            },
            RecordedAnalytics(context).useCase,
        )
        // base wraps the analytics tracker and is shared by all eight receipt trackers below.
        // continueTap and retakeTap go to those trackers that take them.
        val base = RefuelTracker(tracker)
        val mapper = CarUiMapper()
        val continueTap = ScreenErrorTracker(tracker, mapper)
        val retakeTap = CarScreenTracker(tracker, mapper)
        // The driver session answers null to every method, and the same object goes to the
        // deeplink parser and to the view model.
        val orders = answering<DriverSession> { null }
        // An ErrorDispatcher with no handlers, shared by the deeplink parser and AnalyticsTracker.
        val errors = ErrorDispatcher(emptySet())
        val deeplinks = AnalyticsTracker(
            object : DeeplinkNavigator {
                override fun navigate(context: Context, destination: app.deeplinks.DeeplinkDestination) = Unit
            },
            DeeplinkParser(config, session, orders, errors, GetSupportWebViewParamsUseCase(config, session), true),
            errors,
        )
        return RefuelReceiptReviewViewModel(
            DebtInfo(context),
            PutRefuelReceiptUseCase(RefuelRepositoryImpl(refuel, preferences()), UserRepositoryImpl(preferences()), location, noUser),
            GetBucketStateUseCase(uploads),
            ClearBucketUseCase(uploads),
            ErrorMapper(Gson()),
            QrCodeScanTracker(base),
            ReceiptPhotoTracker(base),
            QrCodeInfoTracker(base),
            ReceiptUploadedPhotoTracker(base, continueTap, retakeTap),
            ReceiptInfoTracker(base),
            ReceiptReadyPhotoTracker(base, continueTap, retakeTap),
            ReceiptAcceptedTracker(base, continueTap),
            RefuelErrorTracker(base, continueTap, AlteVelTracker(tracker, mapper)),
            ConfigFeaturesAvailabilityUseCase(config, answering<DebugSettingsRepository> { null }, session),
            ReceiptActionMapper(),
            orders,
            deeplinks,
        )
    }

    /**
     * Each request the local storage server receives, kept as "METHOD path".
     */
    private val stored = mutableListOf<String>()
    /**
     * Set by sendAPickedReceipt so a test can inspect the bucket after the run. Reading it before
     * that call throws UninitializedPropertyAccessException.
     */
    private lateinit var uploads: FileUploadServiceRepository

    /**
     * A receipt photo picked from the gallery on the review is stored, then sent for review, which the server answers
     * with [receipt]; gives the review once its state is [reviewed].
     */
    private fun sendAPickedReceipt(receipt: Pair<Int, String>, reviewed: (ReceiptReviewEvent?) -> Boolean): RefuelReceiptReviewViewModel {
        // the storage the upload slot points at: a server on this machine that takes the photo's PUT
        val storage = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Every path is accepted. The body is drained, the call recorded, and a 200 is sent
            // with an ETag and no body (length -1) before the exchange closes.
            createContext("/") { exchange ->
                exchange.requestBody.readBytes()
                stored += "${exchange.requestMethod} ${exchange.requestURI.path}"
                exchange.responseHeaders.add("ETag", "\"e1\"")
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            // Port 0 lets the system pick a free port. The upload answer below reads that port
            // back from storage.address.
            start()
        }
        // The uploads call returns credentials and a slot whose host and port point at the storage
        // server with ssl off, so the photo's PUT lands there. The receipt call returns the test's
        // pair, and any other path gets a 200 with an empty body.
        val server = retrofit { path ->
            when (path) {
                "/api/v3/uploads" -> 200 to """{"access_key_id":"k","secret_access_key":"s","session_token":"t",
                    |"files":[{"uploadPath":"r1.jpg","error":null}],"host":"127.0.0.1","port":${storage.address.port},
                    |"ssl":false}""".trimMargin()
                "/api/v3/refuel/receipt" -> receipt
                else -> 200 to ""
            }
        }
        // The config proxy reports every feature enabled and names the buckets, with 5 as the last
        // argument; every other method gets null. The bills bucket is the one that shows up in the
        // stored path "bills/r1.jpg".
        val config = answering<ConfigRepository> { method ->
            when (method) {
                "isFeatureEnabled" -> true
                "getUploadConfig" -> AppConfig2.FileService(AppConfig2.FileService.Buckets("feedbacks", "bills", "selfies"), 5)
                else -> null
            }
        }
        // The same repository backs the view model's bucket use cases and the service's use cases,
        // so the upload the service runs is what the view model observes.
        uploads = FileUploadServiceRepository(config, FileUploadRepository(server.create(UploadApi::class.java)),
            UploadRequestFactory(), Dispatchers.Unconfined)
        // This is installed before the service is built. ReceiptTestApp calls it from
        // injectFileForegroundService to fill the fields the service uses.
        ReceiptTestApp.injectService = { service ->
            service.uploadUseCase = GetFileUploadDataUseCase(uploads, session)
            service.uploadQueue = UploadStateUseCase(uploads)
            // the first state report is slow (a busy main thread), long enough for the local upload to finish meanwhile
            service.progressNotifier = UpdateUploadStateUseCase(object : FileUploadService by uploads {
                // The count lives as long as this wrapper, so only the first report is delayed, by
                // 300 ms.
                var reports = 0
                override fun updateUploadState(uploadId: Int, state: UploadState) {
                    if (reports++ == 0) Thread.sleep(300)
                    uploads.updateUploadState(uploadId, state)
                }
            })
            service.uploadDataSource = GetBucketStateUseCase(uploads)
            service.transferUtilityProvider = S3Uploader(app)
        }
        // The view model is built after the service hook, so both use the same uploads and config.
        val model = viewModel(app, config, uploads, server.create(RefuelService::class.java))
        // The test waits for Done before handing over a photo. The assert fails here if the wait
        // ended without reaching Done.
        model.onViewCreated()
        awaitUntil { model.stateFlow.value == ReceiptReviewEvent.Done }
        assertEquals(ReceiptReviewEvent.Done, model.stateFlow.value)

        // the photo picked from the gallery is used: the screen hands it to the upload service
        val photo = File(app.cacheDir, "receipt.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        model.onImageCaptured(photo.absolutePath, true)
        // Robolectric does not run a service from startService. So the started intent is taken
        // from the shadow application, and the service is created and given one start command by
        // hand.
        FileForegroundService.start(app, FeatureKey.REFUEL, listOf(photo.absolutePath))
        val started = shadowOf(app).nextStartedService
        Robolectric.buildService(FileForegroundService::class.java, started).create().startCommand(0, 1)

        // The caller's predicate decides the end state, for example Cancel after an accepted
        // receipt or Error after a 400.
        awaitUntil { reviewed(model.stateFlow.value) }
        assertTrue("the receipt review did not get there: ${model.stateFlow.value}", reviewed(model.stateFlow.value))
        // stop(0) closes the storage server without waiting for open exchanges.
        storage.stop(0)
        return model
    }

    @Test
    fun aPickedReceiptPhotoIsUploadedAndSentForReview() {
        // once stored, the receipt goes to review with the stored photo's path, and the accepted screen follows
        sendAPickedReceipt(200 to "") { it == ReceiptReviewEvent.Cancel }
        // Exactly one PUT reaches storage: the slot's uploadPath under the bills bucket.
        assertEquals(listOf("PUT /bills/r1.jpg"), stored)
        // single also fails if the receipt was posted more than once or not at all.
        val receipt = requests.single { it.startsWith("POST /api/v3/refuel/receipt ") }
        assertTrue(receipt, "\"photo_url\":\"bills/r1.jpg\"" in receipt)
        // The REFUEL bucket holds no upload states once the review has ended.
        assertTrue(uploads.observeBucket(FeatureKey.REFUEL).value.uploadFileStateMap.isEmpty())
    }

    /** A stored receipt that the server refuses to review shows the server's error. */
    @Test
    fun aReceiptTheServerRefusesShowsTheServersError() {
        // The 400 body's title and text are what the Error state must carry.
        val model = sendAPickedReceipt(400 to """{"code":400,"title":"Receipt not accepted","text":"The receipt is older than the ride"}""") {
            it is ReceiptReviewEvent.Error
        }
        // Even though the server refuses it, the receipt post still carries the stored photo's
        // path.
        assertTrue(requests.toString(), requests.any { it.startsWith("POST /api/v3/refuel/receipt ") && "bills/r1.jpg" in it })
        val error = model.stateFlow.value as ReceiptReviewEvent.Error
        assertEquals("Receipt not accepted" to "The receipt is older than the ride", error.title to error.text)
    }

    @Test
    fun theServersErrorIsShownWhenScanningCannotStart() {
        // A real ConfigRepositoryImpl sits over a service whose initial config fails with a 503
        // BackendException carrying two messages. getConfig throws if it is called.
        val config = ConfigRepositoryImpl(object : ConfigService {
            override suspend fun getConfig(sessionId: String, keys: List<ConfigKeyType>): Result<ConfigResponse> =
                error("not asked")
            override suspend fun getInitialConfig(): Result<InitialConfigResponse> = Result.failure(
                BackendException("http://127.0.0.1/api/v3/configs/initial", 503, "Try again in a minute", "Scanning is paused", null, null))
        })
        // Every call would get a 200 with an empty body, and the last check expects that no call
        // is made.
        val server = retrofit { 200 to "" }
        val uploads = FileUploadServiceRepository(config, FileUploadRepository(server.create(UploadApi::class.java)),
            UploadRequestFactory(), Dispatchers.Unconfined)
        // Registers a factory for the view model with HiltFragmentHost. The factory ignores the
        // SavedStateHandle and reuses this test's config and uploads.
        HiltFragmentHost.viewModels = mapOf(RefuelReceiptReviewViewModel::class.java to Function<SavedStateHandle, ViewModel> {
            viewModel(app, config, uploads, server.create(RefuelService::class.java))
        })
        // The fragment component injects a CameraController proxy that answers null to every
        // method.
        HiltFragmentHost.component = object : HiltFragmentHost.FragmentComponentBase(), RefuelReceiptReviewFragmentComponent {
            override fun inject(fragment: RefuelReceiptReviewFragment) {
                RefuelReceiptReviewFragmentInjector.injectDataHandler(fragment, answering<CameraController> { null })
            }
        }
        val screen = Robolectric.buildActivity(HiltFragmentHost::class.java).setup()
        val host = screen.get()
        // The fragment is added to the content view, so the texts it shows are found under root.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, RefuelReceiptReviewFragment.newInstance()).commit()
        val root = host.requireViewById<View>(android.R.id.content)

        awaitUntil { "Scanning is paused" in shownTexts(root) }
        val shown = shownTexts(root)
        // The texts are captured before teardown. Idling the main looper afterwards runs the work
        // the destroy posted.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown.toString(), "Scanning is paused" in shown && "Try again in a minute" in shown)
        // The error must appear without any call reaching the interceptor. requests is a fresh
        // list for each test instance.
        assertEquals(emptyList<String>(), requests)
    }
}

/** The application side of the graph here: the upload service's fields and the fragments' context fix. */
class ReceiptTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * One object serves as Hilt's generated component for two lookups: the fragment context-fix
     * entry point and the file service's injector.
     */
    private val component = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        FileForegroundServiceInjector {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
        // Forwards to the companion hook, so each test decides what the service gets.
        override fun injectFileForegroundService(service: FileForegroundService) = injectService(service)
    }

    override fun generatedComponent(): Any = component

    companion object {
        /**
         * A process-wide hook that does nothing by default. sendAPickedReceipt replaces it, and
         * nothing shown resets it between tests.
         */
        var injectService: (FileForegroundService) -> Unit = {}
    }
}
