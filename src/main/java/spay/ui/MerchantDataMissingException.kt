package spay.ui

/** Raised where the payment SDK reads the merchant's data before it was set. */
object MerchantDataMissingException : IllegalStateException("Merchant data is not set")
