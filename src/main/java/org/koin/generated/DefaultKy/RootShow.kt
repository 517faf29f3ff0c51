/*
 * Describes a serializable "Show" tracking event built from string fields, with defaults for
 * authType, typeFront and eventCategory. Through TrackingEvent it exposes parameters and
 * eventName, both produced by PayloadSerializer from this instance. equals, hashCode and toString
 * are written by hand over the constructor fields plus eventType.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
class RootShow(
	val authType: String = "SID",
	val typeFront: String = "app",
	val channel: String? = null,
	val logUid: String? = null,
	val partnerName: String? = null,
	val sdkVersion: String? = null,
	val clientId: String? = null,
	val widgetName: String? = null,
	val widgetType: String? = null,
	val eventCategory: String? = "ELK",
) : TrackingEvent {
	/**
	 * Declared in the body, so it is not a constructor argument, yet equals, hashCode and toString
	 * all include it.
	 */
	val eventType: String = "Show"
	/**
	 * Constant for every instance and left out of equals, hashCode and toString.
	 */
	override val sessionId: String = "SID_ELK_Profile screen"

	/**
	 * Recomputed from this event on each read; no map is cached.
	 */
	override val parameters: Map<String, Any?>
		get() = PayloadSerializer.deserializeToMap(this)

	/**
	 * eventName is whatever PayloadSerializer.serialize returns for this event, rebuilt on each
	 * access.
	 */
	override val eventName: String get() = PayloadSerializer.serialize(this)

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is RootShow) return false

		if (authType != other.authType) return false
		if (typeFront != other.typeFront) return false
		if (eventType != other.eventType) return false
		if (channel != other.channel) return false
		if (logUid != other.logUid) return false
		if (partnerName != other.partnerName) return false
		if (sdkVersion != other.sdkVersion) return false
		if (clientId != other.clientId) return false
		if (widgetName != other.widgetName) return false
		if (widgetType != other.widgetType) return false
		if (eventCategory != other.eventCategory) return false

		return true
	}

	/**
	 * Combines the same fields that equals compares, using multiplier 31 and 0 for null, so equal
	 * events produce equal hashes.
	 */
	override fun hashCode(): Int {
		var result = authType.hashCode()
		result = 31 * result + typeFront.hashCode()
		result = 31 * result + eventType.hashCode()
		result = 31 * result + (channel?.hashCode() ?: 0)
		result = 31 * result + (logUid?.hashCode() ?: 0)
		result = 31 * result + (partnerName?.hashCode() ?: 0)
		result = 31 * result + (sdkVersion?.hashCode() ?: 0)
		result = 31 * result + (clientId?.hashCode() ?: 0)
		result = 31 * result + (widgetName?.hashCode() ?: 0)
		result = 31 * result + (widgetType?.hashCode() ?: 0)
		result = 31 * result + (eventCategory?.hashCode() ?: 0)
		return result
	}

	@Suppress("ktlint:standard:max-line-length")
	override fun toString(): String = "RootShow(authType=$authType, typeFront=$typeFront, eventType=$eventType, channel=$channel, logUid=$logUid, partnerName=$partnerName, sdkVersion=$sdkVersion, clientId=$clientId, widgetName=$widgetName, widgetType=$widgetType, eventCategory=$eventCategory)"

	/**
	 * An empty companion, to which the kotlinx.serialization plugin attaches serializer().
	 */
	companion object
}
