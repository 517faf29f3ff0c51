package dalrodex.today.push

import android.content.Context
import android.os.Looper
import dalrodex.today.awaitUntil
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import evrolor.EvroLorRepositoryImpl
import evrolor.push.PushApi
import evrolor.push.PushRequest
import evrolor.push.PushStatus
import evrolor.push.PushesRequest
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** A received push is reported delivered through the work request the push service enqueues. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PostPushStatusWorkManagerTest {

    private val sent = mutableListOf<PushesRequest>()

    private val server = object : PushApi {
        override suspend fun updatePushes(pushes: PushesRequest): Result<Unit> {
            sent += pushes
            return Result.success(Unit)
        }
    }

    @Test
    fun theDeliveredStatusOfThePushIsSent() {
        val context = RuntimeEnvironment.getApplication()
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
                PostPushStatusWorkManager(appContext, workerParameters, EvroLorRepositoryImpl(server, GlobalScope))
        }
        // a WorkManager of an earlier test in this sandbox would refuse initialize, or run this test's work
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(factory).setExecutor(Executors.newSingleThreadExecutor()).build())
        val request = OneTimeWorkRequestBuilder<PostPushStatusWorkManager>().setInputData(workDataOf("push_id" to "42")).build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request).result.get(10, TimeUnit.SECONDS)

        var info = workManager.getWorkInfoById(request.id).get()
        awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }) {
            info = workManager.getWorkInfoById(request.id).get()
            info?.state?.isFinished == true
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info?.state)
        assertEquals(listOf(PushesRequest(listOf(PushRequest("42", PushStatus.DELIVERED)))), sent)
    }
}
