/*
 * Shows a bottom sheet that can't be cancelled, asks for fine and coarse location permission, and
 * stays open until both the permission grant and a separate location check pass. The Compose pane
 * gets the current permission result and callbacks that start the request or open system settings.
 * The location check runs in onResume, so coming back from a settings screen refreshes it into
 * Compose state. Once both pass, a LaunchedEffect logs the allow event, posts the
 * "location_available" fragment result with an empty bundle and dismisses the sheet.
 */
package dalrodex.today.feature.locationaccess

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.compose.content
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import permission.LocationPermissions
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R as UiKitR

@AndroidEntryPoint
class LocationAccessBottomSheet : Hilt_LocationAccessBottomSheet() {

    @Inject
    lateinit var tracker: LocationAccessTracker

    /**
     * Held as Compose state so that writing it in onResume restarts the closing effect below.
     */
    private var locationGranted by mutableStateOf(false)

    override fun getTheme(): Int = UiKitR.style.BottomSheetDialogTheme

    @OptIn(ExperimentalPermissionsApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps are ignored, so the sheet closes only through the effect
        // below.
        isCancelable = false
        return content {
            AppTheme {
                val permissionState = rememberMultiplePermissionsState(
                    listOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ),
                )
                val permissionGranted = permissionState.allPermissionsGranted

                // The request callback logs the popup event each time, just before the system
                // permission dialog is launched.
                LocationAccessPane(
                    permissionGranted = permissionGranted,
                    onRequestPermission = {
                        tracker.trackPopupShown()
                        permissionState.launchMultiplePermissionRequest()
                    },
                    onAppSettings = ::openAppDetailsSettings,
                    onLocationSettings = ::openLocationSettings,
                )

                // Closes the sheet once both the permissions and the location check pass
                LaunchedEffect(
                    key1 = permissionState.allPermissionsGranted,
                    key2 = locationGranted,
                ) {
                    // The effect also restarts when a key turns false, so both values are checked
                    // before closing.
                    if (permissionState.allPermissionsGranted && locationGranted) {
                        tracker.trackAllowTapped()
                        setFragmentResult("location_available", bundleOf())
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example after coming back from the location or app settings
        // screen.
        locationGranted = LocationPermissions.isGranted(requireContext())
    }

    fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        requireContext().startActivity(intent)
    }

    fun openAppDetailsSettings() {
        // The package URI makes the details screen open for this app.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context?.packageName, null),
        )
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireContext().startActivity(intent)
    }
}
