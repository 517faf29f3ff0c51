package spay.ui

/** Raised when a value of a type that the payment SDK's preferences don't store is written (StringPreferences). */
object UnsupportedValueException : IllegalArgumentException()
