/*
 * Exposes the activity's view-model store as a no-argument function, fetched on each call.
 */
package dalrodex.today.bonus.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
