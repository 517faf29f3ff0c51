/*
 * Collects device, location, notification, user and app-version state from the injected sources
 * and packs it into one AnalyticsMeta. Each createMeta call reads every source afresh, so the
 * result reflects the moment of the call.
 */
package app.analytics2

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.api4.LastLocationRepository
import app.device.DeviceIdProvider
import app.source.StringSource
import userid.UserIdRepository

class AnalyticsMetaCreator(
    private val context: Context,
    private val locationRepository: LastLocationRepository,
    private val androidIdManager: DeviceIdProvider,
    private val advertisingIdClient: StringSource,
    private val userIdRepository: UserIdRepository,
) {
    private val prodEnv = "prod"
    private val devEnv = "dev"

    suspend fun createMeta(): AnalyticsMeta {
        // env is always "prod" here, whatever the build.
        val env = prodEnv
        val isPushesActive = NotificationManagerCompat.from(context).areNotificationsEnabled()
        val androidId = androidIdManager.androidId()
        val device = "${Build.BRAND} ${Build.MODEL}"
        // A null advertising id becomes an empty string.
        val advertisingId = advertisingIdClient.load().orEmpty()
        // The repository reports this fixed latitude when no real location is known
        val isLocationActive = locationRepository.getLatitude() != 55.749792
        // Latitude is read a second time here, separately from the check above.
        val lat = locationRepository.getLatitude()
        val lng = locationRepository.getLongitude()
        val userId = userIdRepository.getUserId()
        // versionName may be null; AnalyticsMeta's appVersion accepts null.
        val appVersion= context
            .packageManager
            .getPackageInfo(
                context.packageName,
                0
            )
            .versionName

        // buildVariant is fixed, and fields left out here, such as osVersion and appId, take the
        // AnalyticsMeta defaults.
        return AnalyticsMeta(
            env = env,
            isLocationActive = isLocationActive,
            isPushesActive = isPushesActive,
            lat = lat,
            lon = lng,
            device = device,
            vendorId = androidId,
            userId = userId,
            appVersion = appVersion,
            advertisingId = advertisingId,
            buildVariant = "googleRelease"
        )
    }
}
