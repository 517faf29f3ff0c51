// The payment SDK's core as its compiled init callback (`app/payment/InitResultCallback`) names it: the
// `SPaySdkApp` stand-in (never ready; no payment service).
package spay.sdk

typealias SpaySdk = SPaySdkApp
