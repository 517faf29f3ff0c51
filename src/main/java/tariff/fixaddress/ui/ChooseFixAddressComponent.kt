package tariff.fixaddress.ui

import dalrodex.today.tariffs.mellevio.presentation.address.ChooseFixAddressFragment

/** What the fragment component does for the fix-address sheet: sets its analytics. */
interface ChooseFixAddressComponent {
    fun injectChooseFixAddressFragment(fragment: ChooseFixAddressFragment)
}
