package positioning

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import coordinates.CellTower

class CellInfoReader(private val context: Context) {

   private val telephonyManager =  context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager


  @SuppressLint("NewApi")
  private fun convertCellInfo(cellInfo: List<CellInfo>?): List<CellTower> {
    // mncString and mccString exist only from Android P; older releases read the int mnc and mcc,
    // so "null" or an integer string may end up in CellTower.
    val sdkPSupports = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    val cellTowers = mutableListOf<CellTower>()
    // A null list from the platform yields an empty result rather than an error.
    if (cellInfo != null) {
      for (cell in cellInfo) {
        // Cell types other than WCDMA, LTE and GSM are skipped, so the result can be shorter than
        // the input.
        when (cell) {
          is CellInfoWcdma -> {
            cellTowers += CellTower(
              mnc =
              if (sdkPSupports)
                "${cell.cellIdentity.mncString}"
              else
                "${cell.cellIdentity.mnc}",
              mcc =
              if (sdkPSupports)
                "${cell.cellIdentity.mccString}"
              else
                "${cell.cellIdentity.mcc}",
              lac = "${cell.cellIdentity.lac}",
              cellId = "${cell.cellIdentity.cid}",
              strength = "${cell.cellSignalStrength?.dbm}")
          }
          is CellInfoLte -> {
            cellTowers += CellTower(
              mnc =
              if (sdkPSupports)
                "${cell.cellIdentity.mncString}"
              else
                "${cell.cellIdentity.mnc}",
              mcc =
              if (sdkPSupports)
                "${cell.cellIdentity.mccString}"
              else
                "${cell.cellIdentity.mcc}",
              lac = "${cell.cellIdentity.tac}",
              cellId = "${cell.cellIdentity.ci}",
              strength = "${cell.cellSignalStrength?.dbm}")
          }
          is CellInfoGsm -> {
            cellTowers += CellTower(
              mnc =
              if (sdkPSupports)
                "${cell.cellIdentity.mncString}"
              else
                "${cell.cellIdentity.mnc}",
              mcc =
              if (sdkPSupports)
                "${cell.cellIdentity.mccString}"
              else
                "${cell.cellIdentity.mcc}",
              lac = "${cell.cellIdentity.lac}",
              cellId = "${cell.cellIdentity.cid}",
              strength = "${cell.cellSignalStrength?.dbm}")
          }
        }
      }
    }
    // Returns a read-only copy so callers cannot change the list being built.
    return cellTowers.toList()
  }


  @SuppressLint("MissingPermission")
  fun requestCellInfo(onCellInfo: (List<CellTower>) -> Unit) {
    // From Android Q the data is requested fresh through a callback; older releases read the
    // cached allCellInfo synchronously.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      try {
        val callback =  object  : TelephonyManager.CellInfoCallback() {
          override fun onCellInfo(cellInfo: List<CellInfo>) {
            onCellInfo.invoke(convertCellInfo(cellInfo))
          }
        }

        telephonyManager.requestCellInfoUpdate(
          context.mainExecutor,
          callback
        )
      } catch (exc: Exception) {
        // If the request throws, the caller still gets exactly one callback, with an empty list.
        onCellInfo.invoke(emptyList())
      }
    } else {
      onCellInfo.invoke(convertCellInfo(telephonyManager.allCellInfo))
    }
  }
}
