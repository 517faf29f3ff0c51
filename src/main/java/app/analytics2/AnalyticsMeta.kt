package app.analytics2

import android.os.Build
import com.google.gson.annotations.SerializedName

/**
 * Fields serialize under the SerializedName names; defaults apply only when the creator omits them,
 * appVersion and buildVariant must always be given.
 */
data class AnalyticsMeta(
    @SerializedName("env") private val env: String = "dev",
    @SerializedName("is_location_active") private val isLocationActive: Boolean = true,
    @SerializedName("is_pushes_active") private val isPushesActive: Boolean = true,
    @SerializedName("lat") private val lat: Double = 0.0,
    @SerializedName("lon") private val lon: Double = 0.0,
    @SerializedName("device") private val device: String = "",
    @SerializedName("vendor_id") private val vendorId: String = "",
    @SerializedName("user_id") private val userId: String? = "",
    @SerializedName("app_version") private val appVersion: String?,
    @SerializedName("os_version") private val osVersion: Int = Build.VERSION.SDK_INT,
    @SerializedName("advertising_id") private val advertisingId: String? = "",
    @SerializedName("app_id") private val appId: String = "example_app",
    @SerializedName("build_variant") private val buildVariant: String,
)
