package startup

import timber.log.Timber

/**
 * Starts the app's logging: the Timber calls throughout the app (the RxJava error handler among
 * them) reach the system log once a tree is planted. A second start plants no second tree.
 */
class StartupInitializerImpl : StartupInitializer {
    override fun start() {
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }
}
