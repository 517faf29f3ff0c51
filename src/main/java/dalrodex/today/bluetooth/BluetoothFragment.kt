/*
 * Hosts the Bluetooth screen as Compose content inside a fragment, using a navigation graph with
 * one destination. The screen's callbacks lead out of the fragment: dialing a phone number, asking
 * the system to enable Bluetooth, removing the fragment, or publishing a result under
 * BLUETOOTH_KEY and then removing it. The view model is scoped to this fragment and handed to the
 * screen.
 */
package dalrodex.today.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import ui.theme.CitydriveTheme as AppTheme
@AndroidEntryPoint
class BluetoothFragment : Hilt_BluetoothFragment() {

    private val viewModel: BluetoothViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        AppTheme {
            NavHost(
                navController = rememberNavController(),
                startDestination = BluetoothDestination
            ) {
                composable<BluetoothDestination> {
                    // onScanRequest only removes the fragment, while onScanStopped publishes the
                    // door state first, so either callback ends this screen.
                    BluetoothScreen(
                        viewModel = viewModel,
                        onScanRequest = ::onBack,
                        onScanStopped = ::onDone,
                        onCallPhone = { phone ->
                            startActivity(Intent(Intent.ACTION_DIAL, "tel:$phone".toUri()))
                        },
                        onBluetoothDisabled = {
                            // 166 is the request code for enabling Bluetooth
                            ActivityCompat.startActivityForResult(
                                requireActivity(),
                                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                                166,
                                null
                            )
                        }
                    )
                }
            }
        }
    }

    private fun onBack() {
        // Removes this fragment through a parent-manager transaction; commit schedules it
        // asynchronously, so removal happens when the transaction runs.
        parentFragmentManager.commit {
            remove(this@BluetoothFragment)
        }
    }

    /**
     * The result is set before removal, so a listener on the parent manager still receives
     * IS_DOORS_OPEN even if the fragment is no longer added and removal is skipped.
     */
    private fun onDone(isOpen: Boolean) {
        parentFragmentManager.setFragmentResult(
            "BLUETOOTH_KEY",
            bundleOf("IS_DOORS_OPEN" to isOpen)
        )
        if (isAdded) {
            onBack()
        }
    }

    companion object
}
