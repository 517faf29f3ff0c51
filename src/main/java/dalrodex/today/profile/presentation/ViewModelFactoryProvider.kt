/*
 * Returns the activity's default ViewModel factory on demand, reading it at each call rather than
 * at construction.
 */
package dalrodex.today.profile.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
