/*
 * Callable reference to ProfileActivity.callOnActivityResult, bound to the given activity. It
 * takes an Int, the ActivityResult, an optional Uri and an optional string.
 */
package dalrodex.today.profile.presentation

import android.net.Uri
import androidx.activity.result.ActivityResult
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ActivityResultHandler(activity: Any?) : FunctionReferenceImpl(4, activity, ProfileActivity::class.java, "callOnActivityResult", "callOnActivityResult(ILandroidx/activity/result/ActivityResult;Landroid/net/Uri;Ljava/lang/String;)V", 0), (Int, ActivityResult, Uri?, String?) -> Unit {
    /**
     * The receiver is cast only when the reference is invoked, so a receiver that is not a
     * ProfileActivity fails at call time rather than at construction.
     */
    override fun invoke(p1: Int, p2: ActivityResult, p3: Uri?, p4: String?) = (this.receiver as ProfileActivity).callOnActivityResult(p1, p2, p3, p4)
}
