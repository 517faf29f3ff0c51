/*
 * One shared, unbound reference to ActivityProfileBinding.inflate, turning a LayoutInflater into
 * the profile screen's binding.
 */
package dalrodex.today.profile.presentation

import android.view.LayoutInflater
import kotlin.jvm.internal.FunctionReferenceImpl
import dalrodex.today.databinding.ActivityProfileBinding

internal object BindingInflater : FunctionReferenceImpl(1, ActivityProfileBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;)Lyoudrive/today/databinding/ActivityProfileBinding;", 0), Function1<LayoutInflater, ActivityProfileBinding> {
    /**
     * Inflates without a parent view, so the binding's root stays detached until the caller sets
     * it as content.
     */
    override fun invoke(p1: LayoutInflater) = ActivityProfileBinding.inflate(p1)
}
