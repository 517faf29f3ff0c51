/*
 * Exposes one factory that returns a PhoneKit for a flagged input layout, built by
 * PhoneNumberKitV2 from country and mask maps.
 */
package ru.fendatia.cbr.core.widget.autocompletePhone

import ru.fendatia.cbr.core.widget.CBRFlaggedInputLayout
import ru.fendatia.cbr.core.widget.PhoneKit
import ru.fendatia.cbr.internal.core.data.model.remote.PhoneMask

fun getPhoneKit(
    input: CBRFlaggedInputLayout,
    countries: Map<String, String>,
    phoneMasks: Map<String, PhoneMask>,
    validationListener: ValidationListener,
    initialValue: CharSequence? = null
): PhoneKit = PhoneNumberKitV2(input, countries, phoneMasks, validationListener, initialValue)
