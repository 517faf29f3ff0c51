/*
 * Shows an address search as a bottom sheet dialog. `newInstance` packs the address, title and
 * description as arguments. The Compose content observes the view model's address state, sends
 * typed text to `searchAddress`, and clears state through `resetState`. A chosen address goes back
 * to the caller as a fragment result, and then the sheet closes.
 */
package dalrodex.today.carlocation.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.google.android.material.bottomsheet.BottomSheetDialog

import app.ui.component.BottomSheetSurface
import app.ui.views.withBottomSheetArguments

import carlocation3.CarLocationAddressViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CarLocationAddressFragment : Hilt_CarLocationAddressFragment() {

    val viewModel: CarLocationAddressViewModel by viewModels()

    companion object {
        fun newInstance(
            address: String,
            title: String,
            description: String
        ): CarLocationAddressFragment{
            return CarLocationAddressFragment().withBottomSheetArguments(
                "ARG_ADDRESS" to address,
                "TITLE" to title,
                "DESCRIPTION" to description
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The sheet is set up in the show listener, so it runs only once the dialog is on
            // screen. The cast assumes the superclass dialog is a `BottomSheetDialog`; any other
            // dialog type would throw here.
            setOnShowListener { setupBottomSheet(it as BottomSheetDialog) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // Ties the composition to the fragment's view lifecycle, so each recreated view gets a
        // fresh composition and the old one is disposed with its view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Collection pauses while the lifecycle is below STARTED, so state updates are not
            // observed while the sheet is stopped.
            val state = viewModel.addressState.collectAsStateWithLifecycle()

            BottomSheetSurface(
                content = {
                    carLocationAddressScreen(
                        modifier = Modifier
                            .padding(horizontal = 20.dp),
                        state = state.value,
                        closeClicked = { dismiss() },
                        stateCleared = { viewModel.resetState() },
                        addressChanged = { address ->
                            viewModel.searchAddress(address)
                        },
                        addressSelected = { addressItem ->
                            val result = bundleOf("ADDRESS_KEY" to addressItem)
                            setFragmentResult("ADDRESS_REQUEST_KEY", result)
                            dismiss()
                        }
                    )
                }
            )
        }
    }

    private fun setupBottomSheet(di: BottomSheetDialog) = configureBottomSheet(di)

}
