// Stand-in for the payment SDK's component (spay.sdk), which no registry serves. The stand-in
// SPaySdkApp builds none, so callers take their "no component" path.
package spay.sdk

interface SdkComponent {
    /** The payment's launch settings that the SDK's screens read. */
    fun getConfig(): app.payment.ConfigData
}
