/*
 * Supplies creation extras for building a view model, as a no-argument function.
 */
package dalrodex.today.bonus.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null producer falls back to the activity's default extras; otherwise the producer's
        // result is used.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
