/*
 * Maps a root view to its country list binding through the generated bind call, for use as a view
 * binding factory.
 */
package dalrodex.today.registration.presentation.citizenship.country

import android.view.View

import dalrodex.today.databinding.FragmentCountryListBinding

internal object BindingFactory : Function1<View, FragmentCountryListBinding> {

    override fun invoke(view: View): FragmentCountryListBinding = FragmentCountryListBinding.bind(view)
}
