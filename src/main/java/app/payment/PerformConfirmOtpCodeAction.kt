/*
 * Action result holding a private, parameterless callback; equals compares that callback by
 * reference.
 */
package app.payment

data class PerformConfirmOtpCodeAction(
    private val effect: () -> Unit
) : ActionResult()
