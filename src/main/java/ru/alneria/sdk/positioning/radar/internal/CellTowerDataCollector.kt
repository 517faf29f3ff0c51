/*
 * Turns the cells the telephony manager reports into a MobileNetwork snapshot. collect() reads
 * allCellInfo, sends each entry by radio type to a builder for that type, and drops any entry
 * whose builder returns null. Each builder rejects a cell whose identifier equals the unavailable
 * marker, and turns other fields holding that marker into null. The operator string is split into
 * country and network codes through safeSubstring, which returns an empty string instead of
 * throwing. The class keeps no mutable state, so each call reads fresh platform data.
 */
package ru.alneria.sdk.positioning.radar.internal

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.telephony.CellIdentityNr
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import app.device.signals.CellNrIdentityReader
import app.device.signals.CellNrTacReader

@SuppressLint("MissingPermission")
internal class CellTowerDataCollector(
    private val context: Context,
    private val telephonyManager: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
) : DataCollector<MobileNetwork> {

    override fun hasPermissions(): Boolean {
        return true
    }

    override fun requiredPermissions(): List<String> {
        return emptyList()
    }

    /**
     * Returns null only when permissions are denied or the platform gives no cell list; an empty
     * list still produces a MobileNetwork with no towers.
     */
    override fun collect(): MobileNetwork? {
        if (!hasPermissions()) {
            return null
        }

        val cellInfoList = telephonyManager.allCellInfo ?: return null

        val cellTowers =
            cellInfoList.mapNotNull { cellInfo ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    when (cellInfo) {
                        is CellInfoLte -> createLteCellTower(cellInfo)
                        is CellInfoGsm -> createGsmCellTower(cellInfo)
                        is CellInfoWcdma -> createWcdmaCellTower(cellInfo)
                        is CellInfoCdma -> createCdmaCellTower(cellInfo)
                        is CellInfoNr -> createNrCellTower(cellInfo)
                        else -> null
                    }
                } else {
                    when (cellInfo) {
                        is CellInfoLte -> createLteCellTower(cellInfo)
                        is CellInfoGsm -> createGsmCellTower(cellInfo)
                        is CellInfoWcdma -> createWcdmaCellTower(cellInfo)
                        is CellInfoCdma -> createCdmaCellTower(cellInfo)
                        else -> null
                    }
                }
            }

        // For operator "25001", the first three characters "250" give 250. A shorter or empty
        // string makes safeSubstring return "", so toIntOrNull gives null.
        val mcc = telephonyManager.networkOperator?.safeSubstring(0, 3)?.toIntOrNull()
        // For "25001" the rest is "01", which gives 1, so a leading zero is not kept. For a string
        // of exactly three characters the start index is out of range, so the result is null.
        val mnc = telephonyManager.networkOperator?.safeSubstring(3)?.toIntOrNull()

        return MobileNetwork(
            cellTowers = cellTowers,
            homeMobileCountryCode = mcc,
            homeMobileNetworkCode = mnc
        )
    }

    /**
     * Uses ci as the cell id, and Int.MAX_VALUE as the unavailable marker for the id, tac and
     * timing advance.
     */
    private fun createLteCellTower(cellInfo: CellInfoLte): CellTower? {
        val identity = cellInfo.cellIdentity
        val strength = cellInfo.cellSignalStrength

        val cellId = identity.ci
        if (cellId == Int.MAX_VALUE) return null

        // timeStamp is in nanoseconds since boot, so dividing by 1,000,000 gives milliseconds on
        // the elapsedRealtime clock. For example, elapsedRealtime 50,000 and timeStamp
        // 49,000,000,000 give an age of 1,000 ms.
        return CellTower(
            cellID = cellId.toLong(),
            signalStrengthDBm = strength.dbm.toDouble(),
            lastSeenMs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) cellInfo.timestampMillis.toInt() else SystemClock.elapsedRealtime().toInt(),
            locationAreaCode = if (identity.tac != Int.MAX_VALUE) identity.tac else null,
            ageMs = SystemClock.elapsedRealtime() - cellInfo.timeStamp / 1_000_000,
            timingAdvance = if (strength.timingAdvance != Int.MAX_VALUE) strength.timingAdvance else null,
            networkType = "LTE"
        )
    }

    /**
     * GSM uses cid and lac, and never sets timing advance; the other fields follow the LTE
     * builder.
     */
    private fun createGsmCellTower(cellInfo: CellInfoGsm): CellTower? {
        val identity = cellInfo.cellIdentity
        val strength = cellInfo.cellSignalStrength

        val cellId = identity.cid
        if (cellId == Int.MAX_VALUE) return null

        return CellTower(
            cellID = cellId.toLong(),
            signalStrengthDBm = strength.dbm.toDouble(),
            lastSeenMs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) cellInfo.timestampMillis.toInt() else SystemClock.elapsedRealtime().toInt(),
            locationAreaCode = if (identity.lac != Int.MAX_VALUE) identity.lac else null,
            ageMs = SystemClock.elapsedRealtime() - cellInfo.timeStamp / 1_000_000,
            timingAdvance = null,
            networkType = "GSM"
        )
    }

    /**
     * WCDMA reads the same cid and lac fields as GSM, and only networkType differs.
     */
    private fun createWcdmaCellTower(cellInfo: CellInfoWcdma): CellTower? {
        val identity = cellInfo.cellIdentity
        val strength = cellInfo.cellSignalStrength

        val cellId = identity.cid
        if (cellId == Int.MAX_VALUE) return null

        return CellTower(
            cellID = cellId.toLong(),
            signalStrengthDBm = strength.dbm.toDouble(),
            lastSeenMs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) cellInfo.timestampMillis.toInt() else SystemClock.elapsedRealtime().toInt(),
            locationAreaCode = if (identity.lac != Int.MAX_VALUE) identity.lac else null,
            ageMs = SystemClock.elapsedRealtime() - cellInfo.timeStamp / 1_000_000,
            timingAdvance = null,
            networkType = "WCDMA"
        )
    }

    /**
     * CDMA has no cell id or LAC, so basestationId acts as the cell id and networkId fills
     * locationAreaCode.
     */
    private fun createCdmaCellTower(cellInfo: CellInfoCdma): CellTower? {
        val identity = cellInfo.cellIdentity
        val strength = cellInfo.cellSignalStrength

        val cellId = identity.basestationId
        if (cellId == Int.MAX_VALUE) return null

        return CellTower(
            cellID = cellId.toLong(),
            signalStrengthDBm = strength.dbm.toDouble(),
            lastSeenMs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) cellInfo.timestampMillis.toInt() else SystemClock.elapsedRealtime().toInt(),
            locationAreaCode = if (identity.networkId != Int.MAX_VALUE) identity.networkId else null,
            ageMs = SystemClock.elapsedRealtime() - cellInfo.timeStamp / 1_000_000,
            timingAdvance = null,
            networkType = "CDMA"
        )
    }

    /**
     * The cast is needed because cellIdentity is declared as the base CellIdentity type. The NR id
     * is a Long, so its unavailable check compares against Long.MAX_VALUE. The TAC reader is
     * called twice, once for the check and once for the value.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun createNrCellTower(cellInfo: CellInfoNr): CellTower? {
        val identity = cellInfo.cellIdentity as CellIdentityNr
        val strength = cellInfo.cellSignalStrength

        val cellId = CellNrIdentityReader.getNci(identity)
        if (cellId == Long.MAX_VALUE) return null

        return CellTower(
            cellID = cellId,
            signalStrengthDBm = strength.dbm.toDouble(),
            lastSeenMs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) cellInfo.timestampMillis.toInt() else SystemClock.elapsedRealtime().toInt(),
            locationAreaCode = if (CellNrTacReader.getTac(identity) != Int.MAX_VALUE) CellNrTacReader.getTac(identity) else null,
            ageMs = SystemClock.elapsedRealtime() - cellInfo.timeStamp / 1_000_000,
            timingAdvance = null,
            networkType = "NR"
        )
    }
}

// -------------------- HELPERS --------------------
private fun String.safeSubstring(startIndex: Int, endIndex: Int = length): String {
    // All four bounds must hold or the result is "". For example, ("250", 3) fails startIndex <
    // length, and ("25", 0, 3) fails endIndex <= length.
    return if (startIndex >= 0 && startIndex < length && startIndex <= endIndex && endIndex <= length) {
        substring(startIndex, endIndex)
    } else {
        ""
    }
}
