package dalrodex.today.fileservice

/**
 * The graph's entry point that fills [FileForegroundService]'s fields when the service is created.
 */
interface FileForegroundServiceInjector {
    fun injectFileForegroundService(service: FileForegroundService)
}
