/*
 * Describes the JSON body {"agreements":[{"agreementId":...}]} sent to accept agreements, using
 * kotlinx serialization.
 */
package documents.agreement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AcceptAgreementsRequest(
    @SerialName("agreements") private val agreements: List<Agreement>
) {
    @Serializable
    class Agreement(
        @SerialName("agreementId") private val agreementId: String
    )
}
