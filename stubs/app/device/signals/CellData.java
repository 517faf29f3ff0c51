package app.device.signals;

/**
 * Stand-in for the device-signal SDK's cell record (its core is in no file): one cell as {@code CellRecord} reads it
 * from the telephony cell info and {@code CellRecordValidator} checks it.
 */
interface CellData {
    String getRadioType();

    long getCellId();

    int getLac();

    String getMcc();

    String getMnc();

    ProbeLevel getConnectionStatus();

    int getLevel();

    int getDbm();

    long getTime();
}
