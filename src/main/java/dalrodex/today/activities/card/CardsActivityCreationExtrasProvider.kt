package dalrodex.today.activities.card

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the producer's creation extras, falling back to the activity's defaults.
 */
class CardsActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A given producer always wins. The activity's default extras are used only when no
        // producer is set.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
