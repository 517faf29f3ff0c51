/*
 * Hosts a Compose camera screen inside an activity and returns the captured photo paths to its
 * caller. Callers build the start intent with createIntent. onCreate reads its extras, observes
 * the view model state and passes DefectCameraContent the remaining photo allowance, the last
 * photo path and its callbacks. Each new photo path goes to the view model through addPhoto and
 * comes back in the state's photos list. The next action returns FINISH with that list, while
 * closing either returns FINISH at once or first asks for confirmation.
 */
package dalrodex.today.postfeedback.presentation.camera

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.camera2.CameraController

import dagger.hilt.android.AndroidEntryPoint

import app.designsystem.ColorRes

import dimens.dpToPx

import javax.inject.Inject

import dalrodex.today.R
import dalrodex.today.core.ui.legacy.TopSnackBar

@AndroidEntryPoint
class PostFeedbackCameraActivity : Hilt_PostFeedbackCameraActivity() {

    @Inject
    internal lateinit var cameraController: CameraController

    @Inject
    lateinit var snackBar: TopSnackBar

    private val viewModel: PostFeedbackCameraViewModel by viewModels()

    /**
     * Read once, on first access, and a missing extra counts as zero photos already attached.
     */
    private val currentPhotosCount by lazy { intent.getIntExtra(CURRENT_PHOTOS_COUNT, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val that = this
        val composeView = ComposeView(that)
        composeView.setContent {
            val currentState by viewModel.state.collectAsStateWithLifecycle()
            // Re-read on every recomposition, and a missing extra yields 0, which makes the
            // remaining allowance 0.
            val maxPhotosCount = intent.getIntExtra(MAX_PHOTOS_COUNT, 0)
            // Counts the photos attached before launch plus those taken here, so max 10 with 3
            // earlier and 4 now gives 10 - 7 = 3 more shots.
            val count = remainingPhotos(maxPhotosCount, currentPhotosCount + currentState.photos.size)

            // lastPhotoPath prefers the newest photo from this session and falls back to the path
            // passed in the intent, which may be null.
            DefectCameraContent(
                maxPhotosCount = count,
                lastPhotoPath = currentState.photos.lastOrNull() ?: intent.getStringExtra(LAST_PHOTO_PATH),
                cameraController = cameraController,
                saveImage = currentState.saveImage,
                onCloseApp = { handleClose(composeView, currentState.photos) },
                onTakePhoto = { path -> viewModel.addPhoto(path) },
                onNextClick = {
                    setResult(FINISH, Intent().putStringArrayListExtra(PHOTOS, ArrayList(currentState.photos)))
                    finish()
                },
                onShowMessage = { showErrorSnackbar(it) },
                onDeniedPermissions = ::checkDeniedPermissions,
            )
        }
        setContentView(composeView)
    }

    /**
     * An empty list shows nothing. Otherwise both camera and storage give the combined text,
     * camera alone gives the camera text and anything else gives the storage text, so [CAMERA]
     * shows the camera-only message.
     */
    private fun checkDeniedPermissions(permissions: List<String>) {
        if (permissions.isEmpty()) return
        when {
            permissions.containsAll(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) -> showErrorSnackbar(getString(R.string.permission_camera_and_external_storage_denied_text))
            permissions.contains(Manifest.permission.CAMERA) -> showErrorSnackbar(getString(R.string.permission_camera_denied_text))
            else -> showErrorSnackbar(getString(R.string.permission_external_storage_denied_text))
        }
    }

    /**
     * Never negative: when the max is not above the current count, as with max 5 and 6 photos, the
     * result is 0.
     */
    private fun remainingPhotos(maxPhotosCount: Int?, currentPhotosCount: Int) =
        if (maxPhotosCount != null && maxPhotosCount > currentPhotosCount) {
            maxPhotosCount - currentPhotosCount
        } else {
            0
        }

    /**
     * A null text becomes an empty string, and the 12 dp top padding is converted to pixels for
     * the snackbar.
     */
    private fun showErrorSnackbar(text: String?, onClose: (() -> Unit) = {}) {
        snackBar.createCriticalSnackBar(text = text ?: "", activity = this, paddingTop = dpToPx(12.dp), onClose = onClose)
    }

    /**
     * With no photos from this session, the screen finishes at once with FINISH and an empty
     * intent, and otherwise a dialog asks first.
     */
    private fun handleClose(composeView: ComposeView, photos: List<String>) {
        if (photos.isNotEmpty()) {
            val context = composeView.context
            val message = composeView.context.getString(R.string.post_feedback_photos_exit_dialog_message)
            val no = composeView.context.getString(R.string.post_feedback_photos_exit_dialog_no_button)
            val yes = composeView.context.getString(R.string.post_feedback_photos_exit_dialog_yes_button)
            // Both buttons use the same text colour resource, and the let blocks below skip
            // tinting when it is null.
            val positive = ColorRes.dialog_button_text
            val negative = ColorRes.dialog_button_text
            // The positive button, labelled with the no string, finishes with FINISH and an intent
            // without the PHOTOS list. The negative button, labelled yes, only dismisses the
            // dialog and stays on the camera.
            val dialog = AlertDialog.Builder(context)
                .setTitle(null)
                .setMessage(message)
                .setPositiveButton(no) { dialog, _ ->
                    setResult(FINISH, Intent())
                    finish()
                    dialog.dismiss()
                }
                .setNegativeButton(yes) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
            // Buttons exist only once the dialog is shown, so they are tinted from the show listener.
            dialog.setOnShowListener { _ ->
                positive?.let { dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, it)) }
                negative?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, it)) }
            }
            dialog.show()
        } else {
            setResult(FINISH, Intent())
            finish()
        }
    }

    companion object {

        /**
         * The three extras set here are read back in onCreate, and a null last photo path is
         * allowed.
         */
        fun createIntent(
            activity: FragmentActivity,
            lastPhotoPath: String?,
            maxPhotosCount: Int,
            currentPhotosCount: Int,
        ) = Intent(activity, PostFeedbackCameraActivity::class.java)
            .putExtra(LAST_PHOTO_PATH, lastPhotoPath)
            .putExtra(MAX_PHOTOS_COUNT, maxPhotosCount)
            .putExtra(CURRENT_PHOTOS_COUNT, currentPhotosCount)

        private const val MAX_PHOTOS_COUNT = "MAX_PHOTOS_COUNT"
        private const val LAST_PHOTO_PATH = "LAST_PHOTO_PATH"
        private const val CURRENT_PHOTOS_COUNT = "CURRENT_PHOTOS_COUNT"

        /**
         * Key of the string array list of paths taken in this session, which only the next action
         * sets.
         */
        const val PHOTOS = "PHOTOS"

        // Result code sent back on every way of leaving this screen.
        const val FINISH = 987

    }

}
