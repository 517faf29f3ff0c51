package ru.alneria.sdk

import android.content.Context

/**
 * Temporary stand-in for the map SDK's entry point (part 0 brings the real `ru/alneria/sdk/DGis.kt`;
 * delete this file when it is in the build): remembers the application context the app starts it with.
 */
object DGis {
    private var appContext: Context? = null

    fun initialize(appContext: Context) {
        this.appContext = appContext.applicationContext
    }
}
