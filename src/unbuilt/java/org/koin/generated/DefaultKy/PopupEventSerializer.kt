/*
 * Converts PopupEvent to and from a kotlinx.serialization format as a structure of eleven string
 * fields, indexed 0 to 10 in the order the descriptor declares them. The descriptor fixes names
 * and optionality, and childSerializers gives the serializer for each index. Both deserialize and
 * serialize address fields by those same indexes, so the three must change together. Decoding
 * records which indexes were read in a bit mask that goes to PopupEvent's constructor. Encoding
 * leaves out null optional fields, and an eventName equal to the literal it is compared with,
 * unless the format asks for defaults.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object PopupEventSerializer : GeneratedSerializer<PopupEvent> {
    override val descriptor: SerialDescriptor = 
		PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.PopupEvent", this, 11).apply {
			// The second argument marks the element optional, and only event_type, index 2, is
			// declared required.
			addElement("auth_type", true)
			addElement("type_front", true)
			addElement("event_type", false)
			addElement("channel", true)
			addElement("logUid", true)
			addElement("partnerName", true)
			addElement("sdkVersion", true)
			addElement("clientId", true)
			addElement("value", true)
			addElement("event_category", true)
			addElement("eventName", true)
		}

    /**
     * Index i of this array serves element i of the descriptor: indexes 0, 1, 2 and 10 are
     * non-null strings, and 3 to 9 are nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
      val stringSerializer = String.serializer()
      return arrayOf<KSerializer<*>>(
        stringSerializer,
        stringSerializer,
        stringSerializer,
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer,
      )
    }

    override fun deserialize(decoder: Decoder): PopupEvent {
      val descriptor = descriptor
      val compositeDecoder = decoder.beginStructure(descriptor)
      // True only when the format promises every element in declaration order, so all eleven can
      // be read without asking for indexes.
      val decodeSequentially = compositeDecoder.decodeSequentially()
      // Bit i is set once element i has been read. For example, reading channel (index 3) sets 1
      // shl 3 = 8.
      var seenMask = 0
      var localAuthType: String? = null
      var localTypeFront: String? = null
      var localEventType: String? = null
      var localChannel: String? = null
      var localLogUid: String? = null
      var localPartnerName: String? = null
      var localSdkVersion: String? = null
      var localClientId: String? = null
      var localValue: String? = null
      var localEventCategory: String? = null
      var localEventName: String? = null

      if (decodeSequentially) {
        localAuthType = compositeDecoder.decodeStringElement(descriptor, 0)
        localTypeFront = compositeDecoder.decodeStringElement(descriptor, 1)
        localEventType = compositeDecoder.decodeStringElement(descriptor, 2)
        // No earlier value exists on this path, so null is passed as the previous value.
        localChannel = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
        localLogUid = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
        localPartnerName = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
        localSdkVersion = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
        localClientId = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null)
        localValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
        localEventCategory = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, String.serializer(), null)
        localEventName = compositeDecoder.decodeStringElement(descriptor, 10)
        // 2047 is 0x7FF, with bits 0 to 10 all set, because every element was read.
        seenMask = 2047
      } else {
        var loop = true
        while (loop) {
          // Formats may deliver fields in any order and skip some, so each returned index picks
          // the branch that decodes that field.
          when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
            -1 -> loop = false
            0 -> {
              localAuthType = compositeDecoder.decodeStringElement(descriptor, 0)
              seenMask = seenMask or 1
            }
            1 -> {
              localTypeFront = compositeDecoder.decodeStringElement(descriptor, 1)
              seenMask = seenMask or 2
            }
            2 -> {
              localEventType = compositeDecoder.decodeStringElement(descriptor, 2)
              seenMask = seenMask or 4
            }
            3 -> {
              // The current local is passed as the previous value, so a repeated key hands the
              // decoder what was read before.
              localChannel = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), localChannel)
              seenMask = seenMask or 8
            }
            4 -> {
              localLogUid = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), localLogUid)
              seenMask = seenMask or 0x10
            }
            5 -> {
              localPartnerName = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), localPartnerName)
              seenMask = seenMask or 0x20
            }
            6 -> {
              localSdkVersion = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), localSdkVersion)
              seenMask = seenMask or 0x40
            }
            7 -> {
              localClientId = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(), localClientId)
              seenMask = seenMask or 0x80
            }
            8 -> {
              localValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, String.serializer(), localValue)
              seenMask = seenMask or 0x100
            }
            9 -> {
              localEventCategory = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, String.serializer(), localEventCategory)
              seenMask = seenMask or 0x200
            }
            // eventName is the last index, 10, so its bit is 0x400 = 1024. Any index past 10 falls
            // to the else branch and throws UnknownFieldException.
            10 -> {
              localEventName = compositeDecoder.decodeStringElement(descriptor, 10)
              seenMask = seenMask or 0x400
            }
            else -> throw UnknownFieldException(elementIndex)
          }
        }
      }

      // Must follow the last element read and precede building the result, because it closes the
      // structure opened by beginStructure.
      compositeDecoder.endStructure(descriptor)
      // The mask tells the constructor which fields were read; unread ones get their defaults.
      return PopupEvent(
        seenMask,
        localAuthType,
        localTypeFront,
        localEventType,
        localChannel,
        localLogUid,
        localPartnerName,
        localSdkVersion,
        localClientId,
        localValue,
        localEventCategory,
        localEventName,
      )
    }

    /**
     * Writes fields in index order. Indexes 0 to 2 are always written, while later ones may be
     * omitted.
     */
    override fun serialize(encoder: Encoder, value: PopupEvent) {
      val descriptor = descriptor
      val output = encoder.beginStructure(descriptor)
      output.encodeStringElement(descriptor, 0, value.authType)
      output.encodeStringElement(descriptor, 1, value.typeFront)
      output.encodeStringElement(descriptor, 2, value.eventType)
      // channel, and likewise indexes 4 to 8, is written when non-null, or even when null if the
      // format asks for default values to be encoded.
      if (
        output.shouldEncodeElementDefault(descriptor, 3) ||
          value.channel != null
      ) {
        output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.channel)
      }
      if (
        output.shouldEncodeElementDefault(descriptor, 4) ||
          value.logUid != null
      ) {
        output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.logUid)
      }
      if (
        output.shouldEncodeElementDefault(descriptor, 5) ||
          value.partnerName != null
      ) {
        output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.partnerName)
      }
      if (
        output.shouldEncodeElementDefault(descriptor, 6) ||
          value.sdkVersion != null
      ) {
        output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.sdkVersion)
      }
      if (
        output.shouldEncodeElementDefault(descriptor, 7) ||
          value.clientId != null
      ) {
        output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.clientId)
      }
      if (
        output.shouldEncodeElementDefault(descriptor, 8) ||
          value.value != null
      ) {
        output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.value)
      }
      // eventCategory is written with no check, so it appears in every output, as null when it has
      // no value.
      output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.eventCategory)
      // eventName is left out when it equals this literal, unless the format requests defaults.
      // Any other value is always written.
      if (
        output.shouldEncodeElementDefault(descriptor, 10) ||
          value.eventName != "SID_ELK_Popup screen"
      ) {
        output.encodeStringElement(descriptor, 10, value.eventName)
      }
      output.endStructure(descriptor)
    }
}
