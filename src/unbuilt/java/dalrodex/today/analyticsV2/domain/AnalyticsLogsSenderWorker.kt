/*
 * Runs SendLogsUseCase.execute() as a coroutine worker and maps the outcome to one of two Result
 * values: Result.c() when execute returns, Result.b() when it throws any Exception. The
 * companion's enqueue builds constraints with CONNECTED and two true flags, and a request for this
 * worker class with LINEAR, 1 minute timing and those constraints. It then passes that request
 * under the name SEND_LOGS_V2 with KEEP.
 */
package dalrodex.today.analyticsV2.domain

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import en.SendLogsUseCase
import java.util.concurrent.TimeUnit
import n2.a_2
import n2.d_2
import n2.f_2
import n2.n_2
import n2.p_2
import n2.q_2
import n2.y_2

class AnalyticsLogsSenderWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val useCase: SendLogsUseCase
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Only Exception subclasses are caught, so other Throwables leave doWork uncaught.
        return try {
            useCase.execute()
            Result.c()
        } catch (e: Exception) {
            Result.b()
        }
    }

    companion object {
        @JvmStatic
        fun enqueue(context: Context): q_2 {
            val constrains =
                d_2.a_2().b(n_2.CONNECTED).c(true).d(true).a()

            val worker =
                p_2.a_2(AnalyticsLogsSenderWorker::class.java).i(a_2.LINEAR, 1, TimeUnit.MINUTES)
                    .j(constrains).b()
            // Every call uses the same fixed name, SEND_LOGS_V2.
            return y_2.f(context).e("SEND_LOGS_V2", f_2.KEEP, worker)
        }
    }
}
