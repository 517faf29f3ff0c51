package spay.ui

/** Raised where an SDK screen's view binding is read before it is made (BaseFragment2). */
object BindingErrors {
    @JvmField
    val notInitialized = IllegalStateException("View binding is not initialized")
}
