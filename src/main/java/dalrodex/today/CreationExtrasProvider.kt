/*
 * Supplies ViewModel creation extras lazily, reading them only at invocation.
 */
package dalrodex.today

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val funn: (() -> CreationExtras?)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // If the optional function is null or returns null, the activity's default extras are
        // used.
        return funn?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
