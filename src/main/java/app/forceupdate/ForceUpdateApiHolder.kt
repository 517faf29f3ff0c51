package app.forceupdate

import app.net.service.Retrofit

interface ForceUpdateApiHolder {

    companion object Instance {

        /**
         * Delegates to retrofit.create for ForceUpdateService; nothing is cached here.
         */
        fun createService(retrofit: Retrofit): ForceUpdateService =
            retrofit.create(ForceUpdateService::class.java)
    }
}
