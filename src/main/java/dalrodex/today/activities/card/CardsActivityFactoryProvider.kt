/*
 * Exposes the activity's default ViewModel factory as a no-argument function that reads it from
 * the activity on every call.
 */
package dalrodex.today.activities.card

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default ViewModel factory.
 */
class CardsActivityFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
