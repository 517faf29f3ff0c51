package app.payment

// Resumes the suspended config loading of the owner.
internal class ResultContinuation2(
    private val owner: SdkConfigLoader
) {
    /**
     * Returns whatever the owner's config loading yields.
     */
    suspend operator fun invoke(): Any? = owner.loadSdkConfig()
}
