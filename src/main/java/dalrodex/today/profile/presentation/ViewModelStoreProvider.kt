/*
 * Returns the activity's ViewModelStore on demand, reading it at each call rather than at
 * construction.
 */
package dalrodex.today.profile.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
