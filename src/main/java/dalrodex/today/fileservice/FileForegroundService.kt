/*
 * Runs file uploads to an S3 bucket as a foreground service and reports their progress in one
 * notification. A caller passes a feature key and file paths through Launcher.start.
 * processStartIntent keeps only the paths that are existing files, fetches credentials and target
 * paths, starts one transfer per file and records each one through uploadQueue with state START.
 * TransferStateListener turns transfer callbacks into UploadState updates, and observeFlow watches
 * the bucket state to refresh the notification and stop the service. The notification manager and
 * builder are created in createNotification, and every later update relies on them.
 */
package dalrodex.today.fileservice

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.designsystem.DrawableResources
import app.di3.EntryPointHolder
import app.fileupload.GetBucketStateUseCase
import app.fileupload.GetFileUploadDataUseCase
import app.fileupload.UpdateUploadStateUseCase
import app.fileupload.UploadStateUseCase
import app.service.BaseForegroundService
import app.fileupload2.model.FeatureKey
import java.io.File
import javax.inject.Inject
import app.s3.S3Uploader
import com.amazonaws.services.s3.model.ObjectMetadata
import timber.log.Timber
import upload.model.UploadResultData as BucketState
import upload.model.UploadFileState
import upload.model.UploadState
import dalrodex.today.AppResourceIds

/**
 * Callback shape shared by TransferStateListener and this service: a transfer id and the state
 * that transfer moved to.
 */
typealias onUpdateTransferState = (uploadId: Int, uploadState: UploadState) -> Unit

class FileForegroundService : BaseForegroundService() {

    companion object Launcher {
        /**
         * These extra keys must match the ones read back in processStartIntent, where the bucket
         * type is read with getSerializableExtra.
         */
        fun start(context: Context, bucketType: FeatureKey, filesPathUri: List<String>) {
            val intent =
                Intent(context, FileForegroundService::class.java)
                    .putStringArrayListExtra("EXTRA_FILES_URI_KEY", ArrayList(filesPathUri))
                    .putExtra("EXTRA_BUCKET_TYPE_KEY", bucketType)
            // On API 26 and later this starts the service as a foreground service, so the service
            // has to post its foreground notification soon after it starts.
            ContextCompat.startForegroundService(context, intent)
        }
    }

    /**
     * These lateinit fields are injected in onCreate before super.onCreate runs, and reading any
     * of them earlier throws.
     */
    @Inject
    lateinit var uploadUseCase: GetFileUploadDataUseCase

    @Inject
    lateinit var uploadQueue: UploadStateUseCase

    @Inject
    lateinit var progressNotifier: UpdateUploadStateUseCase

    @Inject
    lateinit var uploadDataSource: GetBucketStateUseCase

    @Inject
    lateinit var transferUtilityProvider: S3Uploader

    /**
     * Set only in createNotification. updateNotification dereferences it with !!, so an update
     * made before that call throws.
     */
    private var notificationManager: NotificationManagerCompat? = null
    private lateinit var notificationBuilder: NotificationCompat.Builder

    /**
     * Holds the files for the current start intent in the order they were sent. The upload loop
     * and queueUploadTask index this list in step with uploadFilePathList.
     */
    private val pendingFiles = mutableListOf<File>()

    /**
     * Each emission is judged by the first entry that is not COMPLETE. If any entry is ERROR, the
     * failed notification is shown. If none is IN_PROGRESS, nothing changes. Otherwise the bar
     * shows completed files out of all files; for example, 1 complete and 2 in progress gives 1 of
     * 3. Only when every entry is COMPLETE, or the map is empty, does control reach the finished
     * notification and stop the service. The ERROR case updates the notification but does not stop
     * the service.
     */
    private suspend fun observeFlow(bucketType: FeatureKey) {
        uploadDataSource.getBucketState(bucketType)
            .collect { state: BucketState ->
                if (state.uploadFileStateMap.values.isNotEmpty()) {
                    state.uploadFileStateMap.values.forEach {
                        when (it.state) {
                            UploadState.COMPLETE -> return@forEach
                            else -> {
                                when {
                                    state.uploadFileStateMap.values.any { it.state == UploadState.ERROR } -> {
                                        showFailedNotification()
                                        return@collect
                                    }

                                    // If unfinished entries exist but none is IN_PROGRESS, for
                                    // example all still in START, the notification stays as it is
                                    // until a later emission.
                                    state.uploadFileStateMap.values.any { it.state == UploadState.IN_PROGRESS }
                                        .not() -> {
                                        return@collect
                                    }

                                    else -> {
                                        updateProgressNotification(
                                            state.uploadFileStateMap.values.filter { uploadState ->
                                                uploadState.state == UploadState.COMPLETE
                                            }.size,
                                            state.uploadFileStateMap.values.size
                                        )
                                        return@collect
                                    }
                                }
                            }
                        }
                    }
                }
                showFinishedNotification()
                stopForegroundAndSelf()
            }
    }

    private fun createTransferListener(
        onUpdateState: onUpdateTransferState
    ): TransferStateListener {
        return TransferStateListener(onUpdateState)
    }

    /**
     * Forwards each state change from a TransferStateListener callback as an update keyed by the
     * transfer id.
     */
    private fun reportUploadState(id: Int, state: UploadState) {
        progressNotifier.updateUploadState(
            UpdateUploadStateUseCase.Params(
                uploadId = id,
                state = state
            )
        )
    }

    /**
     * Records a started transfer under its transfer id, together with the local file path, the
     * remote path, the START state and the bucket. The index picks the matching file in
     * pendingFiles.
     */
    private fun queueUploadTask(
        index: Int,
        id: Int,
        uploadPath: String,
        bucketType: FeatureKey
    ) {
        uploadQueue.deleteUpload(
            params = UploadStateUseCase.Params(
                UploadFileState(
                    uploadID = id, // each upload gives us an id
                    filePath = pendingFiles[index].absolutePath,
                    uploadPath = uploadPath,
                    state = UploadState.START,
                    bucket = bucketType
                )
            )
        )
    }

    /**
     * All updates reuse the single builder and notification id 102, so each call replaces the one
     * visible notification. Settings from earlier calls stay on the builder unless overwritten.
     * When targetDefault is true the default sound plays, as for failure and finish; when false
     * the sound is cleared, so repeated progress updates are silent.
     */
    private fun updateNotification(
        text: String,
        ongoing: Boolean,
        targetDefault: Boolean,
        progress: Int,
        max: Int
    ) {
        val notification = notificationBuilder.apply {
            setContentTitle(text)
            setOngoing(ongoing)
            // A max of 0 with progress 0 removes the progress bar, which is how the failed and
            // finished notifications hide it.
            setProgress(max, progress, false)
            if (targetDefault) {
                setDefaults(Notification.DEFAULT_SOUND)
            } else {
                setSound(null)
            }
        }.build()

        // A SecurityException from notify, such as when notification permission is missing, is
        // logged so the upload keeps running.
        try {
            notificationManager!!.notify(
                102,
                notification
            )
        } catch (e: SecurityException) {
            Timber.e(e)
        }
    }

    private fun showFailedNotification() {
        updateNotification(
            getString(AppResourceIds.notification_file_upload_failed_text),
            false,
            true,
            progress = 0,
            max = 0
        )
    }

    /**
     * Called with the number of completed files and the total number of files, so the bar advances
     * one whole file at a time.
     */
    private fun updateProgressNotification(
        uploadPercentage: Int,
        size: Int
    ) {
        updateNotification(
            getString(AppResourceIds.notification_photo_upload_text),
            true,
            false,
            progress = uploadPercentage,
            max = size
        )
    }

    /**
     * Shown once upload data arrives and before any transfer starts, as 0 of 100, until
     * observeFlow posts file counts.
     */
    private fun showInitialProgressNotification() {
        updateNotification(
            getString(AppResourceIds.notification_photo_upload_text),
            true,
            false,
            progress = 0,
            max = 100
        )
    }

    private fun showFinishedNotification() {
        updateNotification(
            getString(AppResourceIds.notification_file_upload_completed_text),
            false,
            true,
            progress = 0,
            max = 0
        )
    }

    /**
     * Creates the manager and the builder that every later update reuses. It posts the creating
     * notification under id 102 and returns a new build of the same builder.
     */
    override fun createNotification(): Notification {
        notificationManager = NotificationManagerCompat.from(this)
        notificationBuilder = NotificationCompat.Builder(this@FileForegroundService, "UPLOAD_PHOTO_SERVICE_CHANNEL_ID_NEW")
            .setSmallIcon(DrawableResources.don_small)
            .setDefaults(Notification.DEFAULT_SOUND)
            .setContentTitle(getString(AppResourceIds.notification_creating_text))
            .setOngoing(true)
        try {
            notificationManager!!.notify(
                102,
                notificationBuilder.build()
            )
        } catch (e: SecurityException) {
            Timber.e(e)
        }
        return notificationBuilder.build()
    }

    override suspend fun processStartIntent(startIntent: Intent?) {
        // On API 33 and later the typed overload is used. Earlier versions use the untyped call
        // with an as? cast, so a value of another type yields null.
        val bucketType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            startIntent?.getSerializableExtra("EXTRA_BUCKET_TYPE_KEY", FeatureKey::class.java)
        } else {
            @Suppress("DEPRECATION")
            startIntent?.getSerializableExtra("EXTRA_BUCKET_TYPE_KEY") as? FeatureKey
        }
        // Clearing first means each start intent replaces the file list. Paths that are not
        // existing regular files are dropped, so indexes count only the surviving paths.
        pendingFiles.clear()
        startIntent?.getStringArrayListExtra("EXTRA_FILES_URI_KEY")
            ?.filter { item -> File(item).isFile }
            ?.forEach { item -> pendingFiles.add(File(item)) }

        // With no usable file, or no bucket type, the service stops without uploading anything.
        if (pendingFiles.isEmpty()) {
            stopForegroundAndSelf()
            return
        }
        if (bucketType == null) {
            stopForegroundAndSelf()
            return
        }
        // Failures from fetching upload data or starting transfers are captured here and not
        // rethrown. On failure the service shows the failed notification and stops; otherwise
        // the flow below is observed.
        runCatching {
            // Only file names, not full paths, are sent. The returned uploadFilePathList is
            // indexed against pendingFiles, so it must be in the same order and no longer.
            // Otherwise pendingFiles[index] throws and the failure branch runs. A null result
            // skips the transfers, and observeFlow still runs.
            uploadUseCase(
                GetFileUploadDataUseCase.Params(
                    bucketType = bucketType,
                    fileNameList = pendingFiles.map { s3Object -> s3Object.name }
                )
            )
        }.mapCatching { result ->
            result?.let { uploadData ->
                showInitialProgressNotification()
                // One transfer utility is built from the returned credentials, endpoint and chunk
                // size, and all files of this request share it.
                transferUtilityProvider.createTransferUtility(
                    accessKeyId = uploadData.accessKeyId,
                    secretAccessKey = uploadData.secretAccessKey,
                    sessionToken = uploadData.sessionToken,
                    host = uploadData.host,
                    port = uploadData.port,
                    ssl = uploadData.ssl,
                    chunkSizeMB = uploadData.chunkSize
                ).let { transferUtility ->
                    uploadData.uploadFilePathList.forEachIndexed { index, uploadPath ->
                        // The listener goes in with the upload, so it is registered before the
                        // transfer starts and cannot miss a quick completion.
                        val observer = transferUtility.upload(
                            uploadData.bucketName,
                            uploadPath,
                            pendingFiles[index].absoluteFile,
                            ObjectMetadata(),
                            null,
                            createTransferListener { id: Int, state: UploadState ->
                                reportUploadState(id, state)
                            }
                        )
                        // The id returned by upload is the same id the listener reports with,
                        // which ties later state updates to this recorded entry.
                        queueUploadTask(
                            index,
                            observer.id,
                            uploadPath,
                            bucketType
                        )
                    }
                }
            }
        }.onFailure { error ->
            Timber.e(error)
            showFailedNotification()
            stopForegroundAndSelf()
            return
        }
        // Reached after successful setup or after a null upload result; it suspends while
        // collecting bucket state for as long as the flow emits.
        observeFlow(bucketType)
    }

    override fun onCreate() {
        // The fields are filled before the base creates the notification and starts in the
        // foreground.
        EntryPointHolder.getEntryPoint(this, FileForegroundServiceInjector::class.java).injectFileForegroundService(this)
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // The upload is not restarted after the process is killed (START_NOT_STICKY, 2).
        super.onStartCommand(
            intent,
            flags,
            startId
        )
        return 2
    }
}
