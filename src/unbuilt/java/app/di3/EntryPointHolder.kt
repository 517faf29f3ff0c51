package app.di3

import android.content.Context

/**
 * EntryPointHolder
 */
object EntryPointHolder {

    /**
     * Get entry point
     */
    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T {

        // The application context is used so the lookup never holds an activity or other
        // short-lived context.
        val hiltEntryPoint =
            yi.a_2.a(context.applicationContext)
        return ui.a_2.a(hiltEntryPoint, entryPoint)

    }

}
