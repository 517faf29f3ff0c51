/*
 * Shows one defect photo full-screen from the "PATH" argument, with the "CODE" argument formatted
 * into the footer, and lets the user remove it or go back. Both choices end in finishWithResult,
 * which posts the "ID" argument under "DEFECT_GALLERY_REQUEST_CODE" and pops this fragment. Only
 * removal deletes the file first and adds the removal flag.
 */
package dalrodex.today.inspection.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import dagger.hilt.android.AndroidEntryPoint
import app.helpers.FileRemover
import javax.inject.Inject
import app.ui.views.setLightNavigationBar
import dalrodex.today.AppResourceIds
import dalrodex.today.databinding.ActivityCarDefectImageBinding

@AndroidEntryPoint
class DefectImageFragment : Hilt_DefectImageFragment<ActivityCarDefectImageBinding>() {
    @Inject
    lateinit var removeHandler: FileRemover

    override val bindingInflater: (
        LayoutInflater,
    ) -> ActivityCarDefectImageBinding =
        ActivityCarDefectImageBinding::inflate
    private val binding get() = getBinding()
    /**
     * The id is read once, on first access. A bundle without "ID" gives 0, and null comes only
     * when the fragment has no arguments.
     */
    private val idLazy: Long? by lazy { readId() }

    private fun getDefectId(): Long? = idLazy

    private fun readId(): Long? = arguments?.getLong("ID", 0L)

    private fun bindListeners() {
        with(binding) {
            // The title acts as the remove control and the subtitle as the cancel control.
            titleText.setOnClickListener { onRemoveClicked(it) }
            subtitleText.setOnClickListener { onCancelClicked(it) }
        }
    }

    private fun onRemoveClicked(
        @Suppress("UNUSED_PARAMETER") view: View,
    ) {
        // The file is deleted before the result is posted, so if deleteFile throws, no result is
        // sent and the screen stays open.
        removeHandler.deleteFile(arguments?.getString("PATH"))
        finishWithResult(true)
    }

    private fun onCancelClicked(
        @Suppress("UNUSED_PARAMETER") view: View,
    ) {
        finishWithResult()
    }

    private fun showImage(): SubsamplingScaleImageView =
        with(binding) {
            footerText.text = getString(
                AppResourceIds.defectCode,
                arguments?.getInt("CODE", 0)
            )
            scaleImageView.apply {
                // This is set before the image so the picture is rotated by its EXIF data. Without
                // a "PATH" argument no image is loaded.
                orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF
                arguments?.getString("PATH")?.let {
                    setImage(ImageSource.uri(it))
                }
            }
        }

    // Reports the defect id back to the gallery, flagged for removal when requested, then closes this screen
    private fun finishWithResult(isRemove: Boolean = false) {
        setFragmentResult(
            "DEFECT_GALLERY_REQUEST_CODE",
            bundleOf(
                "ID" to getDefectId(),
            ).apply {
                // A cancel leaves this key absent rather than false, so receivers must treat a
                // missing key as keep.
                if (isRemove) {
                    putBoolean("DEFECT_GALLERY_REMOVE_ACTION", true)
                }
            },
        )
        parentFragmentManager.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets(binding.footerText)
        setLightNavigationBar()
        showImage()
        bindListeners()
    }
}
