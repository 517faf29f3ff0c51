/*
 * A function value that forwards its string unchanged to MainActivity.onForbiddenNavigate.
 */
package dalrodex.today

internal class OnForbiddenNavigateRef(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(p1: String) {
        activity.onForbiddenNavigate(p1)
    }
}
