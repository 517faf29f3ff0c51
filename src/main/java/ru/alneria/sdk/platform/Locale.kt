/*
 * Language and region pair whose conversions to and from a POSIX-style locale string are delegated
 * to PlatformGlobal.
 */
package ru.alneria.sdk.platform

data class Locale(val language: String, val region: String) {

    fun toLocalePosix(): String {
        return PlatformGlobal.`$toLocalePosix`(this)
    }
    
    companion object {
        
        @JvmStatic
        fun makeLocale(localeStr: String): Locale? {
            return PlatformGlobal.`$makeLocale`(localeStr)
        }
    }
}
