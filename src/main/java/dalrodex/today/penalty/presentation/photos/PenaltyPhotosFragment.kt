/*
 * Shows a list of photo paths in a swipeable pager under a header whose start icon goes back.
 * newInstance stores the paths under the "PATH" argument, and setupObservers reads them back and
 * builds one adapter. That adapter listens for page changes from both the pager and the indicator.
 */
package dalrodex.today.penalty.presentation.photos

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.designsystem.ColorRes
import app.ui.views.withArguments
import pager.PhotoPagerAdapter
import app.helpers.DpUtils
import dalrodex.today.R
import dalrodex.today.databinding.FragmentPenaltyImagesBinding
import dalrodex.today.penalty.presentation.BasePenaltyFragment

internal class PenaltyPhotosFragment : BasePenaltyFragment<FragmentPenaltyImagesBinding>() {

    companion object {
        fun newInstance(photoPaths: List<String>) =
            PenaltyPhotosFragment().withArguments("PATH" to photoPaths)
    }

    override val bindingInflater: (LayoutInflater) -> FragmentPenaltyImagesBinding
        get() = FragmentPenaltyImagesBinding::inflate

    override fun initViews() {
        binding.headerSection.apply {
            label.text = getString(R.string.penalty_photos_title)
            iconStart.setOnClickListener { requireActivity().onBackPressed() }
        }
    }

    override fun setupObservers() {
        // If there are no arguments or no list under "PATH", the method returns before any adapter
        // is set, so the pager stays empty.
        val photoList = arguments?.getStringArrayList("PATH") ?: return
        val adapter = PhotoPagerAdapter(photoList)
        binding.apply {
            viewPager.adapter = adapter
            viewPager.addOnPageChangeListener(adapter)
        }
        binding.pageIndicator.apply {
            // One path gives size 1, so the indicator is hidden; three paths show it.
            visibility = if (photoList.size > 1) View.VISIBLE else View.GONE
            setViewPager(binding.viewPager)
            setSelectedColor(
                ContextCompat.getColor(
                    requireContext(),
                    ColorRes.selectedIndicator
                )
            )
            setRadius(DpUtils.dpToPx(5, requireContext()))
            setOnPageChangeListener(adapter)
        }
        // ViewPager does not report its initial page through onPageSelected, so the adapter is
        // told about page 0 directly.
        adapter.onPageSelected(0)
    }
}
