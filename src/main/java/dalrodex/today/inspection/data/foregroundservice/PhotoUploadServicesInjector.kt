package dalrodex.today.inspection.data.foregroundservice

/**
 * The graph's entry point that fills the photo upload services' fields when a service is created.
 */
interface PhotoUploadServicesInjector {
    fun injectDamagePhotosUploader(service: DamagePhotosUploaderForegroundService)
    fun injectSelfieUploader(service: SelfieUploaderForegroundService)
}
