/*
 * Binds an already inflated view to TodayLoadingBinding, in the form the viewBinding delegate
 * takes.
 */
package dalrodex.today.loyalty.presentation.profile

import android.view.View
import app.binding.TodayLoadingBinding

internal object ContentBindingFunction : (View) -> TodayLoadingBinding {
    override fun invoke(view: View): TodayLoadingBinding = TodayLoadingBinding.bind(view)
}
