/*
 * Converts ErrorEvent to and from the 11-element structure described by descriptor, for any
 * kotlinx.serialization format. deserialize reads elements in whatever order the decoder yields
 * them, marking each one seen as a bit in a mask handed to the ErrorEvent constructor, while
 * serialize writes them by index and leaves out some that are null or equal to their default.
 * childSerializers, descriptor and both methods share the element indices 0 to 10, so a field that
 * is added or moved must change in all four.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object ErrorEventSerializer : GeneratedSerializer<ErrorEvent> {
  /**
   * Returns one serializer per element index: indices 0 to 2 and 10 use the non-null String
   * serializer, 3 to 9 its nullable form, matching the reads in deserialize.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val serializer = String.serializer()
    return arrayOf(serializer, serializer, serializer, serializer.nullable, serializer.nullable,
        serializer.nullable, serializer.nullable, serializer.nullable, serializer.nullable,
        serializer.nullable, serializer)
  }

  override fun deserialize(decoder: Decoder): ErrorEvent {
    // Bit i is set once element i has been read; for example, input carrying only event_type and
    // error_type gives 4 plus 8, so 12.
    var bitMask0 = 0
    var local0: String? = null
    var local1: String? = null
    var local2: String? = null
    var local3: String? = null
    var local4: String? = null
    var local5: String? = null
    var local6: String? = null
    var local7: String? = null
    var local8: String? = null
    var local9: String? = null
    var local10: String? = null
    var index: Int
    val localInput: CompositeDecoder = decoder.beginStructure(descriptor)
    // A format that answers true promises all elements in index order, so each of the 11 is read
    // once without asking for indices and the mask ends at 2047.
    if(localInput.decodeSequentially()) {
      local0 = localInput.decodeStringElement(descriptor, 0)
      bitMask0 = bitMask0.or(1)
      local1 = localInput.decodeStringElement(descriptor, 1)
      bitMask0 = bitMask0.or(2)
      local2 = localInput.decodeStringElement(descriptor, 2)
      bitMask0 = bitMask0.or(4)
      local3 = localInput.decodeNullableSerializableElement(descriptor, 3,
          String.serializer(), local3)
      bitMask0 = bitMask0.or(8)
      local4 = localInput.decodeNullableSerializableElement(descriptor, 4,
          String.serializer(), local4)
      bitMask0 = bitMask0.or(16)
      local5 = localInput.decodeNullableSerializableElement(descriptor, 5,
          String.serializer(), local5)
      bitMask0 = bitMask0.or(32)
      local6 = localInput.decodeNullableSerializableElement(descriptor, 6,
          String.serializer(), local6)
      bitMask0 = bitMask0.or(64)
      local7 = localInput.decodeNullableSerializableElement(descriptor, 7,
          String.serializer(), local7)
      bitMask0 = bitMask0.or(128)
      local8 = localInput.decodeNullableSerializableElement(descriptor, 8,
          String.serializer(), local8)
      bitMask0 = bitMask0.or(256)
      local9 = localInput.decodeNullableSerializableElement(descriptor, 9,
          String.serializer(), local9)
      bitMask0 = bitMask0.or(512)
      local10 = localInput.decodeStringElement(descriptor, 10)
      bitMask0 = bitMask0.or(1024)
    }
 else while(true) {
      // Otherwise elements come in any order; a repeated index overwrites the earlier value, and
      // the nullable reads receive it as their previous value.
      index = localInput.decodeElementIndex(descriptor)
      // Any index past 10 is not part of ErrorEvent and aborts decoding with
      // UnknownFieldException.
      when(index) {
        -1 -> break
        0 -> {
          local0 = localInput.decodeStringElement(descriptor, 0)
          bitMask0 = bitMask0.or(1)
        }

        1 -> {
          local1 = localInput.decodeStringElement(descriptor, 1)
          bitMask0 = bitMask0.or(2)
        }

        2 -> {
          local2 = localInput.decodeStringElement(descriptor, 2)
          bitMask0 = bitMask0.or(4)
        }

        3 -> {
          local3 = localInput.decodeNullableSerializableElement(descriptor, 3,
              String.serializer(), local3)
          bitMask0 = bitMask0.or(8)
        }

        4 -> {
          local4 = localInput.decodeNullableSerializableElement(descriptor, 4,
              String.serializer(), local4)
          bitMask0 = bitMask0.or(16)
        }

        5 -> {
          local5 = localInput.decodeNullableSerializableElement(descriptor, 5,
              String.serializer(), local5)
          bitMask0 = bitMask0.or(32)
        }

        6 -> {
          local6 = localInput.decodeNullableSerializableElement(descriptor, 6,
              String.serializer(), local6)
          bitMask0 = bitMask0.or(64)
        }

        7 -> {
          local7 = localInput.decodeNullableSerializableElement(descriptor, 7,
              String.serializer(), local7)
          bitMask0 = bitMask0.or(128)
        }

        8 -> {
          local8 = localInput.decodeNullableSerializableElement(descriptor, 8,
              String.serializer(), local8)
          bitMask0 = bitMask0.or(256)
        }

        9 -> {
          local9 = localInput.decodeNullableSerializableElement(descriptor, 9,
              String.serializer(), local9)
          bitMask0 = bitMask0.or(512)
        }

        10 -> {
          local10 = localInput.decodeStringElement(descriptor, 10)
          bitMask0 = bitMask0.or(1024)
        }

        else -> throw UnknownFieldException(index)
      }
    }
    // endStructure closes the structure begun above and has to run before the object is built.
    localInput.endStructure(descriptor)
    // The mask goes first so the constructor can tell which of the 11 values were present; absent
    // ones are still null here.
    return ErrorEvent(bitMask0, local0, local1, local2, local3, local4, local5,
        local6, local7, local8, local9, local10)
  }

  /**
   * Elements use serialized names that differ from property names such as authType; the second
   * argument marks an element optional, so only event_type and error_type are required in input.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "sid.sdk.global.analytics.models.AnalyticModels.ErrorEvent", this, 11)
      .apply {
    addElement("auth_type", true)
    addElement("type_front", true)
    addElement("event_type", false)
    addElement("error_type", false)
    addElement("channel", true)
    addElement("logUid", true)
    addElement("partnerName", true)
    addElement("sdkVersion", true)
    addElement("clientId", true)
    addElement("event_category", true)
    addElement("eventName", true)
  }

  /**
   * auth_type, type_front, event_type and error_type are written every time, error_type even when
   * null.
   */
  override fun serialize(encoder: Encoder, `value`: ErrorEvent) {
    val localOutput: CompositeEncoder = encoder.beginStructure(descriptor)
    localOutput.encodeStringElement(descriptor, 0, value.authType)
    localOutput.encodeStringElement(descriptor, 1, value.typeFront)
    localOutput.encodeStringElement(descriptor, 2, value.eventType)
    localOutput.encodeNullableSerializableElement(descriptor, 3, String.serializer(),
        value.errorType)
    // channel through clientId are left out when null unless the format asks for defaults to be
    // encoded.
    if(localOutput.shouldEncodeElementDefault(descriptor, 4) ||
        value.channel != null) localOutput.encodeNullableSerializableElement(descriptor,
        4, String.serializer(), value.channel)
    if(localOutput.shouldEncodeElementDefault(descriptor, 5) ||
        value.logUid != null) localOutput.encodeNullableSerializableElement(descriptor,
        5, String.serializer(), value.logUid)
    if(localOutput.shouldEncodeElementDefault(descriptor, 6) ||
        value.partnerName != null) localOutput.encodeNullableSerializableElement(descriptor,
        6, String.serializer(), value.partnerName)
    if(localOutput.shouldEncodeElementDefault(descriptor, 7) ||
        value.sdkVersion != null) localOutput.encodeNullableSerializableElement(descriptor,
        7, String.serializer(), value.sdkVersion)
    if(localOutput.shouldEncodeElementDefault(descriptor, 8) ||
        value.clientId != null) localOutput.encodeNullableSerializableElement(descriptor,
        8, String.serializer(), value.clientId)
    // event_category is written on every call, null included.
    localOutput.encodeNullableSerializableElement(descriptor, 9, String.serializer(),
        value.eventCategory)
    // eventName is omitted when it equals the text compared here, unless defaults are requested,
    // so a decoder then sees it as absent.
    if(localOutput.shouldEncodeElementDefault(descriptor, 10) ||
        value.eventName != "SID_Error screen") {
      localOutput.encodeStringElement(descriptor, 10, value.eventName)
    }
    localOutput.endStructure(descriptor)
  }
}
