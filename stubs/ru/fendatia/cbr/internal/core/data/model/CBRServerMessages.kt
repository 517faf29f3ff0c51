// Stand-in for the document-check SDK's socket message kinds (not in the tree, served by no
// registry) that CBRMessage.ServerMessage.parse builds. Payloads whose shape the tree does not show
// are kept as the JSON object the server sent.
package ru.fendatia.cbr.internal.core.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import ru.fendatia.cbr.internal.core.data.model.CBRMessage.ServerMessage
import ru.fendatia.cbr.internal.core.data.model.CBRMessage.ServerMessage.Type

/** A message as it comes off the socket: its type name and an optional payload. */
@Serializable
internal data class RawServerMessage(val type: String? = null, val payload: JsonElement? = null)

internal class CancelVerifyMobilePhoneTan : ServerMessage(Type.CANCEL_VERIFY_MOBILE_PHONE_TAN)
internal class VerifyMobilePhoneTan : ServerMessage(Type.VERIFY_MOBILE_PHONE_TAN)
internal class CancelScreenshot : ServerMessage(Type.CANCEL_SCREENSHOT)
internal class UpdateRequiredIdDocs : ServerMessage(Type.UPDATE_REQUIRED_ID_DOCS)
internal class StepChange(val payload: JsonObject?) : ServerMessage(Type.STEP_CHANGE)
internal class Completed(val payload: JsonObject?) : ServerMessage(Type.COMPLETED)
internal class ReadyForScreenshotMessage(val payload: JsonObject?) : ServerMessage(Type.READY_FOR_SCREENSHOT)
internal class MakeScreenshotMessage(val payload: JsonObject?) : ServerMessage(Type.MAKE_SCREENSHOT)
internal class ApplicantLevelChange(val payload: JsonObject?) : ServerMessage(Type.APPLICANT_LEVEL_CHANGE)
internal class ApplicantStatusChange(val payload: JsonObject?) : ServerMessage(Type.APPLICANT_STATUS_CHANGE)
internal class ApplicantActionStatusChange(val payload: JsonObject?) : ServerMessage(Type.APPLICANT_ACTION_STATUS_CHANGE)
internal class ApplicantImageReviewed(val payload: JsonObject?) : ServerMessage(Type.APPLICANT_IMAGE_REVIEWED)
internal class ApplicantQueueStatus(val payload: JsonObject?) : ServerMessage(Type.APPLICANT_QUEUE_STATUS)

internal class ModeratorNameMessage(val payload: ModeratorNamePayload) : ServerMessage(Type.MODERATOR_NAME) {
    @Serializable
    data class ModeratorNamePayload(val name: String? = null)
}
