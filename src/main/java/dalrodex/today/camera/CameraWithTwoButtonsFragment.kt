package dalrodex.today.camera

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.analytics3.SelfieCameraErrorTracker
import app.binding.CameraScreenBinding
import app.selfie.data.SelfieRepository
import app.ui.views.setOnClickAction
import dagger.hilt.android.AndroidEntryPoint
import dalrodex.today.AppResourceIds
import java.io.File
import kotlinx.coroutines.launch

/**
 * The selfie-with-passport camera (no file held it; written from what its Hilt base,
 * [AttachStateListener] and [PhotoSaveCallback] use). It shows the front camera; of its two buttons
 * the capture button takes the photo and the close button takes the camera away again. The saved
 * photo is sent with [SelfieRepository.sendUserSelfieWithPassport], and the outcome goes to the
 * host as the fragment result "INSPECTION_TAG". Made by [newInstance] it is the inspection's defect
 * camera instead: the back camera, each saved photo's path (or an error, or the close) goes to the
 * defect gallery as the fragment result "DEFECT_GALLERY_REQUEST_CODE", and the camera closes.
 */
@AndroidEntryPoint
class CameraWithTwoButtonsFragment : Hilt_CameraWithTwoButtonsFragment<CameraScreenBinding>() {

    lateinit var errorTracker: SelfieCameraErrorTracker

    lateinit var selfieRepository: SelfieRepository

    var imageCapture: ImageCapture? = null
    var cameraUseCaseBinder: ProcessCameraProvider? = null
    var camera: Camera? = null
    var cameraInfo: CameraInfo? = null
    var cameraInfoOrNull: CameraInfo? = null

    val binding: CameraScreenBinding
        get() = getBinding()

    private val isDefectCamera: Boolean
        get() = arguments?.getBoolean(DEFECT_CAMERA_KEY) == true

    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) startCamera() else sendResult(bundleOf(TYPE_KEY to "PERMISSIONS_DENIED_TYPE"))
        }

    override val bindingInflater: (LayoutInflater) -> CameraScreenBinding = BindingInflater

    fun logger(): SelfieCameraErrorTracker = errorTracker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRootInsets()
        binding.captureButton.setOnClickAction { takePhoto() }
        binding.closeButton.setOnClickAction {
            if (isDefectCamera) sendDefectResult(bundleOf("INSPECTION_CAMERA_EXIT" to true))
            else parentFragmentManager.beginTransaction().remove(this).commit()
        }
        val permission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
        if (permission == PackageManager.PERMISSION_GRANTED) startCamera() else permissionRequest.launch(Manifest.permission.CAMERA)
    }

    private fun startCamera() {
        val view = view ?: return
        val attachListener = AttachStateListener(view, this, AspectRatio.RATIO_16_9,
            if (isDefectCamera) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA)
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        providerFuture.addListener({
            // The view may be gone by the time the provider is ready.
            if (this.view !== view) return@addListener
            try {
                cameraUseCaseBinder = providerFuture.get()
            } catch (e: Exception) {
                errorTracker.onCameraInitFailed()
                showError(e.message)
                return@addListener
            }
            if (view.isAttachedToWindow) attachListener.onViewAttachedToWindow(view)
            else view.addOnAttachStateChangeListener(attachListener)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /** Reports the bound camera's states; the camera bound before (cameraInfo) is no longer watched. */
    fun observeCamera(camera: Camera?) {
        cameraInfo?.cameraState?.removeObservers(viewLifecycleOwner)
        camera?.cameraInfo?.cameraState?.observe(viewLifecycleOwner) { state ->
            errorTracker.onCameraStateChanged(state.type.name, state.error?.code, state.error?.cause?.message)
        }
    }

    private fun takePhoto() {
        val capture = imageCapture ?: return
        val name = if (isDefectCamera) "defect_${System.currentTimeMillis()}.jpg" else "selfie_with_passport.jpg"
        val file = File(requireContext().cacheDir, name)
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        capture.takePicture(options, ContextCompat.getMainExecutor(requireContext()), PhotoSaveCallback(this, file))
    }

    /** Sends the saved photo; the host hears of success or of the error's text. */
    fun showPhotoSaved(photo: Uri) {
        val path = photo.path ?: return
        if (isDefectCamera) return sendDefectResult(bundleOf("DEFECT_IMAGE_TAG" to path))
        binding.captureButton.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            val sent = selfieRepository.sendUserSelfieWithPassport(path)
            val result = if (sent.isSuccess) {
                bundleOf(TYPE_KEY to "INSPECTION_SELFIE_TAG", "INSPECTION_SELFIE_AND_PASSPORT_SUCCESS_VAL" to true)
            } else {
                val error = sent.exceptionOrNull()?.message ?: getString(AppResourceIds.selfiePassportSendError)
                bundleOf(TYPE_KEY to "INSPECTION_SELFIE_TAG", "INSPECTION_SELFIE_ERROR_VAL" to error)
            }
            sendResult(result)
        }
    }

    fun showError(message: String?) {
        if (isDefectCamera) sendDefectResult(bundleOf("INSPECTION_SELFIE_ERROR_VAL" to message)) else showMessage(message)
    }

    fun showMessage(message: String?) {
        context?.let { Toast.makeText(it, message.orEmpty(), Toast.LENGTH_LONG).show() }
    }

    private fun sendResult(result: Bundle) {
        parentFragmentManager.setFragmentResult("INSPECTION_TAG", result)
    }

    /** Hands the defect camera's outcome to the gallery and takes the camera away. */
    private fun sendDefectResult(result: Bundle) {
        parentFragmentManager.setFragmentResult("DEFECT_GALLERY_REQUEST_CODE", result)
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    companion object {
        private const val TYPE_KEY = "INSPECTION_FRAGMENT_TYPE"
        private const val DEFECT_CAMERA_KEY = "DEFECT_CAMERA"

        fun newSelfieWithPassportInstance(): CameraWithTwoButtonsFragment = CameraWithTwoButtonsFragment()

        /** The inspection's defect camera (see the class comment). */
        fun newInstance(): CameraWithTwoButtonsFragment =
            CameraWithTwoButtonsFragment().apply { arguments = bundleOf(DEFECT_CAMERA_KEY to true) }
    }
}
