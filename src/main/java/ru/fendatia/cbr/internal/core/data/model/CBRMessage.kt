/*
 * Turns raw server strings into a closed family of typed messages. Blank text yields EmptyMessage;
 * otherwise the text is decoded into a RawServerMessage, its type string is matched against the
 * Type values, and any payload is decoded into the matching subclass. Unrecognized types and
 * decoding failures both end as Unknown, so parse returns a value for any input instead of
 * throwing.
 */
package ru.fendatia.cbr.internal.core.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.log.TAG
import ru.fendatia.cbr.internal.log.errorToKibana

/**
 * Sealed root, so a `when` over CBRMessage subclasses inside this module can be exhaustive.
 */
internal sealed class CBRMessage {

    @Serializable
    internal open class ServerMessage(val type: Type) : CBRMessage() {

        class EmptyMessage : ServerMessage(type = Type.EMPTY)

        @Serializable
        data class Unknown(val messageType: String? = null) : ServerMessage(type = Type.UNKNOWN)

        @Serializable
        class Welcome : ServerMessage(Type.WELCOME)

        @Serializable
        data class AddedIdDoc(private val payload: Payload? = null) : ServerMessage(Type.ADDED_ID_DOC) {

            @Serializable
            data class Payload(private val imageId: String? = null, private val sessionId: String? = null)
        }

        companion object {

            // Maps a raw server message to its typed form; anything unparsable or unrecognized becomes Unknown.
            fun parse(json: Json, jsonString: String): ServerMessage {
                // Every return inside the try exits parse directly; any exception thrown by
                // decoding the envelope or a payload skips the when and lands in the catch.
                return try {
                    // Checked before decoding because an empty or whitespace-only string is not
                    // valid JSON and would otherwise be logged as an error and returned as
                    // Unknown().
                    if (jsonString.isBlank())
                        return EmptyMessage()

                    val message: RawServerMessage = json.decodeFromString(jsonString)
                    return when (message.type) {
                        Type.CANCEL_VERIFY_MOBILE_PHONE_TAN.type -> CancelVerifyMobilePhoneTan()
                        Type.VERIFY_MOBILE_PHONE_TAN.type -> VerifyMobilePhoneTan()
                        // A missing payload becomes a null argument; decodeFromJsonElement takes
                        // its target type from the constructor parameter.
                        Type.STEP_CHANGE.type -> StepChange(payload = message.payload?.let { json.decodeFromJsonElement(it) })
                        Type.COMPLETED.type -> Completed(message.payload?.let { json.decodeFromJsonElement(it) })
                        // The only branch where a missing payload is rejected:
                        // {"type":"moderatorName"} with no payload gives
                        // Unknown(messageType="moderatorName").
                        Type.MODERATOR_NAME.type -> {
                            message.payload?.let {
                                val payload = json.decodeFromJsonElement<ModeratorNameMessage.ModeratorNamePayload>(it)
                                ModeratorNameMessage(payload)
                            } ?: Unknown(messageType = message.type)
                        }
                        Type.READY_FOR_SCREENSHOT.type -> ReadyForScreenshotMessage(payload = message.payload?.let { json.decodeFromJsonElement(it) })
                        Type.MAKE_SCREENSHOT.type -> MakeScreenshotMessage(payload = message.payload?.let { json.decodeFromJsonElement(it) })
                        Type.CANCEL_SCREENSHOT.type -> CancelScreenshot()
                        Type.UPDATE_REQUIRED_ID_DOCS.type -> UpdateRequiredIdDocs()
                        Type.APPLICANT_LEVEL_CHANGE.type -> ApplicantLevelChange(message.payload?.let { json.decodeFromJsonElement(it) })
                        Type.APPLICANT_STATUS_CHANGE.type -> ApplicantStatusChange(message.payload?.let { json.decodeFromJsonElement(it) })
                        Type.APPLICANT_ACTION_STATUS_CHANGE.type -> ApplicantActionStatusChange(message.payload?.let { json.decodeFromJsonElement(it) })
                        Type.WELCOME.type -> Welcome()
                        Type.ADDED_ID_DOC.type -> AddedIdDoc(message.payload?.let { json.decodeFromJsonElement(it) })
                        Type.APPLICANT_IMAGE_REVIEWED.type -> ApplicantImageReviewed(message.payload?.let { json.decodeFromJsonElement(it) })
                        Type.APPLICANT_QUEUE_STATUS.type -> ApplicantQueueStatus(message.payload?.let { json.decodeFromJsonElement(it) })
                        else -> {
                            AppLog.v(TAG, "unknown message: $jsonString")
                            Unknown(messageType = message.type)
                        }
                    }

                } catch (e: Exception) {
                    AppLog.errorToKibana(TAG, "Can't parse server message=$jsonString", e)
                    Unknown()
                }
            }
        }

        /**
         * Each constant's SerialName equals its type string; parse matches on the string field,
         * while the SerialName governs how the enum itself is serialized.
         */
        @Serializable
        internal enum class Type(val type: String) {

            @SerialName("moderatorName") MODERATOR_NAME("moderatorName"),
            @SerialName("completed") COMPLETED("completed"),
            @SerialName("readyForScreenshot") READY_FOR_SCREENSHOT("readyForScreenshot"),
            @SerialName("makeScreenshot") MAKE_SCREENSHOT("makeScreenshot"),
            @SerialName("cancelScreenshot") CANCEL_SCREENSHOT("cancelScreenshot"),
            @SerialName("updateRequiredIdDocs") UPDATE_REQUIRED_ID_DOCS("updateRequiredIdDocs"),
            @SerialName("stepChange") STEP_CHANGE("stepChange"),
            @SerialName("verifyMobilePhoneTan") VERIFY_MOBILE_PHONE_TAN("verifyMobilePhoneTan"),
            @SerialName("cancelVerifyMobilePhoneTan") CANCEL_VERIFY_MOBILE_PHONE_TAN("cancelVerifyMobilePhoneTan"),
            @SerialName("applicantStatusChange") APPLICANT_STATUS_CHANGE("applicantStatusChange"),
            @SerialName("applicantActionStatusChange") APPLICANT_ACTION_STATUS_CHANGE("applicantActionStatusChange"),
            @SerialName("applicantLevelChange") APPLICANT_LEVEL_CHANGE("applicantLevelChange"),
            @SerialName("addedIdDoc") ADDED_ID_DOC("addedIdDoc"),
            @SerialName("welcome") WELCOME("welcome"),
            @SerialName("applicantImageReviewed") APPLICANT_IMAGE_REVIEWED("applicantImageReviewed"),
            @SerialName("applicantQueueStatus") APPLICANT_QUEUE_STATUS("applicantQueueStatus"),
            /**
             * UNKNOWN and EMPTY are only set by the Unknown and EmptyMessage constructors, never
             * chosen by parse from incoming text.
             */
            @SerialName("unknown") UNKNOWN("unknown"),
            @SerialName("empty") EMPTY("empty"),
        }
    }
}
