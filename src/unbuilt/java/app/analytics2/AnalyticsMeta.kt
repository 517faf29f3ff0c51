package app.analytics2

import android.os.Build
import yg.c_2

/**
 * Fields serialize under the c_2 names; defaults apply only when the creator omits them,
 * appVersion and buildVariant must always be given.
 */
data class AnalyticsMeta(
    @c_2("env") private val env: String = "dev",
    @c_2("is_location_active") private val isLocationActive: Boolean = true,
    @c_2("is_pushes_active") private val isPushesActive: Boolean = true,
    @c_2("lat") private val lat: Double = 0.0,
    @c_2("lon") private val lon: Double = 0.0,
    @c_2("device") private val device: String = "",
    @c_2("vendor_id") private val vendorId: String = "",
    @c_2("user_id") private val userId: String? = "",
    @c_2("app_version") private val appVersion: String?,
    @c_2("os_version") private val osVersion: Int = Build.VERSION.SDK_INT,
    @c_2("advertising_id") private val advertisingId: String? = "",
    @c_2("app_id") private val appId: String = "example_app",
    @c_2("build_variant") private val buildVariant: String,
)
