/*
 * Exposes the activity's default view-model factory as a no-argument function, read from the
 * activity on each call.
 */
package dalrodex.today.bonus.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
