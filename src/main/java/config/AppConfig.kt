package config

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/**
 * WorkManager's worker factory (the application's Configuration.Provider hands it on): builds each
 * of the app's workers, by class name, with its dependencies; other names fall back to WorkManager's
 * default factory.
 */
class AppConfig(
    private val workers: Map<String, (Context, WorkerParameters) -> ListenableWorker>,
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = workers[workerClassName]?.invoke(appContext, workerParameters)
}
