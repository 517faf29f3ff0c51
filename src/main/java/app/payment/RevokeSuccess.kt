/*
 * Data class whose createAction returns the stored RevokeEffect itself as the action.
 */
package app.payment

data class RevokeSuccess(val effect: RevokeEffect) : FunctionProvider() {
    override fun createAction(): () -> Unit = effect
}
