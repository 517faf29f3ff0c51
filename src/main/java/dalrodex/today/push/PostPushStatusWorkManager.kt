/*
 * Background work that uses the repository to mark the push named by the "push_id" input as
 * delivered, then reports success or failure to WorkManager.
 */
package dalrodex.today.push

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.notification2.PushEvent
import evrolor.EvroLorRepository

class PostPushStatusWorkManager(
    context: Context,
    params: WorkerParameters,
    private val evroLorRepository: EvroLorRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            val pushId = inputData.getString("push_id")
            evroLorRepository.updatePushStatus(pushId, PushEvent.DELIVERED).getOrThrow()
            Result.success()
        } catch (exception: Exception) {
            Result.failure()
        }
    }

}
