package app.device.signals;

/**
 * Stand-in for the device-signal SDK's cell-record check (its core is in no file), as {@code CellRecordValidator}
 * implements it: whether a read cell is kept.
 */
interface Updater {
    boolean isValid(CellData value);
}
