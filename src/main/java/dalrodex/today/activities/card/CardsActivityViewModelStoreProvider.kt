/*
 * Exposes the activity's ViewModel store as a no-argument function that reads it from the activity
 * on each call.
 */
package dalrodex.today.activities.card

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's ViewModel store.
 */
class CardsActivityViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}
