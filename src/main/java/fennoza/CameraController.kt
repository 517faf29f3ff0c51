/*
 * Runs a CameraX preview and photo capture for a fragment once permission is granted.
 * checkPermissionAndStart or onPermissionResult leads to startCamera, which waits on the main
 * thread for the camera provider, picks a lens and binds the preview and capture use cases to the
 * owner's lifecycle. Both use cases are built lazily and reused on every rebind, and camera keeps
 * the bound result for enableTorch and release. takePicture writes to a new file and reports back
 * through PhotoSaveCallback on a single background executor.
 */
package fennoza

import android.content.Context
import android.net.Uri
import android.util.Size

import androidx.appcompat.app.AlertDialog
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.common.util.concurrent.ListenableFuture

import app.designsystem.ColorRes

import app.helpers.DialogUtils
import app.helpers.InspectionStateHelper

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import permissions.LocationPermissionHelper

import timber.log.Timber

import dalrodex.today.R

class CameraController(
    private val owner: Fragment,
    private val context: Context,
    private val viewFinder: PreviewView
) {
    /**
     * Null until the provider future completes, and the lens checks return false while it is null.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * Built on first use, since requireActivity needs the fragment to be attached.
     */
    private val permissionHelper = lazy { createPermissionHelper() }
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private var camera: Camera? = null

    /**
     * Holds the Preview use case shown in viewFinder; it is created once and reused on every
     * rebind.
     */
    private val imageAnalysis = lazy { createImageAnalysis() }
    private val imageCapture = lazy { createImageCapture() }

    private val permissionHelperValue: LocationPermissionHelper
        get() = permissionHelper.value

    private val imageAnalysisValue: Preview
        get() = imageAnalysis.value

    private val imageCaptureValue: ImageCapture
        get() = imageCapture.value

    private fun createPermissionHelper(): LocationPermissionHelper {
        return LocationPermissionHelper(owner.requireActivity())
    }

    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
            ?: false
    }


    private fun hasBackCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
            ?: false
    }


    /**
     * Reads the view finder's display rotation on first access, so the cached instance keeps that
     * rotation.
     */
    private fun createImageCapture(): ImageCapture {
        return ImageCapture.Builder()
            .setTargetResolution(Size(1080, 1920))
            .setTargetRotation(viewFinder.display.rotation)
            .setCaptureMode(0)
            .build()
    }

    private fun bindUseCases() {
        val cameraProvider = this.cameraProvider
            ?: throw IllegalStateException("Camera initialization failed.")
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        // Clears earlier bindings so that binding again, for instance after a repeated start, does
        // not clash with use cases that are already bound.
        cameraProvider.unbindAll()

        // On failure only a log entry is written, and camera keeps its earlier value (null on the
        // first bind), so enableTorch then returns null.
        try {
            camera = cameraProvider.bindToLifecycle(
                owner,
                cameraSelector,
                imageAnalysisValue,
                imageCaptureValue
            )
            imageAnalysisValue.setSurfaceProvider(viewFinder.surfaceProvider)
        } catch (e: Exception) {
            Timber.tag("CameraHelper").e("Use case binding failed $e")
        }
    }


    private fun createImageAnalysis(): Preview {
        return Preview.Builder()
            .setTargetResolution(Size(1080, 1920))
            .setTargetRotation(viewFinder.display.rotation)
            .build()
    }


    private fun initCameraProvider(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // Runs from the future's listener, so get returns at once instead of blocking.
        cameraProvider = cameraProviderFuture.get()

        // The back lens wins when present. A device with only a front camera uses the front lens,
        // and one with neither throws here on the main thread.
        lensFacing = when {
            hasBackCamera() -> CameraSelector.LENS_FACING_BACK
            hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
            else -> throw IllegalStateException("Back and front camera are unavailable")
        }

        bindUseCases()
    }


    private fun startCamera() {
        viewFinder.scaleType = PreviewView.ScaleType.FILL_CENTER

        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        cameraProviderFuture.addListener({
            initCameraProvider(cameraProviderFuture)
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Starts at once when permission is held; otherwise it asks and waits for onPermissionResult.
     */
    fun checkPermissionAndStart() {
        if (permissionHelperValue.hasPermission()) {
            startCamera()
        } else {
            permissionHelperValue.requestPermission(CAMERA_PERMISSION_REQUEST)
        }
    }

    /**
     * Ignores any request code other than the one used in checkPermissionAndStart. A denial shows
     * the dialog instead of starting the camera.
     */
    fun onPermissionResult(requestCode: Int) {
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            if (permissionHelperValue.hasPermission()) {
                startCamera()
            } else {
                showAlertDialog()
            }
        }
    }

    private fun showAlertDialog() {
        val message = context.getString(R.string.permission_denied_title)
        val actionName = context.getString(R.string.permission_dialog_button)

        // The dialog has only a title and one button, and that button just dismisses it.
        AlertDialog.Builder(context)
            .setTitle(message)
            .setMessage("")
            .setPositiveButton(actionName, CameraPermissionDialogListener())
            .create()
            .apply {
                setOnShowListener(
                    DialogUtils.ButtonColorListener(this, context, ColorRes.dialogButtonColor)
                )
                show()
            }
    }

    /**
     * The torch is switched off before the executor stops. After shutdownNow, a later takePicture
     * has no executor left to run its callback.
     */
    fun release() {
        camera?.cameraControl?.enableTorch(false)
        cameraExecutor.shutdownNow()
    }

    fun enableTorch(turnOn: Boolean): ListenableFuture<Void?>? {
        return camera?.cameraControl?.enableTorch(turnOn)
    }

    /**
     * savedUriFile is called on cameraExecutor, not on the main thread, with the saved Uri, or
     * with null on failure.
     */
    fun takePicture(savedUriFile: (uri: Uri?) -> Unit) {
        val fileUtils = InspectionStateHelper(owner.requireActivity())
        val file = fileUtils.createFile()
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(file).build()

        imageCaptureValue.takePicture(
            /* outputFileOptions = */ outputFileOptions,
            /* executor          = */ cameraExecutor,
            /* imageSavedCallback= */ PhotoSaveCallback(savedUriFile, fileUtils, file)
        )
    }

    companion object {
        /**
         * Matched in onPermissionResult to tell this request's result apart from others.
         */
        private const val CAMERA_PERMISSION_REQUEST = 42
    }
}
