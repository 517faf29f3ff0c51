/*
 * Bundles the inputs of the OTP confirmation call: an authorization value, the request body, a
 * phone number and a timer duration. Value equality covers all four fields.
 */
package app.payment

import spay.sdk.domain.model.request.ConfirmOtpRequestBody

internal class ConfirmOtpCodeUseCaseRequestParams(
	val authorization: String,
	val confirmOtpRequest: ConfirmOtpRequestBody,
	val mobilePhone: String,
	val timerTime: Long,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ConfirmOtpCodeUseCaseRequestParams) return false

		if (authorization != other.authorization) return false
		if (confirmOtpRequest != other.confirmOtpRequest) return false
		if (mobilePhone != other.mobilePhone) return false
		if (timerTime != other.timerTime) return false

		return true
	}

	/**
	 * Combines the four field hashes in declaration order with multiplier 31, which matches
	 * equals. timerTime contributes through Long.hashCode.
	 */
	override fun hashCode(): Int {
		var result = authorization.hashCode()
		result = 31 * result + confirmOtpRequest.hashCode()
		result = 31 * result + mobilePhone.hashCode()
		result = 31 * result + timerTime.hashCode()
		return result
	}

	/**
	 * Renders all four fields, authorization included, in declaration order.
	 */
	override fun toString(): String {
		return "ConfirmOtpCodeUseCaseRequestParams(" +
				"authorization=$authorization, " +
				"confirmOtpRequest=$confirmOtpRequest, " +
				"mobilePhone=$mobilePhone, " +
				"timerTime=$timerTime)"
	}


}
