/*
 * Serializable navigation route whose three optional string arguments default to null.
 */
package dalrodex.today.feature.insurance

import kotlinx.serialization.Serializable

@Serializable
class InsuranceDialogRoute(
    val carId: String? = null,
    val flowType: String? = null,
    val tariffType: String? = null,
)
