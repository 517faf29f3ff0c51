/*
 * Binds an already inflated view to TodayScrollBinding, in the form the viewBinding delegate
 * takes.
 */
package dalrodex.today.loyalty.presentation.profile

import android.view.View
import app.binding.TodayScrollBinding

internal object ProfileBindingFunction : (View) -> TodayScrollBinding {
    override fun invoke(view: View): TodayScrollBinding = TodayScrollBinding.bind(view)
}
