/*
 * Resolves a Hilt entry point of the requested type from the application behind any context.
 */
package app.di3

import android.content.Context
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts

/**
 * EntryPointHolder
 */
object EntryPointHolder {

    /**
     * Get entry point
     */
    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T {

        // Goes through the application context, so any context type works.
        val hiltEntryPoint =
            Contexts.getApplication(context.applicationContext)
        return EntryPoints.get(hiltEntryPoint, entryPoint)

    }

}
