/*
 * Builds the SystemInfo description of the device from values read on each call and values
 * computed once. Resolution, storage, primary ABI and app name sit behind lazy, so their queries
 * run on the first getSystemInfo and are reused after that. Device id, SDK level, locale,
 * manufacturer and model are read fresh each time. Storage and ABI fall back to UNKNOWN.
 */
package telemetry

import android.content.Context
import android.os.Build
import android.os.StatFs
import config.Settings
import events.SystemInfo
import java.util.Locale

class AndroidSystemInfoProvider(
    private val context: Context,
    private val settings: Settings
) : SystemInfoProvider {

    private val resolution = lazy { queryResolution() }
    private val storage = lazy { queryTotalStorage() }
    private val abi = lazy { queryPrimaryAbi() }
    private val appName = lazy { queryAppName() }

    /**
     * Height comes first, so a portrait screen 1080 wide and 2400 high gives 2400x1080.
     */
    private fun queryResolution(): String =
        context.resources.displayMetrics.let { "${it.heightPixels}x${it.widthPixels}" }

    /**
     * Gives the total bytes of the volume that holds the app's external files directory. Any
     * exception, or a negative size, gives UNKNOWN.
     */
    private fun queryTotalStorage(): String =
        try {
            val externalFilesDir = context.getExternalFilesDir(null)
            val totalBytes = StatFs(externalFilesDir?.path).totalBytes
            if (totalBytes > -1) totalBytes.toString() else "UNKNOWN"
        } catch (e: Exception) {
            "UNKNOWN"
        }

    private fun queryPrimaryAbi(): String =
        Build.SUPPORTED_ABIS?.takeIf { it.isNotEmpty() }?.get(0) ?: "UNKNOWN"

    /**
     * Uses the label resource when one is set, and otherwise the plain label from the application
     * info.
     */
    private fun queryAppName(): String =
        context.applicationInfo.let { info ->
            if (info.labelRes == 0) info.nonLocalizedLabel.toString()
            else context.getString(info.labelRes)
        }

    private fun getAbi(): String = abi.value
    private fun getAppName(): String = appName.value
    private fun getResolution(): String = resolution.value
    private fun getStorage(): String = storage.value

    override fun getSystemInfo(): SystemInfo {
        // Arguments are positional, so their order must match the SystemInfo constructor.
        return SystemInfo(
            settings.getDeviceId(),
            "MOBILE",
            "Android",
            "Android",
            Build.VERSION.SDK_INT.toString(),
            Locale.getDefault().toString(),
            Build.MANUFACTURER,
            Build.MODEL,
            getResolution(),
            getStorage(),
            getAbi(),
            getAppName()
        )
    }
}
