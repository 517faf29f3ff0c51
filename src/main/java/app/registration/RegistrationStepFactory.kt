/*
 * Maps a registration step to a new fragment instance that shows it. Each call builds a fresh
 * fragment, either through a constructor or a factory method. Steps with no branch here, and a
 * null step, produce no fragment.
 */
package app.registration

import androidx.fragment.app.Fragment
import registration.RegistrationStep
import dalrodex.today.fragments.registration.card.AddPaymentMethodFragment
import dalrodex.today.registration.presentation.additional.docs.FennoZaListFragment
import dalrodex.today.registration.presentation.cbr.CbrFragment
import dalrodex.today.registration.presentation.citizenship.CitizenshipListFragment
import dalrodex.today.registration.presentation.citizenship.country.CountryListFragment
import dalrodex.today.registration.presentation.email.RegistrationEmailFragment
import dalrodex.today.registration.presentation.offer.OfferUpdatedFragment
import dalrodex.today.registration.presentation.timer.TimerVerificationFragment

// Steps without a screen of their own (and a missing step) give null.
fun RegistrationStep?.createStepFragment(): Fragment? = when (this) {
    RegistrationStep.EMAIL -> RegistrationEmailFragment()
    RegistrationStep.COUNTRY_LIST -> CountryListFragment.createInstance()
    RegistrationStep.PASSPORT_DATA -> CitizenshipListFragment.createInstance()
    // These five steps all get a plain CbrFragment with no arguments. Nothing in this function
    // tells the resulting fragments apart by step.
    RegistrationStep.PASSPORT_PHOTOS,
    RegistrationStep.PASSPORT_SELFIE,
    RegistrationStep.LIVENESS_SELFIE,
    RegistrationStep.VISA,
    RegistrationStep.DL_PHOTOS -> CbrFragment()

    RegistrationStep.CARD -> AddPaymentMethodFragment.newInstance()
    RegistrationStep.WAIT_CONFIRM -> TimerVerificationFragment.newInstance()
    RegistrationStep.ADDITIONAL_DOCS -> FennoZaListFragment.createInstance()
    RegistrationStep.OFFER_UPDATE -> OfferUpdatedFragment()
    else -> null
}
