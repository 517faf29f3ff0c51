/*
 * Wraps the view binding's static bind call as a one-argument function object, so the card
 * fragment's binding can be created from its root view wherever a View-to-binding function is
 * expected.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import android.view.View

import databinding.FragmentTariffCardInfoBinding

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal object Binder : FunctionReferenceImpl(1, FragmentTariffCardInfoBinding::class.java, "bind", "bind(Landroid/view/View;)Lyoudrive/today/databinding/FragmentTariffCardInfoBinding;", 0), Function1<View, Any?> {
    override fun invoke(p0: View): FragmentTariffCardInfoBinding = FragmentTariffCardInfoBinding.bind(p0)
}
