package positioning

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import app.usercoordinates.PostWifiDataRepository
import coordinates.WifiDataResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WifiScanReceiver(
  private val repository: PostWifiDataRepository,
  private val applicationScope: CoroutineScope
) : BroadcastReceiver() {

  @SuppressLint("MissingPermission")
  override fun onReceive(context: Context, intent: Intent) {
    val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    // Results are saved only when the scan actually refreshed them; a failed scan leaves older
    // data unsent.
    val success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
    if (success) {
      val results = wm.scanResults.map {
        WifiDataResult(it.BSSID, it.SSID, it.level)
      }
      // Saving runs in the application scope because onReceive must return quickly and the
      // receiver does not outlive it.
      applicationScope.launch {
        repository.postWiFiData(results)
      }
    }
  }
}
