/*
 * Drives CameraX for one screen. It binds the preview to a lifecycle owner together with either QR
 * analysis or still capture, switches the torch, watches camera state errors and takes photos.
 * startQrCodeScan and bindCamera both unbind every use case first, so QR scanning and capture are
 * never bound by them together. A photo is written to a temporary JPEG in the app cache on a
 * single background executor, then run through PhotoSaver and handed to the caller as a file Uri.
 * When asked, it is also copied into the gallery through MediaStore, falling back to the public
 * pictures folder.
 */
package app.camera2

import android.content.Context
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.core.Camera
import androidx.camera.core.Preview
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.ImageCapture
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.helpers.PhotoSaver
import dalrodex.today.AppResourceIds

internal class CameraControllerImpl(
    private val context: Context,
    private val cameraSelector: CameraSelector,
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val preview: Preview,
    private val imageAnalysis: ImageAnalysis,
    private val imageCapture: ImageCapture,
    private val previewView: PreviewView,
    private val qrParser: QrParser,
) : CameraController {

    /**
     * Single background thread on which CameraX runs PhotoSaveCallback, so getPhotoAction and
     * capture errors reach the caller off the main thread. It is created only when the first photo
     * is taken.
     */
    private val executor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    /**
     * Resolved on first use by blocking on the future, so the first bind, unbind or isBound call
     * waits on the calling thread until the provider is ready.
     */
    private val cameraProvider: ProcessCameraProvider by lazy {
        cameraProviderFuture.get()
    }

    override fun getCameraProviderFuture(): ListenableFuture<ProcessCameraProvider> = cameraProviderFuture

    override fun getPreviewView(): PreviewView = previewView

    /**
     * The analysis argument is built before bindToLifecycle runs, and building it unbinds every
     * use case. The returned Camera therefore has only preview and QR analysis bound, and capture
     * stays unbound until bindCamera is called again.
     */
    override fun startQrCodeScan(
        lifecycleOwner: LifecycleOwner,
        qrCodeAction: (rawResult: String) -> Unit,
        onScanFailAction: () -> Unit,
    ): Camera {
        return cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            preview,
            attachQrAnalyzer(qrCodeAction = qrCodeAction, onScanFailAction = onScanFailAction)
        )
    }

    /**
     * Unbinding first drops any QR analysis binding, so after this call preview and capture are
     * the only bound use cases.
     */
    override fun bindCamera(lifecycleOwner: LifecycleOwner): Camera {
        cameraProvider.unbindAll()
        return cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            preview,
            imageCapture,
        )
    }

    /**
     * Exceptions thrown while starting the capture reach onError on the calling thread. Save
     * results arrive later on the executor thread through PhotoSaveCallback, and a null exception
     * message becomes an empty string.
     */
    override fun takePhoto(
        context: Context,
        isNeedSaveToGallery: Boolean,
        getPhotoAction: (uri: Uri) -> Unit,
        onError: (message: String) -> Unit,
    ) {
        runCatching {
            imageCapture.takePicture(
                createOutputFile(),
                executor,
                PhotoSaveCallback(onError, context, getPhotoAction, isNeedSaveToGallery, this),
            )
        }.onFailure {
            onError(it.message.orEmpty())
        }
    }

    /**
     * Each call makes a new file named TEMP_ plus a random UUID plus the digits createTempFile
     * adds, with a .jpg suffix. It goes under cache/camera_cache, or straight into the cache
     * directory when that folder could not be created.
     */
    private fun createOutputFile(): ImageCapture.OutputFileOptions {
        val cacheDirectoryName = "camera_cache"
        val androidCacheDirectory = context.cacheDir
        val cameraCacheDirectory = File(androidCacheDirectory, cacheDirectoryName)

        cameraCacheDirectory.mkdirs()

        val folder = if (cameraCacheDirectory.exists()) cameraCacheDirectory else androidCacheDirectory
        val tempFileName = "TEMP_${UUID.randomUUID()}"
        val tempImageFormat = ".jpg"
        val tempFile: File = File.createTempFile(tempFileName, tempImageFormat, folder)
        return ImageCapture.OutputFileOptions.Builder(tempFile).build()
    }

    /**
     * Any earlier binding is removed, and the analyzer runs on the main executor, so the QR
     * callbacks run on the main thread. The first non-empty result clears the analyzer, which
     * stops further frames from reaching it before qrCodeAction is called; an empty string is
     * ignored and scanning goes on.
     */
    private fun attachQrAnalyzer(
        qrCodeAction: (rawResult: String) -> Unit,
        onScanFailAction: () -> Unit,
    ): ImageAnalysis {
        cameraProvider.unbindAll()
        imageAnalysis.setAnalyzer(
            ContextCompat.getMainExecutor(context),
            QrAnalyzer(
                onQrCodeScanned = {
                    if (it.isNotEmpty()) {
                        imageAnalysis.clearAnalyzer()
                        qrCodeAction(it)
                    }
                },
                onScanFailed = onScanFailAction,
                qrParser = qrParser
            ),
        )
        return imageAnalysis
    }

    /**
     * Receives the outcome of one capture on the executor thread. It holds the controller so it
     * can call the controller's private saveToMediaStore extension.
     */
    private class PhotoSaveCallback(
        private val onError: (message: String) -> Unit,
        private val context: Context,
        private val getPhotoAction: (uri: Uri) -> Unit,
        private val isNeedSaveToGallery: Boolean,
        private val controller: CameraControllerImpl,
    ) : ImageCapture.OnImageSavedCallback {

        override fun onError(exc: ImageCaptureException) {
            onError.invoke(exc.message.orEmpty())
        }

        /**
         * The saved Uri is passed to PhotoSaver with false. A null result is reported as
         * photoProcessingError; otherwise the caller gets the file Uri first, and the gallery copy
         * follows only when requested.
         */
        override fun onImageSaved(output: ImageCapture.OutputFileResults) {
            val file = PhotoSaver.saveUriAsFile(
                context,
                output.savedUri,
                false,
            )
            if (file != null) {
                getPhotoAction(Uri.fromFile(file))
                if (isNeedSaveToGallery) with(controller) { this@PhotoSaveCallback.context.saveToMediaStore(file) }
            } else {
                onError.invoke(context.getString(AppResourceIds.photoProcessingError))
            }
        }
    }

    // Maps each camera error, if any, to a message resource id and hands it to onError.
    override fun getLensFacing(lifecycleOwner: LifecycleOwner, onError: (Int) -> Unit) {
        // The state comes from bindCamera, so this call also unbinds any QR analysis and leaves
        // preview plus capture bound.
        val stateLiveData = bindCamera(lifecycleOwner).cameraInfo.cameraState
        val action: (CameraState) -> Unit = { state ->
            state.error?.let { error ->
                when (error.code) {
                    // Several error codes share one message. Any code not listed gives no message.
                    1, 2 -> AppResourceIds.cameraInUseError
                    // For example, a state whose error code is 6 maps to cameraError, and that id
                    // goes to onError; a state without an error sends nothing.
                    3, 6 -> AppResourceIds.cameraError
                    4 -> AppResourceIds.cameraConfigError
                    5 -> AppResourceIds.cameraDisabledError
                    7 -> AppResourceIds.cameraDoNotDisturbError
                    else -> null
                }?.let(onError)
            }
        }

        // The observer stays registered for as long as the lifecycle owner is active; a later call
        // for the same owner replaces it.
        stateLiveData.removeObservers(lifecycleOwner)
        stateLiveData.observe(lifecycleOwner, action)
    }

    override fun setTorchEnabled(lifecycleOwner: LifecycleOwner, torchState: Boolean) {
        // When QR analysis is bound, the same preview and analysis set is bound again only to get
        // its Camera, which keeps the scan running. Otherwise bindCamera rebinds preview and
        // capture and removes anything else.
        val camera = if (cameraProvider.isBound(imageAnalysis)) {
            cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis)
        } else {
            bindCamera(lifecycleOwner)
        }
        camera.cameraControl.enableTorch(torchState)
    }

    companion object {
        const val SAMPLE_SIZE = 8
    }

    /**
     * Copies the captured file into the gallery under Pictures/Examplecar with a timestamped name.
     * It tries a MediaStore insert first and otherwise writes directly to the public pictures
     * folder.
     */
    private fun Context.saveToMediaStore(file: File) {
        val display = "Examplecar"
        val fileName = "Examplecar_${formatTimestamp()}"
        val relativePath = android.os.Environment.DIRECTORY_PICTURES + File.separator + display

        try {
            val uri = insertImageUri(fileName, relativePath)

            if (uri != null) {
                // copyStream returns Unit, so success is true whenever an output stream was opened
                // and the copy returned. An exception during the copy goes to the catch and skips
                // the fallback.
                val success = contentResolver.openOutputStream(uri)?.let { file.copyStream(it) } != null
                if (success) return
            }

            // Fall back to the public pictures directory if no MediaStore output stream was available.
            saveToPicturesDirectory(file, display, fileName)
        } catch (e: Throwable) {
            // Errors while saving to the gallery are ignored.
        }
    }

    /**
     * Inserts a new image row with name, capture time, relative folder and JPEG type, and returns
     * its content Uri, or null when the resolver creates none.
     */
    private fun Context.insertImageUri(fileName: String, imagesDirPath: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            put(MediaStore.Images.Media.RELATIVE_PATH, imagesDirPath)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        return contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values,
        )
    }

    /**
     * Writes the copy as the display folder inside the public pictures directory, named fileName
     * plus .jpg. Only the last folder level is created, and afterwards the media scanner is asked
     * to index the file.
     */
    private fun saveToPicturesDirectory(
        file: File,
        displayFolder: String,
        fileName: String,
    ) {
        val picturesDir = android.os.Environment.getExternalStoragePublicDirectory(
            android.os.Environment.DIRECTORY_PICTURES,
        )
        val appPicturesDir = File("${picturesDir.absolutePath}${File.separator}$displayFolder")

        if (!appPicturesDir.exists()) appPicturesDir.mkdir()

        val outputFile = File(appPicturesDir, "$fileName.jpg")

        file.copyStream(FileOutputStream(outputFile))

        scanMediaFile(context, outputFile)
    }

    /**
     * Broadcasts a scan request carrying the file Uri so the media index picks up the new image.
     */
    private fun scanMediaFile(context: Context, imageFile: File) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        mediaScanIntent.data = Uri.fromFile(imageFile)
        context.sendBroadcast(mediaScanIntent)
    }

    /**
     * Formats the current time with the device's default locale; the result becomes the suffix of
     * the gallery file name.
     */
    private fun formatTimestamp(): String {
        val df = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.getDefault())
        return df.format(System.currentTimeMillis())
    }

    /**
     * Copies this file in 1024-byte chunks until read returns no more bytes. It then flushes and
     * closes out even when the copy fails, so the caller hands over ownership of the stream; use
     * closes the input stream.
     */
    private fun File.copyStream(out: OutputStream) {
        try {
            FileInputStream(this).use { inStream ->
                val buf = ByteArray(1024)
                var len: Int
                while ((inStream.read(buf).also { len = it }) > 0) {
                    out.write(buf, 0, len)
                }
            }
            out.flush()
        } finally {
            out.close()
        }
    }
}
