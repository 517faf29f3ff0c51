/*
 * Reports whether the device has a Spreadtrum or UMS chipset by reading Build fields afresh on
 * each property access, with nothing cached.
 */
package device

import android.os.Build

object DeviceChipChecker {
    private fun String.containsIgnoreCase(value: String) = contains(value, ignoreCase = true)

    private fun matchesVendor(vendor: String): Boolean =
        Build.MANUFACTURER.containsIgnoreCase(vendor) ||
                Build.BRAND.containsIgnoreCase(vendor)

    private val isItel: Boolean
        get() = matchesVendor("Itel")

    // Spreadtrum/UMS chipset detection by SoC manufacturer and hardware name.
    @JvmStatic
    val isSpreadtrumOrUmsChip: Boolean
        get() = when {
            // SOC_MANUFACTURER exists only from API 31 (S), so the version check short-circuits
            // first.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    Build.SOC_MANUFACTURER.containsIgnoreCase("Spreadtrum") -> true

            Build.HARDWARE.lowercase().startsWith("ums") -> true
            // The "sp" hardware prefix counts only on Itel manufacturer or brand.
            isItel && Build.HARDWARE.lowercase().startsWith("sp") -> true
            else -> false
        }
}
