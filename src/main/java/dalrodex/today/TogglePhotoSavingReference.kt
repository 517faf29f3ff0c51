/*
 * Binds a receiver to togglePhotoSaving as a one-Boolean function object, adapting a Job-returning
 * method to a callback shape.
 */
package dalrodex.today

import kotlin.jvm.internal.AdaptedFunctionReference
import mainmenu.viewmodel.MainMenuViewModel

/** Reference to [MainMenuViewModel.togglePhotoSaving] with the returned job discarded. */
internal class TogglePhotoSavingReference(receiver: Any) :
    AdaptedFunctionReference(
        1,
        receiver,
        MainMenuViewModel::class.java,
        "togglePhotoSaving",
        "togglePhotoSaving(Z)Lkotlinx/coroutines/Job;",
        8,
    ),
    (Boolean) -> Any? {
    /**
     * Passes the flag through; the returned Job is dropped, so callers cannot await or cancel it.
     */
    override fun invoke(p1: Boolean) {
        (receiver as MainMenuViewModel).togglePhotoSaving(p1)
    }
}
