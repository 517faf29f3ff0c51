package spay.ui

/** Raised where the payment SDK's configuration is read before it was loaded. */
object SdkConfigMissingError : IllegalStateException("SDK config is not loaded")
