/*
 * Carries three insurance strings between a Bundle and a SavedStateHandle: toBundle writes them
 * under private keys, and the getters read them back under the same keys on every access, without
 * caching.
 */
package dalrodex.today.feature.insurance

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle

class InsuranceDialogArgs(
    private val savedStateHandle: SavedStateHandle
) {
    /**
     * Throws IllegalArgumentException if the key is absent or null, and ClassCastException if the
     * value is not a String.
     */
    val insuranceCertificate: String
        get() = requireNotNull(savedStateHandle.get<Any>(INSURANCE_CERTIFICATE)) as String

    val insuranceLanding: String
        get() = requireNotNull(savedStateHandle.get<Any>(INSURANCE_LANDING)) as String

    val insuranceRules: String
        get() = requireNotNull(savedStateHandle.get<Any>(INSURANCE_RULES)) as String

    companion object {
        private const val INSURANCE_CERTIFICATE = "INSURANCE_CERTIFICATE"
        private const val INSURANCE_LANDING = "INSURANCE_LANDING"
        private const val INSURANCE_RULES = "INSURANCE_RULES"

        /**
         * Nulls are accepted here but make the matching getter throw later.
         */
        fun toBundle(
            insuranceCertificate: String?,
            insuranceLanding: String?,
            insuranceRules: String?,
        ): Bundle = bundleOf(
            INSURANCE_CERTIFICATE to insuranceCertificate,
            INSURANCE_LANDING to insuranceLanding,
            INSURANCE_RULES to insuranceRules,
        )
    }
}
