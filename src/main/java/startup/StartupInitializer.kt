package startup

/**
 * Work the application starts once from onCreate.
 */
interface StartupInitializer {
    fun start()
}
