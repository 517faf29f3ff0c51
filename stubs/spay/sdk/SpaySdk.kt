// The payment SDK's core as its compiled init callback (`app/payment/InitResultCallback`) names it: the
// `SPaySdkApp` stand-in (no payment service; ready or paid only where a test sets it).
package spay.sdk

typealias SpaySdk = SPaySdkApp
