/*
 * Builds Android BLE scan settings from a ValuePair and one ScanFilter per MeltaTecRepository
 * entry. Optional fields are applied only when non-null, and some filter fields only on API levels
 * that offer them.
 */
package ble.scan

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.os.Build
import bluetooth.MeltaTecRepository
import bluetooth.ValuePair

fun ValuePair.makeScanSettings(): ScanSettings = ScanSettings.Builder()
    .apply {
        setCallbackType(callbackType.value)
        // Null settings are skipped, so the builder keeps its defaults for match mode, match count
        // and PHY.
        matchMode?.let { setMatchMode(it.value) }
        numOfMatches?.let { setNumOfMatches(it.value) }
        setLegacy(legacy)
        phy?.let { setPhy(it.value) }
        setReportDelay(reportDelay)
        setScanMode(scanMode.value)
    }
    .build()

/**
 * The output keeps the input's order and size, and an empty list gives no filters.
 */
fun List<MeltaTecRepository>.makeScanFilters(): List<ScanFilter> =
    map { data ->
        ScanFilter.Builder()
            .apply {
                data.deviceName?.let { setDeviceName(it) }
                data.deviceAddress?.let { setDeviceAddress(it) }

                // setAdvertisingDataType is called only on Android 13 (API 33) and newer, because
                // older builders lack it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.advertisingDataType?.let { setAdvertisingDataType(it.value) }
                }
                // The remaining filter values are read but not applied to the builder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.advertisingDataTypeFilter()
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    data.manufacturerDataFilter()
                }
                data.serviceUuidFilter()
                data.serviceDataFilter()
                data.serviceSolicitationFilter()
            }
            .build()
    }
