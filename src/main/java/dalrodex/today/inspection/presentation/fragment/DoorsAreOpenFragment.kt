/*
 * Shows a yes/no question screen whose answer feeds the inspection flow. Each button sends its
 * answer to CarConfirmViewModel and then to the parent fragment manager as a result under
 * "INSPECTION_TAG". The result's "INSPECTION_FRAGMENT_TYPE" entry lets a listener tell which
 * screen answered. The view model's logCarSelected runs once per view creation, before the buttons
 * are wired.
 */
package dalrodex.today.inspection.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.presentation.CarConfirmViewModel
import dalrodex.today.databinding.FragmentCarDoorsIsOpenBinding

class DoorsAreOpenFragment : Hilt_DoorsAreOpenFragment<FragmentCarDoorsIsOpenBinding>() {

    override val bindingInflater: (LayoutInflater) -> FragmentCarDoorsIsOpenBinding =
        FragmentCarDoorsIsOpenBinding::inflate
    private val binding get() = getBinding()

    private val viewModel: CarConfirmViewModel by viewModels()

    companion object

    /**
     * The view model hears the answer before the result is published. The bundle carries it as a
     * Boolean, so tapping No sends "DOORS_OPEN_TAP" = false.
     */
    private fun reportAnswer(isYes: Boolean) {
        viewModel.onConfirmAnswer(isYes)
        parentFragmentManager.setFragmentResult(
            "INSPECTION_TAG",
            bundleOf(
                "INSPECTION_FRAGMENT_TYPE" to "DOORS_OPEN_TAG",
                "DOORS_OPEN_TAP" to isYes,
            ),
        )
    }

    private fun onYesClicked(view: View) {
        reportAnswer(true)
    }

    private fun onNoClicked(view: View) {
        reportAnswer(false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.logCarSelected()
        binding.positiveButton.setOnClickListener(::onYesClicked)
        binding.negativeButton.setOnClickListener(::onNoClicked)
    }
}
