// Stand-in for the payment SDK's component (spay.sdk), which no registry serves. The stand-in
// SPaySdkApp builds none, so callers take their "no component" path.
package spay.sdk

abstract class SdkComponent {
    /** The payment's launch settings that the SDK's screens read. */
    abstract fun getConfig(): app.payment.ConfigData

    /** The screens' shared context, whose analytics they track into (LifecycleOwnerRef). */
    abstract fun getPresenterContext(): app.payment.PresenterContext

    companion object {
        /** The SDK's one component ([SPaySdkApp.sdkComponent]); none is built, and a session's reset clears it. */
        @JvmField
        var current: SdkComponent? = null

        /** The SDK's component; with none built, the SDK cannot go on and this throws. */
        fun getInstance(): SdkComponent = current ?: throw IllegalStateException("SPaySdk component is not built")
    }
}
