package dalrodex.today.feature.insurance

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle

/** The insurance's three links, handed to the on/off sheet in its arguments. */
object InsuranceLinksArgs {
    internal const val certificateKey = "insurance_certificate"
    internal const val landingKey = "insurance_landing"
    internal const val rulesKey = "insurance_rules"

    fun createBundle(certificate: String?, landing: String?, rules: String?): Bundle =
        bundleOf(certificateKey to certificate, landingKey to landing, rulesKey to rules)
}

/** The links that [InsuranceLinksArgs] put in the sheet's arguments, read back from its saved state. */
internal class ToggleArguments(savedStateHandle: SavedStateHandle) {
    val ruleLink: String = savedStateHandle.get<String>(InsuranceLinksArgs.rulesKey).orEmpty()
    val connectionConditionLink: String = savedStateHandle.get<String>(InsuranceLinksArgs.landingKey).orEmpty()
    val certificateLink: String = savedStateHandle.get<String>(InsuranceLinksArgs.certificateKey).orEmpty()
}
