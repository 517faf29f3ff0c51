/*
 * Enumerates twelve car command kinds, from doors and booking to beep and flash.
 */
package app.rent

enum class CarCommand {
    OPEN,
    CLOSE,
    BOOK,
    CANCEL,
    TRANSFER,
    CANCEL_TRANSFER,
    CONFIRM_DOOR_OPENED,
    START_USER_USAGE,
    AUTOSTART_ON,
    AUTOSTART_OFF,
    PRODUCE_BEEP,
    PRODUCE_FLASH
}
