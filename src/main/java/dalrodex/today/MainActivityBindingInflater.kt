/*
 * Exposes the generated binding's three-argument inflate as a function object over inflater,
 * optional parent and attach flag, so code expecting a generic inflater factory can build the
 * activity binding.
 */
package dalrodex.today

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.FunctionReferenceImpl
import dalrodex.today.databinding.ActivityMainBinding

/** Reference to [ActivityMainBinding.inflate]. */
internal object MainActivityBindingInflater :
    FunctionReferenceImpl(
        3,
        ActivityMainBinding::class.java,
        "inflate",
        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lyoudrive/today/databinding/ActivityMainBinding;",
        0,
    ),
    (LayoutInflater, ViewGroup?, Boolean) -> Any? {
    /**
     * Passes all three arguments straight through, returning the typed binding where the declared
     * type only promises Any?.
     */
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean,
    ): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater, viewGroup, attachToParent)
}
