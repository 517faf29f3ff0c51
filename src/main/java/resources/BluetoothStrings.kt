/*
 * Gives the Bluetooth screens' texts as string resource ids in one object, so callers name each
 * text by its role rather than by its resource.
 */
package resources

import dalrodex.today.R

/**
 * The Bluetooth screens' texts (`app.bluetooth.ui`, `app.bluetooth.components`, `BluetoothScreen`); strings in
 * `res/values/bluetooth.xml`.
 */
object BluetoothStrings {
    /**
     * Each value is an R.string id, an Int, which must be resolved with a Context or
     * stringResource before it is shown.
     */
    val TITLE = R.string.bluetooth_title
    val CAR_DESCRIPTION = R.string.bluetooth_car_description
    val ACTION_BLUETOOTH_SETTINGS = R.string.bluetooth_action_settings
    val ACTION_SELECT_VEHICLE = R.string.bluetooth_action_select_vehicle
    val ACTION_SELECT_MOBILE = R.string.bluetooth_action_select_mobile
    val ACTION_CONFIRM_PAIRING = R.string.bluetooth_action_confirm_pairing
    val ACTION_OPEN_CAR = R.string.bluetooth_open_car
    val ACTION_CLOSE_CAR = R.string.bluetooth_close_car
    /**
     * closeDoors, lockCar and ACTION_CLOSE_CAR hold the same resource, so editing
     * bluetooth_close_car changes all three texts.
     */
    val closeDoors = R.string.bluetooth_close_car
    val lockCar = R.string.bluetooth_close_car
    val doorsOpeningLoading = R.string.bluetooth_doors_opening
    val doorsClosingLoading = R.string.bluetooth_doors_closing
    val doorsOpenedTitle = R.string.bluetooth_doors_opened_title
    /**
     * doorsOpenedAction and doorsClosedAction both use bluetooth_done, so giving either one its
     * own label needs a new resource.
     */
    val doorsOpenedAction = R.string.bluetooth_done
    val doorsClosedTitle = R.string.bluetooth_doors_closed_title
    val doorsClosedAction = R.string.bluetooth_done
    val tryAgain = R.string.bluetooth_try_again
    val supportInfo = R.string.bluetooth_support_info
    val openDoorsError = R.string.bluetooth_open_error
    val closeDoorsError = R.string.bluetooth_close_error
    val errorSupportInfo = R.string.bluetooth_error_support_info
    val errorPhoneAction = R.string.bluetooth_error_phone_action
}
