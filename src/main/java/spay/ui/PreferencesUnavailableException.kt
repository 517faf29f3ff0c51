package spay.ui

/** Raised when the payment SDK's preference file can't be opened or holds no value for a key (StringPreferences). */
object PreferencesUnavailableException : IllegalStateException()
