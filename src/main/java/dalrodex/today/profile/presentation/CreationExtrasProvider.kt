/*
 * Supplies view-model creation extras lazily: the wrapped function's result when the function
 * exists and returns non-null, otherwise the activity's default extras.
 */
package dalrodex.today.profile.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val function: Function0<CreationExtras?>?,
    private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke() = function?.invoke() ?: activity.defaultViewModelCreationExtras
}
