/*
 * Binds a receiver to reloadData as a no-argument function object, for places expecting a plain
 * callback.
 */
package dalrodex.today

import kotlin.jvm.internal.FunctionReferenceImpl
import mainmenu.viewmodel.MainMenuViewModel

/** Reference to [MainMenuViewModel.reloadData]. */
internal class ReloadDataReference(receiver: Any) :
    FunctionReferenceImpl(0, receiver, MainMenuViewModel::class.java, "reloadData", "reloadData()V", 0),
    () -> Any? {
    /**
     * The cast throws if the receiver is not a MainMenuViewModel.
     */
    override fun invoke() {
        (receiver as MainMenuViewModel).reloadData()
    }
}
