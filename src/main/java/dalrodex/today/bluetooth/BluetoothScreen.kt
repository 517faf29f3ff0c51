/*
 * Renders the Bluetooth door-control screen from the view model's uiState, picking one of three
 * branches: an initial panel, a closing-flow panel or an opening-flow panel. The initial branch
 * runs the open and close actions only when permissions are granted and an adapter is enabled.
 * Otherwise it requests permissions again, calls onBluetoothDisabled or opens the app's system
 * settings page. The close and open branches map each sub-state to a shared UI component and wire
 * its buttons to view model actions or the host's callbacks. Disconnecting calls
 * viewModel.disconnect() before onScanStopped, which gets false from the close flow and true from
 * the open flow.
 */
package dalrodex.today.bluetooth

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bluetooth.ui.DoorsClosedState
import app.bluetooth.ui.DoorsClosingState
import app.bluetooth.ui.DoorsOpenedState
import app.bluetooth.ui.DoorsOpeningState
import app.bluetooth.ui.ErrorState
import app.bluetooth.ui.InitialState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import resources.BluetoothStrings

/**
 * Navigation and calling are left to the host through the callbacks; door commands and disconnect
 * go straight to the view model.
 */
@Composable
fun BluetoothScreen(
    viewModel: BluetoothViewModel,
    onScanStopped: (Boolean) -> Unit,
    onScanRequest: () -> Unit,
    onCallPhone: (String) -> Unit,
    onBluetoothDisabled: () -> Unit
) {

    // Reading value here makes every emission recompose the screen, and collection pauses while
    // the lifecycle is below STARTED.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

    // Initial is matched by equality as a single object, while CloseState and OpenState are
    // matched by type so that each of their sub-states is passed on.
    when (uiState) {
        ConnectionState.Initial -> Initial(
            onScanRequest = onScanRequest,
            onOpenDoors = viewModel::onOpenDoors,
            onCloseDoors = viewModel::onCloseDoors,
            onBluetoothDisabled = onBluetoothDisabled
        )

        is ConnectionState.CloseState -> CloseState(
            state = uiState,
            onDisconnect = {
                viewModel.disconnect()
                onScanStopped(false)
            },
            onOpenDoors = viewModel::onOpenDoors,
            onCloseDoors = viewModel::onCloseDoors,
            onRetryCloseDoors = viewModel::onRetryCloseDoors,
            onRetry = onScanRequest,
            onCallPhone = onCallPhone,
        )

        is ConnectionState.OpenState -> OpenState(
            state = uiState,
            onDisconnect = {
                viewModel.disconnect()
                onScanStopped(true)
            },
            onRetry = onScanRequest,
            onCallPhone = onCallPhone,
            onOpenDoors = viewModel::onOpenDoors,
            onCloseDoors = viewModel::onCloseDoors,
            onRetryOpenDoors = viewModel::onRetryOpenDoors,
        )
    }
}

/**
 * The "package" URI built from this app's packageName makes settings open this app's details page,
 * where denied permissions can be granted by hand.
 */
private fun Context.openAppSettings() {
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", packageName, null)
    )
    startActivity(intent)
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun Initial(
    onScanRequest: () -> Unit,
    onOpenDoors: () -> Unit,
    onCloseDoors: () -> Unit,
    onBluetoothDisabled: () -> Unit
) {
    val context = LocalContext.current

    // Получаем Bluetooth адаптер
    val bluetoothAdapter = remember {
        val bluetoothManager =
            ContextCompat.getSystemService(context, BluetoothManager::class.java)
        bluetoothManager?.adapter
    }

    // Используем правильные разрешения в зависимости от версии Android
    val permissions = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        listOf(
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN
        )
    } else {
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    // allPermissionsGranted is true only when every permission in the list is granted.
    val permissionState = rememberMultiplePermissionsState(
        permissions = permissions
    )

    // Действие выполняется только при выданных разрешениях и включённом Bluetooth,
    // иначе запрашиваем разрешения или открываем настройки приложения
    fun handlePermissionCheck(onSuccess: () -> Unit) {
        // Order matters: granted is checked first; shouldShowRationale marks a denial that may
        // still be asked again; any other case goes to app settings.
        when {
            permissionState.allPermissionsGranted -> {
                when {
                    // The null check lets isEnabled be read safely, and a missing or disabled
                    // adapter both lead to onBluetoothDisabled.
                    bluetoothAdapter != null && bluetoothAdapter.isEnabled -> {
                        onSuccess()
                    }

                    else -> {
                        onBluetoothDisabled()
                    }
                }
            }

            permissionState.shouldShowRationale -> {
                permissionState.launchMultiplePermissionRequest()
            }

            else -> {
                context.openAppSettings()
            }
        }
    }

    // The first button sends the open command and the second the close command, each behind the
    // same checks; back triggers a new scan request.
    InitialState(
        onBackClick = onScanRequest,
        onFirstClick = {
            handlePermissionCheck(onOpenDoors)
        },
        onSecondClick = {
            handlePermissionCheck(onCloseDoors)
        }
    )

    // The Unit key runs the request once each time Initial enters composition, not on
    // recompositions.
    LaunchedEffect(Unit) {
        permissionState.launchMultiplePermissionRequest()
    }
}

@Composable
private fun CloseState(
    state: ConnectionState.CloseState,
    onDisconnect: () -> Unit,
    onOpenDoors: () -> Unit,
    onCloseDoors: () -> Unit,
    onRetryCloseDoors: () -> Unit,
    onRetry: () -> Unit,
    onCallPhone: (String) -> Unit
) {
    // In the Closed state retry sends the close command again and the primary button disconnects;
    // ErrorClose shows the phone number as its message and lets the user open, close, call or
    // start a new scan.
    when (state) {
        is ConnectionState.CloseState.Closed -> {
            DoorsClosedState(
                phone = state.phoneNumber,
                onCall = { onCallPhone(state.phoneNumber) },
                onTryAgain = onRetryCloseDoors,
                onPrimary = onDisconnect
            )
        }

        is ConnectionState.CloseState.ErrorClose -> {
            ErrorState(
                title = stringResource(BluetoothStrings.closeDoorsError),
                message = state.phoneNumber,
                onClose = onRetry,
                onPrimary = onOpenDoors,
                onSecondary = onCloseDoors,
                onCall = { onCallPhone(state.phoneNumber) },
            )
        }

        // Closing has no data and shows only a progress view.
        ConnectionState.CloseState.Closing -> DoorsClosingState()
    }
}

@Composable
private fun OpenState(
    state: ConnectionState.OpenState,
    onDisconnect: () -> Unit,
    onRetry: () -> Unit,
    onCallPhone: (String) -> Unit,
    onOpenDoors: () -> Unit,
    onCloseDoors: () -> Unit,
    onRetryOpenDoors: () -> Unit
) {
    // This mirrors CloseState, but Opened retries with onRetryOpenDoors and the error shows the
    // open-doors title.
    when (state) {
        ConnectionState.OpenState.Opening -> DoorsOpeningState()
        is ConnectionState.OpenState.Opened -> {
            DoorsOpenedState(
                phone = state.phoneNumber,
                onCall = { onCallPhone(state.phoneNumber) },
                onTryAgain = onRetryOpenDoors,
                onPrimary = onDisconnect
            )
        }

        is ConnectionState.OpenState.ErrorOpen -> {
            ErrorState(
                title = stringResource(BluetoothStrings.openDoorsError),
                message = state.phoneNumber,
                onClose = onRetry,
                onPrimary = onOpenDoors,
                onSecondary = onCloseDoors,
                onCall = { onCallPhone(state.phoneNumber) },
            )
        }
    }
}
