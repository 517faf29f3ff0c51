/*
 * Shows the defect images named in the "PATHS" argument in a swipeable pager, with a page-dot
 * indicator and a page counter in the header, and reports completion to the parent fragment
 * manager. newInstance stores the list; onViewCreated applies root insets, then builds the gallery
 * and wires the done button. One adapter feeds the pager, is registered as its page listener,
 * serves as the indicator's listener, and reports position and count back through
 * onPageCountChanged.
 */
package dalrodex.today.inspection.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import app.designsystem.ColorRes
import app.helpers.DpUtils.dpToPx
import app.tariff.ImagePagerAdapter as ImageDefectsAdapter
import app.ui.views.setGone
import dalrodex.today.AppResourceIds
import dalrodex.today.databinding.FragmentCarDefectListBinding
import dalrodex.today.ui.CirclePageIndicator

@AndroidEntryPoint
class DefectListFragment : Hilt_DefectListFragment<FragmentCarDefectListBinding>() {
    override val bindingInflater: (LayoutInflater) -> FragmentCarDefectListBinding =
        FragmentCarDefectListBinding::inflate
    private val binding get() = getBinding()

    private fun setupDoneButton() {
        binding.nextButton.setOnClickListener {
            onDoneClicked(it)
        }
    }

    private fun onDoneClicked(
        @Suppress("UNUSED_PARAMETER") view: View,
    ) {
        // HAS_DEFECTS is always true here, and this fragment does not navigate by itself; the
        // listener on "INSPECTION_TAG" decides what happens next.
        parentFragmentManager.setFragmentResult(
            "INSPECTION_TAG",
            bundleOf(
                "INSPECTION_FRAGMENT_TYPE" to "DEFECT_LIST_TAG",
                "HAS_DEFECTS" to true,
            ),
        )
    }

    private fun attachAdapter(imageDefectsAdapter: ImageDefectsAdapter): ViewPager =
        binding.pager.apply {
            adapter = imageDefectsAdapter
            addOnPageChangeListener(imageDefectsAdapter)
        }

    private fun setupGallery(): CirclePageIndicator? {
        // requireArguments throws if no bundle was set. newInstance(null) gives a bundle whose
        // "PATHS" is null, which skips the pager and indicator and returns null.
        val imagePaths = requireArguments().getStringArrayList("PATHS")
        return if (imagePaths != null) {
            val imageDefectsAdapter =
                ImageDefectsAdapter(imagePaths) { current, total ->
                    onPageCountChanged(current, total)
                }
            attachAdapter(imageDefectsAdapter)
            // A single image needs no page dots
            setupIndicator(imageDefectsAdapter, imagePaths.size < 2)
        } else {
            null
        }
    }

    private fun onPageCountChanged(
        current: Int,
        total: Int,
    ) = with(binding.header) {
        // Every callback overwrites the label with the formatted counter and hides both header
        // icons.
        label.apply {
            text = requireContext().getString(AppResourceIds.pageCounter, current, total)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
        iconStart.setGone()
        iconEnd.setGone()
    }

    private fun setupIndicator(
        imageDefectsAdapter: ImageDefectsAdapter,
        isPointsInvisible: Boolean,
    ): CirclePageIndicator =
        binding.pageIndicator.apply {
            // INVISIBLE keeps the indicator's space in the layout. For example, one path gives 1 <
            // 2, so the dots are hidden, while three paths show them.
            visibility = if (isPointsInvisible) View.INVISIBLE else View.VISIBLE
            setViewPager(binding.pager)
            setSelectedColor(ContextCompat.getColor(binding.root.context, ColorRes.accent))
            // The 5 dp radius is converted to pixels for the current screen density.
            setRadius(dpToPx(5, requireContext()))
            setOnPageChangeListener(imageDefectsAdapter)
            // This is called once with index 0 so the indicator starts on the first page before
            // any swipe.
            onPageSelected(0)
        }

    private fun setupViews() {
        setupGallery()
        setupDoneButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRootInsets()
        setupViews()
    }

    companion object {
        fun newInstance(urls: ArrayList<String>?): DefectListFragment =
            DefectListFragment().apply {
                arguments =
                    bundleOf(
                        "PATHS" to urls,
                    )
            }
    }
}
