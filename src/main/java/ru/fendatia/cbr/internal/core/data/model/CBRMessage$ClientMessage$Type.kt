/*
 * Enumerates client message types for kotlinx.serialization. Each constant's serial name equals
 * its value string, so the encoded form and value agree. Renaming a constant keeps the encoded
 * form unchanged; changing a serial name changes it.
 */
package ru.fendatia.cbr.internal.core.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit class serial name gives the descriptor a dotted nested-class name, so the dollar
 * signs in the Kotlin name never reach it.
 */
@Serializable
@SerialName("ru.fendatia.cbr.internal.core.data.model.CBRMessage.ClientMessage.Type")
enum class `CBRMessage$ClientMessage$Type`(val value: String) {
	@SerialName("userVisibilityState")
	USER_VISIBILITY_STATE("userVisibilityState"),
	@SerialName("screenshotMade")
	SCREENSHOT_MADE("screenshotMade"),
	@SerialName("couldNotMakeScreenshot")
	COULD_NOT_MAKE_SCREENSHOT("couldNotMakeScreenshot"),
	@SerialName("verifyMobilePhoneTanSuccess")
	VERIFY_MOBILE_PHONE_TAN_SUCCESS("verifyMobilePhoneTanSuccess"),
	@SerialName("cancelVerifyMobilePhoneTan")
	CANCEL_VERIFY_MOBILE_PHONE_TAN("cancelVerifyMobilePhoneTan"),
	@SerialName("verifyMobilePhoneTanRequested")
	VERIFY_MOBILE_PHONE_TAN_REQUESTED("verifyMobilePhoneTanRequested"),
	@SerialName("verifyMobilePhoneTanRetryCode")
	VERIFY_MOBILE_PHONE_TAN_RETRY_CODE("verifyMobilePhoneTanRetryCode"),
}
