/*
 * Shows a four-page car inspection flow whose pages move only from code, never by swiping.
 * InspectionScreenRoute collects the view model's state and sends every UI event to the view
 * model; camera, chat, photo, support-topic and cancel events also go to the navigation callbacks,
 * view model first. InspectionScreen keeps local flags for four bottom sheets, which share one
 * sheet state, and lays out the top bar, step indicator and pager. Pages change on back navigation
 * and on the view model's booking step. Launched effects turn error flags and the rent mode into
 * snackbars, report shown sheets, pages and snackbars back to the view model, and call
 * onInspectionComplete(true) when the flow ends.
 */
package inspection.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.component.InformerPhotoBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import money.Money
import app.car.booking.RentMode
import snackbar.AppSnackbarHost
import ui.snackbar.SnackbarController
import ui.snackbar.SnackbarMessage
import support.SupportTopic
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.data.inspection.model.BookingStep
import dalrodex.today.feature.inspection.InspectionStep
import dalrodex.today.feature.inspection.InspectionUiState
import dalrodex.today.feature.inspection.InspectionViewModel
import dalrodex.today.feature.inspection.R
import kotlin.time.Duration.Companion.seconds

private val previewAlteVel = InspectionUiState.AlteVel(
    0.seconds,
    Money(100550),
    Money(50),
    Money(10),
    RentMode.PARKING,
    false,
    null,
)

private val previewOpenDoor = InspectionUiState.OpenDoor(
    InspectionUiState.OpenDoor.State.CallSupport("+7 (000) 555-01-00"),
    false,
    false,
)

private val previewCarPhotos = InspectionUiState.CarPhotos(
    listOf(""),
    InspectionUiState.CarPhotos.Sending.Idle,
    false,
    false,
)

private val previewDefects = InspectionUiState.Defects(false, false, false, false, false, emptyList())

private val previewEquipment = InspectionUiState.Equipment.Content(emptyList(), false, false)

private val previewHeating = InspectionUiState.Heating(false, false)

private val previewUiState = InspectionUiState(
    previewAlteVel,
    previewOpenDoor,
    previewCarPhotos,
    previewDefects,
    previewEquipment,
    previewHeating,
    InspectionUiState.Booking(RentMode.BOOKING),
    null,
    InspectionUiState.OpenDoorSheet.Initial,
    "+(000)555-01-01",
    false,
)

@Composable
fun InspectionScreenRoute(
    onCancel: () -> Unit,
    onOpenCamera: () -> Unit,
    onOpenPhoto: (String, List<String>, Boolean) -> Unit,
    onInspectionComplete: (Boolean) -> Unit,
    onOpenChat: () -> Unit,
    onSupportTopicSelect: (SupportTopic) -> Unit,
    viewModel: InspectionViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state recomposes the whole screen below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Where a lambda wraps two calls, the view model is told first and the navigation callback
    // runs second, so the view model sees the event before the screen can leave. The equipment
    // hint callback is a no-op here because InspectionScreen opens that sheet from its own local
    // flag.
    InspectionScreen(
        uiState = uiState,
        onAlteVelClick = viewModel::onAlteVelCLick,
        onCancelClick = { page ->
            viewModel.onCancelClick(page)
            onCancel()
        },
        onFlashlightClick = viewModel::onFlashlightClick,
        onHelpClick = viewModel::onHelpClick,
        onHelpBottomSheetShow = viewModel::onHelpBottomSheetShow,
        onHelpBottomSheetClose = viewModel::onHelpBottomSheetClose,
        onSupportChatClick = {
            viewModel.onSupportChatClick()
            onOpenChat()
        },
        onOpenDoorClick = viewModel::onOpenDoorClick,
        onCallSupportFromHelpBottomSheet = viewModel::onCallSupportFromHelpBottomSheet,
        onCallSupportFromDialogClick = viewModel::onCallSupportFromDialogClick,
        onSuccessDoorOpen = viewModel::onSuccessDoorOpen,
        onDoorOpen = viewModel::onDoorOpen,
        onOpenDoorLoadingShow = viewModel::onOpenDoorLoadingShow,
        onOpenDoorBottomSheetShow = viewModel::onOpenDoorBottomSheetShow,
        onOpenDoorBottomSheetOpen = viewModel::onOpenDoorBottomSheetOpen,
        onDoorOpenConfirm = viewModel::onDoorOpenConfirm,
        onActionErrorShow = viewModel::onActionErrorShow,
        onOpenDoorBottomSheetClose = viewModel::onOpenDoorBottomSheetClose,
        onSupportTopicSelect = { topic ->
            viewModel.onSupportTopicClick()
            onSupportTopicSelect(topic)
        },
        onTakePhotoClick = { fromInformer ->
            viewModel.onTakePhotoClick(fromInformer)
            onOpenCamera()
        },
        onNotTakePhotoClick = viewModel::onNotTakePhotoClick,
        getDefectPhotos = viewModel::getDefectPhotos,
        onDeletePhotoClick = viewModel::onDeletePhotoClick,
        onPhotoClick = { photo, photos, isPreview ->
            if (!isPreview) {
                // Only full photo opens are reported. Preview taps still navigate, but the view
                // model is not told of them.
                viewModel.onPhotoOpen()
            }
            onOpenPhoto(photo, photos, isPreview)
        },
        onContinueWithoutPhoto = viewModel::onContinueWithoutPhoto,
        onPhotosSend = viewModel::onPhotosSend,
        onSendCarPhotosErrorShow = viewModel::onSendCarPhotosErrorShow,
        onEquipmentSend = viewModel::onEquipmentSend,
        onItemTap = viewModel::onItemTap,
        onRefreshEquipment = viewModel::onRefreshEquipment,
        onEquipmentErrorShow = viewModel::onEquipmentErrorShow,
        onSendEquipmentsErrorShow = viewModel::onSendEquipmentsErrorShow,
        onEquipmentHintClick = {},
        onInspectionComplete = onInspectionComplete,
        onScreenBackClick = viewModel::onScreenBackClick,
        onOpenDoorScreenOpen = viewModel::onOpenDoorScreenOpen,
        onCarPhotosScreenOpen = viewModel::onCarPhotosScreenOpen,
        onEquipmentScreenOpen = viewModel::onEquipmentScreenOpen,
        onStartScreenOpen = viewModel::onStartScreenOpen,
        onStartRentClick = viewModel::onStartRentClick,
        onBluetoothDialogShow = viewModel::onBluetoothDialogShow,
        onCallSupportDialogShow = viewModel::onCallSupportDialogShow,
        onDialogDismiss = viewModel::onDialogDismiss,
        onPhotoInformerBottomSheetShow = viewModel::onPhotoInformerBottomSheetShow,
        onStartBillingShow = viewModel::onStartBillingShow,
    )
}

/**
 * Holds no business state of its own. Everything comes from uiState, except the visibility flags
 * of the four sheets, which live only in this composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun InspectionScreen(
    uiState: InspectionUiState,
    onAlteVelClick: () -> Unit,
    onCancelClick: (Int) -> Unit,
    onFlashlightClick: () -> Unit,
    onHelpClick: () -> Unit,
    onHelpBottomSheetShow: () -> Unit,
    onHelpBottomSheetClose: () -> Unit,
    onSupportChatClick: () -> Unit,
    onOpenDoorClick: () -> Unit,
    onCallSupportFromHelpBottomSheet: () -> Unit,
    onCallSupportFromDialogClick: () -> Unit,
    onSuccessDoorOpen: () -> Unit,
    onDoorOpen: () -> Unit,
    onOpenDoorLoadingShow: () -> Unit,
    onOpenDoorBottomSheetShow: () -> Unit,
    onOpenDoorBottomSheetOpen: (Boolean) -> Unit,
    onDoorOpenConfirm: () -> Unit,
    onActionErrorShow: () -> Unit,
    onOpenDoorBottomSheetClose: () -> Unit,
    onSupportTopicSelect: (SupportTopic) -> Unit,
    onTakePhotoClick: (Boolean) -> Unit,
    onNotTakePhotoClick: () -> Unit,
    getDefectPhotos: () -> Unit,
    onDeletePhotoClick: (String) -> Unit,
    onPhotoClick: (String, List<String>, Boolean) -> Unit,
    onContinueWithoutPhoto: () -> Unit,
    onPhotosSend: () -> Unit,
    onSendCarPhotosErrorShow: () -> Unit,
    onEquipmentSend: () -> Unit,
    onItemTap: (InspectionUiState.Equipment.Content.EquipmentItem) -> Unit,
    onRefreshEquipment: () -> Unit,
    onEquipmentErrorShow: () -> Unit,
    onSendEquipmentsErrorShow: () -> Unit,
    onEquipmentHintClick: () -> Unit,
    onInspectionComplete: (Boolean) -> Unit,
    onScreenBackClick: (Int) -> Unit,
    onOpenDoorScreenOpen: () -> Unit,
    onCarPhotosScreenOpen: () -> Unit,
    onEquipmentScreenOpen: () -> Unit,
    onStartScreenOpen: () -> Unit,
    onStartRentClick: () -> Unit,
    onBluetoothDialogShow: () -> Unit,
    onCallSupportDialogShow: () -> Unit,
    onDialogDismiss: () -> Unit,
    onPhotoInformerBottomSheetShow: () -> Unit,
    onStartBillingShow: () -> Unit,
) {
    // Remembered so that the snackbar host and SnackbarLaunchEffects share the same controller
    // across recompositions.
    val snackbarController = remember { SnackbarController() }
    // All four sheets use this single state, with the half-expanded stop skipped. The flags below
    // decide which sheet is composed.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // These flags use plain remember, so an open sheet is closed again when the composition is
    // recreated, for example after a configuration change.
    var showEquipmentHint by remember { mutableStateOf(false) }
    var showHelp by remember { mutableStateOf(false) }
    var showOpenDoorSheet by remember { mutableStateOf(false) }
    var showPhotoInformer by remember { mutableStateOf(false) }
    val uriHandler = LocalUriHandler.current
    Scaffold(
        containerColor = AppTheme.colors.background.secondary,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { paddingValues ->
        val pagerState = rememberPagerState { 4 }
        // The scope is cancelled when the Scaffold content leaves composition. It runs pager
        // scrolls and the informer's follow-up action, which must outlive the sheet that starts
        // them.
        val coroutineScope = rememberCoroutineScope()
        if (showEquipmentHint) {
            // Dismissing by swipe or scrim only clears the flag and tells the view model nothing.
            // Both paths close the sheet the same way.
            ModalBottomSheet(
                onDismissRequest = { showEquipmentHint = false },
                sheetState = sheetState,
            ) {
                EquipmentHintBottomSheetContent(onDismiss = { showEquipmentHint = false })
            }
        }
        if (showHelp) {
            ModalBottomSheet(
                onDismissRequest = { showHelp = false },
                sheetState = sheetState,
            ) {
                // The four positional lambdas are the chat action, the open-door action, the call
                // action that receives the phone, and the close action, in that order. Each one
                // hides the sheet after reporting.
                HelpBottomSheetContent(
                    uiState.supportPhone,
                    {
                        onSupportChatClick()
                        showHelp = false
                    },
                    {
                        // The help sheet hands over to the open-door sheet: its own flag is
                        // cleared and the door sheet's flag is set in the same event.
                        onOpenDoorClick()
                        showHelp = false
                        showOpenDoorSheet = true
                    },
                    { phone ->
                        onCallSupportFromHelpBottomSheet()
                        // runCatching swallows any exception from openUri, such as when no app
                        // handles tel: links. The sheet still closes in that case.
                        runCatching { uriHandler.openUri("tel:$phone") }
                        showHelp = false
                    },
                    {
                        onHelpBottomSheetClose()
                        showHelp = false
                    },
                )
                // This is called from an effect, not from the sheet's composition. It runs once
                // per opening, not each time this content recomposes.
                LaunchedEffect(Unit) {
                    onHelpBottomSheetShow()
                }
            }
        }
        if (showOpenDoorSheet) {
            // Closing this sheet also clears showHelp, so dismissing the door sheet never leaves
            // the help sheet open behind it.
            ModalBottomSheet(
                onDismissRequest = {
                    showOpenDoorSheet = false
                    showHelp = false
                },
                sheetState = sheetState,
            ) {
                // Calls from this sheet open the dialer directly and do not go through
                // onCallSupportFromDialogClick, unlike calls made from the open-door page.
                OpenDoorBottomSheetContent(
                    uiState.openDoorSheet,
                    onOpenDoorBottomSheetOpen,
                    onDoorOpenConfirm,
                    {
                        onOpenDoorBottomSheetClose()
                        showOpenDoorSheet = false
                        showHelp = false
                    },
                    { phone ->
                        runCatching { uriHandler.openUri("tel:$phone") }
                    },
                    { topic ->
                        onSupportTopicSelect(topic)
                        // Picking a support topic closes both sheets after the topic callback
                        // runs.
                        showOpenDoorSheet = false
                        showHelp = false
                    },
                    onDialogDismiss,
                    onBluetoothDialogShow,
                    onCallSupportDialogShow,
                )
                // This is called from an effect in the same way as the help sheet's show
                // callback.
                LaunchedEffect(Unit) {
                    onOpenDoorBottomSheetShow()
                }
            }
        }
        if (showPhotoInformer) {
            ModalBottomSheet(
                onDismissRequest = { showPhotoInformer = false },
                sheetState = sheetState,
            ) {
                InformerPhotoBottomSheet(
                    {
                        // true marks the camera as opened from this informer. The car photos page
                        // passes false for its own photo button.
                        onTakePhotoClick(true)
                        showPhotoInformer = false
                    },
                    {
                        onNotTakePhotoClick()
                        showPhotoInformer = false
                        // The action receives the pager state and runs in the screen-level scope,
                        // so it keeps running after this sheet leaves composition.
                        coroutineScope.launch(block = InspectionScreenSuspendAction(pagerState))
                    },
                )
                // This is called from an effect, like the other sheet-show callbacks.
                LaunchedEffect(Unit) {
                    onPhotoInformerBottomSheetShow()
                }
            }
        }
        // With zero content insets and no top or bottom bar, these padding values come out as
        // zero.
        Column(modifier = Modifier.padding(paddingValues)) {
            val alteVel = uiState.alteVel
            // The close button is only offered on the first page.
            val onCloseClick = if (pagerState.currentPage == 0) {
                { onCancelClick(InspectionStep.OPEN_DOOR_SCREEN.number) }
            } else {
                null
            }
            // The help action reports the click and then opens the help sheet. The last argument
            // is the negation of isLoading, so it is false while any step is busy.
            InspectionTopBar(
                alteVel,
                onAlteVelClick,
                onFlashlightClick,
                {
                    onHelpClick()
                    showHelp = true
                },
                Modifier.fillMaxWidth(),
                onCloseClick,
                !isLoading(uiState),
            )
            // The indicator's back action takes the same path as the system back button. Its
            // enabled flag also follows isLoading.
            InspectionStepsIndicator(
                pagerState.pageCount,
                pagerState.currentPage,
                !isLoading(uiState),
                { onBackNavigation(coroutineScope, pagerState, onScreenBackClick) },
            )
            // Two callbacks add local UI: continuing without photos opens the photo informer
            // sheet, and the equipment hint opens the hint sheet before it notifies the caller.
            InspectionPager(
                uiState = uiState,
                pagerState = pagerState,
                onSuccessDoorOpen = onSuccessDoorOpen,
                onDoorOpen = onDoorOpen,
                onOpenDoorLoadingShow = onOpenDoorLoadingShow,
                onSupportTopicSelect = onSupportTopicSelect,
                onTakePhotoClick = onTakePhotoClick,
                getDefectPhotos = getDefectPhotos,
                onDeletePhotoClick = onDeletePhotoClick,
                onPhotoClick = onPhotoClick,
                onPhotosSend = onPhotosSend,
                onContinueWithoutPhotoClick = {
                    onContinueWithoutPhoto()
                    showPhotoInformer = true
                },
                onEquipmentSend = onEquipmentSend,
                onItemTap = onItemTap,
                onCancelClick = onCancelClick,
                onRefreshEquipment = onRefreshEquipment,
                onEquipmentErrorShow = onEquipmentErrorShow,
                onEquipmentHintClick = {
                    showEquipmentHint = true
                    onEquipmentHintClick()
                },
                onInspectionComplete = onInspectionComplete,
                onOpenDoorScreenOpen = onOpenDoorScreenOpen,
                onCarPhotosScreenOpen = onCarPhotosScreenOpen,
                onEquipmentScreenOpen = onEquipmentScreenOpen,
                onStartScreenOpen = onStartScreenOpen,
                onStartRentClick = onStartRentClick,
                onCallSupport = { phone ->
                    runCatching { uriHandler.openUri("tel:$phone") }
                },
                onBluetoothDialogShow = onBluetoothDialogShow,
                onCallSupportDialogShow = onCallSupportDialogShow,
                onCallSupportFromDialogClick = onCallSupportFromDialogClick,
                onDialogDismiss = onDialogDismiss,
            )
        }
        // Placed after the Column inside the Scaffold content, which does not stack its children,
        // so the snackbar host is drawn over the page.
        AppSnackbarHost(snackbarController, Modifier.fillMaxWidth())
        // The booking's nullable rent mode drives the billing snackbar. The pager's effects use
        // alteVel.rentMode instead.
        SnackbarLaunchEffects(
            snackbarController,
            uiState.alteVel,
            uiState.openDoor,
            uiState.carPhotos,
            uiState.equipment,
            uiState.heating,
            uiState.booking.rentMode,
            onActionErrorShow,
            onSendCarPhotosErrorShow,
            onSendEquipmentsErrorShow,
            onStartBillingShow,
        )
        // Intercepts every system back press while this screen is composed. On the first page it
        // only reports the click, so leaving the screen is up to the view model or the caller.
        BackHandler {
            onBackNavigation(coroutineScope, pagerState, onScreenBackClick)
        }
    }
}

// Reports the back click and moves the pager one page back unless it is on the first page.
private fun onBackNavigation(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    onScreenBackClick: (Int) -> Unit,
) {
    // The page is read before any scroll, so the reported index is the page being left. For
    // example, on page 2 it reports 2 and then animates to page 1.
    onScreenBackClick(pagerState.currentPage)
    if (pagerState.currentPage != 0) {
        coroutineScope.launch {
            // currentPage is read again when the coroutine starts, normally the same page that was
            // just reported.
            pagerState.animateScrollToPage(pagerState.currentPage - 1)
        }
    }
}

@Composable
private fun SnackbarLaunchEffects(
    snackbarController: SnackbarController,
    alteVel: InspectionUiState.AlteVel,
    openDoor: InspectionUiState.OpenDoor,
    carPhotos: InspectionUiState.CarPhotos,
    equipment: InspectionUiState.Equipment,
    heating: InspectionUiState.Heating,
    rentMode: RentMode?,
    onActionErrorShow: () -> Unit,
    onSendCarPhotosErrorShow: () -> Unit,
    onSendEquipmentsErrorShow: () -> Unit,
    onStartBillingShow: () -> Unit,
) {
    // Effects are keyed on these booleans, not on the state objects. A snackbar shows when a flag
    // turns true, and again only after it goes false and then true once more.
    val isOpenDoorError = openDoor.isError
    val isHeatingError = heating.isError
    // stringResource is composable and cannot be called inside LaunchedEffect, so the texts are
    // resolved during composition and captured by the effects.
    val actionErrorMessage = stringResource(R.string.action_error_message)
    val actionErrorTitle = stringResource(R.string.action_error_title)
    // rememberUpdatedState lets the running effects call the latest lambdas without restarting
    // when the caller passes new instances.
    val currentOnActionErrorShow by rememberUpdatedState(onActionErrorShow)
    val currentOnSendCarPhotosErrorShow by rememberUpdatedState(onSendCarPhotosErrorShow)
    val currentOnSendEquipmentsErrorShow by rememberUpdatedState(onSendEquipmentsErrorShow)
    val currentOnStartBillingShow by rememberUpdatedState(onStartBillingShow)
    // One key pair covers door and heating errors together. If the heating error turns true while
    // the door error is already true, the effect restarts and shows the action error again.
    LaunchedEffect(isOpenDoorError, isHeatingError) {
        if (isOpenDoorError || isHeatingError) {
            snackbarController.show(
                SnackbarMessage(SnackbarMessage.Type.ERROR, actionErrorTitle, actionErrorMessage),
            )
            // The view model is told only after show returns, once the snackbar has been handed to
            // the controller.
            currentOnActionErrorShow()
        }
    }

    val isCarPhotosError = carPhotos.isError
    val carPhotosErrorMessage = stringResource(R.string.send_car_photos_error_message)
    val carPhotosErrorTitle = stringResource(R.string.send_car_photos_error_title)
    LaunchedEffect(isCarPhotosError) {
        if (isCarPhotosError) {
            snackbarController.show(
                SnackbarMessage(SnackbarMessage.Type.ERROR, carPhotosErrorTitle, carPhotosErrorMessage),
            )
            currentOnSendCarPhotosErrorShow()
        }
    }

    // Equipment states other than Content count as no error.
    val isEquipmentError = (equipment as? InspectionUiState.Equipment.Content)?.isError ?: false
    val equipmentErrorMessage = stringResource(R.string.send_equipment_error_message)
    val equipmentErrorTitle = stringResource(R.string.send_equipment_error_title)
    LaunchedEffect(isEquipmentError) {
        if (isEquipmentError) {
            snackbarController.show(
                SnackbarMessage(SnackbarMessage.Type.ERROR, equipmentErrorTitle, equipmentErrorMessage),
            )
            currentOnSendEquipmentsErrorShow()
        }
    }

    // The message is built in composition. For the minute tariff it is formatted with
    // alteVel.price. Other modes, including null, get an empty string, which is never shown.
    val startBillingMessage = when (rentMode) {
        RentMode.MINUTE_TARIFF -> stringResource(R.string.start_billing_minute_tariff, alteVel.price)
        RentMode.PACKAGE_TARIFF -> stringResource(R.string.start_billing_package_tariff)
        RentMode.FIX_TARIFF -> stringResource(R.string.start_billing_fix_tariff)
        else -> ""
    }
    // Keyed only on rentMode, so the billing snackbar shows once per change to a tariff mode. A
    // later price change does not restart it, and the message it captured stays as it was.
    LaunchedEffect(rentMode) {
        if (rentMode == RentMode.MINUTE_TARIFF || rentMode == RentMode.PACKAGE_TARIFF ||
            rentMode == RentMode.FIX_TARIFF
        ) {
            snackbarController.show(SnackbarMessage(SnackbarMessage.Type.NEUTRAL, startBillingMessage))
            currentOnStartBillingShow()
        }
    }
}

@Composable
private fun InspectionPager(
    uiState: InspectionUiState,
    pagerState: PagerState,
    onSuccessDoorOpen: () -> Unit,
    onDoorOpen: () -> Unit,
    onOpenDoorLoadingShow: () -> Unit,
    onSupportTopicSelect: (SupportTopic) -> Unit,
    onTakePhotoClick: (Boolean) -> Unit,
    getDefectPhotos: () -> Unit,
    onDeletePhotoClick: (String) -> Unit,
    onPhotoClick: (String, List<String>, Boolean) -> Unit,
    onPhotosSend: () -> Unit,
    onContinueWithoutPhotoClick: () -> Unit,
    onEquipmentSend: () -> Unit,
    onItemTap: (InspectionUiState.Equipment.Content.EquipmentItem) -> Unit,
    onCancelClick: (Int) -> Unit,
    onRefreshEquipment: () -> Unit,
    onEquipmentErrorShow: () -> Unit,
    onEquipmentHintClick: () -> Unit,
    onInspectionComplete: (Boolean) -> Unit,
    onOpenDoorScreenOpen: () -> Unit,
    onCarPhotosScreenOpen: () -> Unit,
    onEquipmentScreenOpen: () -> Unit,
    onStartScreenOpen: () -> Unit,
    onStartRentClick: () -> Unit,
    onCallSupport: (String) -> Unit,
    onBluetoothDialogShow: () -> Unit,
    onCallSupportDialogShow: () -> Unit,
    onCallSupportFromDialogClick: () -> Unit,
    onDialogDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // userScrollEnabled = false blocks swiping, so pages change only through animateScrollToPage
    // calls.
    HorizontalPager(
        state = pagerState,
        modifier = modifier
            .background(AppTheme.colors.background.primary)
            .padding(horizontal = 20.dp)
            .fillMaxSize(),
        userScrollEnabled = false,
    ) { page ->
        InspectionPager(
            page = page,
            uiState = uiState,
            onSuccessDoorOpen = onSuccessDoorOpen,
            onDoorOpen = onDoorOpen,
            onOpenDoorLoadingShow = onOpenDoorLoadingShow,
            onSupportTopicSelect = onSupportTopicSelect,
            onTakePhotoClick = onTakePhotoClick,
            getDefectPhotos = getDefectPhotos,
            onDeletePhotoClick = onDeletePhotoClick,
            onPhotoClick = onPhotoClick,
            onPhotosSend = onPhotosSend,
            onContinueWithoutPhotoClick = onContinueWithoutPhotoClick,
            onEquipmentSend = onEquipmentSend,
            onItemTap = onItemTap,
            onCancelClick = onCancelClick,
            onRefreshEquipment = onRefreshEquipment,
            onEquipmentErrorShow = onEquipmentErrorShow,
            onEquipmentHintClick = onEquipmentHintClick,
            onOpenDoorScreenOpen = onOpenDoorScreenOpen,
            onCarPhotosScreenOpen = onCarPhotosScreenOpen,
            onEquipmentScreenOpen = onEquipmentScreenOpen,
            onStartScreenOpen = onStartScreenOpen,
            onStartRentClick = onStartRentClick,
            onCallSupport = onCallSupport,
            onBluetoothDialogShow = onBluetoothDialogShow,
            onCallSupportDialogShow = onCallSupportDialogShow,
            onCallSupportFromDialogClick = onCallSupportFromDialogClick,
            onDialogDismiss = onDialogDismiss,
        )
        // Moves the pager to match the view model's booking step, or completes the inspection.
        OpenActualBookingStepScreenLaunchedEffect(
            uiState.bookingStep,
            pagerState,
            uiState.alteVel.rentMode,
            onInspectionComplete,
        )
        // Completes the inspection when the tariff page condition or the skip flag is met.
        SkipInspectionLaunchedEffect(
            pagerState.currentPage,
            uiState.alteVel.rentMode,
            uiState.skipInspection,
            onInspectionComplete,
        )
    }
}

@Composable
private fun InspectionPager(
    page: Int,
    uiState: InspectionUiState,
    onSuccessDoorOpen: () -> Unit,
    onDoorOpen: () -> Unit,
    onOpenDoorLoadingShow: () -> Unit,
    onSupportTopicSelect: (SupportTopic) -> Unit,
    onTakePhotoClick: (Boolean) -> Unit,
    getDefectPhotos: () -> Unit,
    onDeletePhotoClick: (String) -> Unit,
    onPhotoClick: (String, List<String>, Boolean) -> Unit,
    onPhotosSend: () -> Unit,
    onContinueWithoutPhotoClick: () -> Unit,
    onEquipmentSend: () -> Unit,
    onItemTap: (InspectionUiState.Equipment.Content.EquipmentItem) -> Unit,
    onCancelClick: (Int) -> Unit,
    onRefreshEquipment: () -> Unit,
    onEquipmentErrorShow: () -> Unit,
    onEquipmentHintClick: () -> Unit,
    onOpenDoorScreenOpen: () -> Unit,
    onCarPhotosScreenOpen: () -> Unit,
    onEquipmentScreenOpen: () -> Unit,
    onStartScreenOpen: () -> Unit,
    onStartRentClick: () -> Unit,
    onCallSupport: (String) -> Unit,
    onBluetoothDialogShow: () -> Unit,
    onCallSupportDialogShow: () -> Unit,
    onCallSupportFromDialogClick: () -> Unit,
    onDialogDismiss: () -> Unit,
) {
    // These wrappers let each page's LaunchedEffect call the latest open callback without
    // restarting.
    val currentOnOpenDoorScreenOpen by rememberUpdatedState(onOpenDoorScreenOpen)
    val currentOnCarPhotosScreenOpen by rememberUpdatedState(onCarPhotosScreenOpen)
    val currentOnEquipmentScreenOpen by rememberUpdatedState(onEquipmentScreenOpen)
    val currentOnStartScreenOpen by rememberUpdatedState(onStartScreenOpen)
    // Pages are matched by step number. A page number that matches no step renders nothing.
    when (page) {
        InspectionStep.OPEN_DOOR_SCREEN.number -> {
            // Keyed on page, so the open callback runs each time this page enters composition, not
            // on every recomposition.
            LaunchedEffect(page) {
                currentOnOpenDoorScreenOpen()
            }
            OpenDoorScreen(
                uiState.openDoor,
                onSuccessDoorOpen,
                onDoorOpen,
                onSupportTopicSelect,
                { phone ->
                    onCallSupportFromDialogClick()
                    // Reports the call to the view model first, then opens the dialer through the
                    // shared onCallSupport.
                    onCallSupport(phone)
                },
                onBluetoothDialogShow,
                onCallSupportDialogShow,
                onDialogDismiss,
                onOpenDoorLoadingShow,
            )
        }

        InspectionStep.CAR_PHOTOS_SCREEN.number -> {
            LaunchedEffect(page) {
                currentOnCarPhotosScreenOpen()
            }
            // The photo button passes false to onTakePhotoClick, which marks it as not coming from
            // the informer sheet.
            CarPhotosScreen(
                uiState.carPhotos,
                { onTakePhotoClick(false) },
                getDefectPhotos,
                onDeletePhotoClick,
                onPhotoClick,
                onPhotosSend,
                onContinueWithoutPhotoClick,
                onCancelClick,
            )
        }

        InspectionStep.EQUIPMENT_SCREEN.number -> {
            LaunchedEffect(page) {
                currentOnEquipmentScreenOpen()
            }
            EquipmentScreen(
                uiState.equipment,
                onEquipmentSend,
                onItemTap,
                onEquipmentHintClick,
                onRefreshEquipment,
                onEquipmentErrorShow,
                onCancelClick,
            )
        }

        InspectionStep.HEATING_SCREEN.number -> {
            LaunchedEffect(page) {
                currentOnStartScreenOpen()
            }
            HeatingScreen(uiState.heating, onStartRentClick, onCancelClick)
        }
    }
}

@Composable
private fun OpenActualBookingStepScreenLaunchedEffect(
    bookingStep: BookingStep?,
    pagerState: PagerState,
    rentMode: RentMode,
    onInspectionComplete: (Boolean) -> Unit,
) {
    // Restarts when the booking step changes or a new onInspectionComplete instance arrives.
    // rentMode is read as it stood when the effect launched.
    LaunchedEffect(bookingStep, onInspectionComplete) {
        when (bookingStep) {
            // No booking step, or the opening confirmation step, leaves the pager where it is.
            null, BookingStep.OPENING_CONFIRMATION -> Unit
            BookingStep.CAR_PHOTOS -> pagerState.animateScrollToPage(InspectionStep.CAR_PHOTOS_SCREEN.number)
            BookingStep.EQUIPMENT -> pagerState.animateScrollToPage(InspectionStep.EQUIPMENT_SCREEN.number)
            BookingStep.BOOKING_START -> {
                // For tariff rents the flow ends without the heating page. For example,
                // RentMode.PARKING scrolls to the heating page, while MINUTE_TARIFF calls
                // onInspectionComplete(true).
                if (rentMode == RentMode.MINUTE_TARIFF || rentMode == RentMode.PACKAGE_TARIFF ||
                    rentMode == RentMode.FIX_TARIFF
                ) {
                    onInspectionComplete(true)
                } else {
                    pagerState.animateScrollToPage(InspectionStep.HEATING_SCREEN.number)
                }
            }

            // The flow ends from any page.
            BookingStep.INSPECTION_COMPLETE -> onInspectionComplete(true)
        }
    }
}

@Composable
private fun SkipInspectionLaunchedEffect(
    currentPage: Int,
    rentMode: RentMode,
    skipInspection: Boolean,
    onInspectionComplete: (Boolean) -> Unit,
) {
    // The effects below call the latest completion lambda without restarting when the caller's
    // lambda changes.
    val currentOnInspectionComplete by rememberUpdatedState(onInspectionComplete)
    // Computed in composition. The first effect is keyed on rentMode, so it sees the new value
    // whenever the mode changes.
    val isTariffRent = rentMode == RentMode.MINUTE_TARIFF || rentMode == RentMode.PACKAGE_TARIFF ||
        rentMode == RentMode.FIX_TARIFF
    // If the pager lands on the heating page while the rent is a tariff one, the inspection
    // completes at once.
    LaunchedEffect(currentPage, rentMode) {
        if (currentPage == InspectionStep.HEATING_SCREEN.number && isTariffRent) {
            currentOnInspectionComplete(true)
        }
    }
    // The skip flag completes the inspection on its own, whatever the current page or rent mode.
    LaunchedEffect(skipInspection) {
        if (skipInspection) {
            currentOnInspectionComplete(true)
        }
    }
}

// True while any of the inspection steps is busy; navigation controls are disabled then.
private fun isLoading(uiState: InspectionUiState): Boolean {
    // Returns false only when every check is idle. This covers door loading, door state not
    // Opening, car photos not loading, equipment Content not loading, and heating not loading. Any
    // single busy check returns true.
    if (!uiState.openDoor.isLoading &&
        uiState.openDoor.state !is InspectionUiState.OpenDoor.State.Opening &&
        !uiState.carPhotos.isLoading
    ) {
        // An equipment state other than Content counts as not loading, because content?.isLoading
        // != true is true for null.
        val content = uiState.equipment as? InspectionUiState.Equipment.Content
        if (content?.isLoading != true && !uiState.heating.isLoading) {
            return false
        }
    }
    return true
}
