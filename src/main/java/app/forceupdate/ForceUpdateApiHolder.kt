/*
 * Builds the Retrofit implementation of ForceUpdateService from a Retrofit instance the caller
 * supplies.
 */
package app.forceupdate

import retrofit2.Retrofit

interface ForceUpdateApiHolder {

    companion object Instance {

        fun createService(retrofit: Retrofit): ForceUpdateService =
            retrofit.create(ForceUpdateService::class.java)
    }
}
