/*
 * Action result that carries a callback; this class never invokes it.
 */
package app.payment

internal data class PerformCreateOtpSdkAction(val effect: () -> Unit) : ActionResult()
