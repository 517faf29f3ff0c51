/*
 * Reference to ProfileViewModel.setPhoto bound to a view model, adapted to a Unit-returning
 * function that takes a nullable File.
 */
package dalrodex.today.profile.presentation

import java.io.File
import kotlin.jvm.internal.AdaptedFunctionReference

internal class SetPhotoReference(profileViewModel: Any?) : AdaptedFunctionReference(1, profileViewModel, ProfileViewModel::class.java, "setPhoto", "setPhoto(Ljava/io/File;)Lkotlinx/coroutines/Job;", 8), Function1<File?, Unit> {
    /**
     * The Job returned by setPhoto is dropped, so callers cannot wait on or cancel that work
     * through this reference.
     */
    override fun invoke(p1: File?) {
        (this.receiver as ProfileViewModel).setPhoto(p1)
    }
}
