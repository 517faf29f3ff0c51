package syrovel.model

import kotlinx.serialization.Serializable

/** Joining the bonus programme, with the code of the agreement accepted (if any). */
@Serializable
class AcceptLoyaltyRequest(
    val code: String?
)
