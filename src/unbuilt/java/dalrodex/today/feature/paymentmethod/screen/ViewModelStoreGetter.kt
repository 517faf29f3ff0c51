package dalrodex.today.feature.paymentmethod.screen

import androidx.fragment.app.x0_2
import androidx.lifecycle.ViewModelStore
import kotlin.Lazy

class ViewModelStoreGetter(private val owner: Lazy<*>) : Function0<ViewModelStore> {
    /**
     * Resolves owner and reads its store on every call, with no caching.
     */
    override fun invoke(): ViewModelStore {
        return x0_2.a(owner).viewModelStore
    }
}
