/*
 * Draws the open-door bottom sheet for camera inspection by picking one view for each sheet state:
 * the prompt, a loading view, a message view or an error dialog. Every outcome is passed back
 * through the caller's callbacks, and the function keeps no state of its own.
 */
package inspection.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import inspection.action.ErrorAction
import dalrodex.today.feature.inspection.CameraUiState

@Composable
public fun InspectionOpenDoorBottomSheet(state: CameraUiState.SheetState, onResult: Function1<Boolean, Unit>, onPrimaryAction: Function0<Unit>, onSecondaryAction: Function0<Unit>, onMessage: Function1<String, Unit>, onErrorAction: Function1<ErrorAction, Unit>, onErrorDismiss: Function0<Unit>, onErrorShownWithAction: Function0<Unit>, onErrorShownWithoutAction: Function0<Unit>) {
    // In the prompt, dismissing reports false, and the sheet's own primary action is wired to
    // onSecondaryAction.
    if (state == CameraUiState.SheetState.BottomSheetInitial) {
        OpenDoorSheet(onResult = { onResult.invoke(false) }, onPrimaryAction = onSecondaryAction);
    } else if (state == CameraUiState.SheetState.BottomSheetLoading) {
        OpenDoorBottomSheetLoading();
    } else if (state is CameraUiState.SheetState.BottomSheetContent) {
        // Confirming reports true. The primary action runs onPrimaryAction and then
        // onSecondaryAction, in that order.
        Content(message = state.message, onResult = { onResult.invoke(true) }, onPrimaryAction = { onPrimaryAction.invoke();
                onSecondaryAction.invoke() }, onMessage = onMessage);
    } else if (state is CameraUiState.SheetState.BottomSheetError) {
        // When the error has an action, the dialog shows a button, and confirming forwards that
        // action before dismissing.
        if (state.action != null) {
            ShowCarConnectDialog(onConfirm = { onErrorAction.invoke(state.action);
                    onErrorDismiss.invoke() }, onDismiss = onErrorDismiss, showButton = true);
            // These callbacks run in an effect, once per error state, not on every recomposition.
            LaunchedEffect(state) { onErrorShownWithAction.invoke() };
        } else {
            // With no action, confirming passes the error message to onMessage and then dismisses.
            ShowCarConnectDialog(onConfirm = { onMessage.invoke(state.message);
                    onErrorDismiss.invoke() }, onDismiss = onErrorDismiss, showButton = false);
            LaunchedEffect(state) { onErrorShownWithoutAction.invoke() };
        }
    }
    // This is registered for every state, including loading and errors, so back always runs
    // onSecondaryAction.
    BackHandler(onBack = onSecondaryAction);
}
