/*
 * Renders the open-door step of an inspection by switching on the state held in OpenDoor. The
 * loading state shows a loading view and requests a retry. The initial and error states both show
 * the message content, with its actions enabled or disabled by isActionEnabled. The error state
 * also puts a car-connect dialog on top of that content. Callbacks report clicks, shown dialogs
 * and dismissals back to the caller.
 */
package inspection.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import inspection.model.BookingRequest
import dalrodex.today.feature.inspection.CameraUiState.OpenDoor
import dalrodex.today.feature.inspection.CameraUiState.OpenDoor.OpenDoorState

@Composable
fun InspectionOpenDoorScreen(
    openDoor: OpenDoor,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onPrimaryClick: (BookingRequest) -> Unit,
    onSecondaryClick: (String) -> Unit,
    onPrimaryDialogShown: () -> Unit,
    onSecondaryDialogShown: () -> Unit,
    onDismissDialog: () -> Unit,
    onLoadingRetry: () -> Unit
) {
    Box {
        when (val state = openDoor.state) {
            OpenDoorState.OpenDoorLoading -> {
                InspectionOpenDoorLoading()
                // Launched as an effect, so it runs once per entry into OpenDoorLoading, not on
                // every recomposition.
                LaunchedEffect(Unit) {
                    onLoadingRetry()
                }
            }

            is OpenDoorState.OpenDoorInitial -> {
                InspectionOpenDoorContent(
                    message = state.message,
                    enabled = openDoor.isActionEnabled,
                    onBackClick,
                    onCloseClick,
                    onSecondaryClick
                )
            }

            is OpenDoorState.OpenDoorError -> {
                // This is the same content as the initial state. Box stacks its children, so the
                // dialog below is drawn over it.
                InspectionOpenDoorContent(
                    message = state.message,
                    enabled = openDoor.isActionEnabled,
                    onBackClick,
                    onCloseClick,
                    onSecondaryClick
                )

                // A non-null booking request picks the primary dialog, whose action passes that
                // request on. Otherwise the secondary dialog passes the error message to
                // onSecondaryClick.
                if (state.bookingRequest != null) {
                    // The action sends the click callback first and then dismisses the dialog, so
                    // the caller gets the request before the dialog closes.
                    ShowCarConnectDialog(
                        onDismissRequest = onDismissDialog,
                        onAction = {
                            onPrimaryClick(state.bookingRequest)
                            onDismissDialog()
                        },
                        primaryAction = true
                    )
                    // Launched as an effect, so the shown callback fires once per dialog, not on
                    // each recomposition of the error state.
                    LaunchedEffect(state) {
                        onPrimaryDialogShown()
                    }
                } else {
                    ShowCarConnectDialog(
                        onDismissRequest = onDismissDialog,
                        onAction = {
                            onSecondaryClick(state.message)
                            onDismissDialog()
                        },
                        primaryAction = false
                    )
                    // Keyed on the state, so a new, unequal error state restarts the effect and
                    // reports the dialog again.
                    LaunchedEffect(state) {
                        onSecondaryDialogShown()
                    }
                }
            }
        }
    }
}
