/*
 * Returns the activity's ViewModel store, read on each invocation rather than captured at
 * construction.
 */
package dalrodex.today

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
