/*
 * Hosts the selfie-with-passport flow in one frame and returns its outcome to the launching
 * activity. On first creation it adds the overlay fragment. When the overlay asks, it listens for
 * the camera's "INSPECTION_TAG" result and adds the camera fragment into the same frame. That
 * result bundle is turned into an Intent, and the activity finishes with result code 986.
 */
package dalrodex.today.selfie.presentation

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FrameHolderBinding
import app.ui.views.ActivityViewBindingProperty
import app.ui.views.setApplyInsetsListener
import dalrodex.today.camera.CameraWithTwoButtonsFragment

/** Host activity for the selfie-with-passport capture flow. */
@AndroidEntryPoint
class SelfieWithPassportActivity : Hilt_SelfieWithPassportActivity() {

    private val binding by ActivityViewBindingProperty(this, FrameHolderBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = binding.root
        setContentView(root)
        // Padding is zeroed and the insets are passed on unchanged, so the overlay fragment
        // applies them as margins itself.
        root.setApplyInsetsListener { view, insets, _ -> view.setPadding(0, 0, 0, 0); insets }
        // After recreation the fragment manager restores the tagged overlay, so this check avoids
        // adding a second one.
        if (supportFragmentManager.findFragmentByTag("OVERLAY_TAG") == null) {
            showOverlay()
        }
    }

    private fun showOverlay() {
        showFragment(SelfieOverlayFragment.newInstance())
    }

    private fun showFragment(overlayFragment: Fragment) {
        // add() keeps earlier fragments, so the camera stacks over the overlay in the same
        // container.
        supportFragmentManager.beginTransaction()
            .add(binding.contentFrame.id, overlayFragment, "OVERLAY_TAG")
            .commit()
    }

    fun startInspection() {
        supportFragmentManager.setFragmentResultListener("INSPECTION_TAG", this) { key, result ->
            onInspectionResult(this@SelfieWithPassportActivity, key, result)
        }

        showFragment(CameraWithTwoButtonsFragment.newSelfieWithPassportInstance())
    }

    private fun onInspectionResult(
        activity: SelfieWithPassportActivity,
        key: String,
        result: Bundle,
    ) {
        // An error key holding null does not count as an error. For example, {error: null,
        // success: true} yields the success extra.
        val hasError = result.containsKey("INSPECTION_SELFIE_ERROR_VAL") &&
            result.getString("INSPECTION_SELFIE_ERROR_VAL") != null

        val data = Intent().apply {
            // The error takes precedence over success. With neither key present, the Intent
            // carries no extras.
            if (hasError) {
                putExtra(
                    "INSPECTION_SELFIE_ERROR_VAL",
                    result.getString("INSPECTION_SELFIE_ERROR_VAL"),
                )
            } else if (result.containsKey("INSPECTION_SELFIE_AND_PASSPORT_SUCCESS_VAL")) {
                putExtra(
                    "INSPECTION_SELFIE_AND_PASSPORT_SUCCESS_VAL",
                    result.getBoolean("INSPECTION_SELFIE_AND_PASSPORT_SUCCESS_VAL"),
                )
            }
        }
        // 986 is returned for every outcome, so callers must read the extras to tell error from
        // success.
        activity.setResult(986, data)
        activity.finish()
    }

    companion object {
        fun start(activity: AppCompatActivity) {
            val intent = Intent(activity, SelfieWithPassportActivity::class.java)
            // Request code 986 identifies this flow in the caller's onActivityResult.
            activity.startActivityForResult(intent, 986)
        }
    }
}
