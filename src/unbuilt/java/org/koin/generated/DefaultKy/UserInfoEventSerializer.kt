/*
 * Converts PayloadVariantK to and from the 15-element structure in descriptor, whose element order
 * fixes the index used in every encode and decode call. Decoding collects each element into a
 * local, records in the bitmask seen0 which indices appeared, and hands the mask and values to the
 * PayloadVariantK constructor. Encoding writes auth_type, type_front, event_type and
 * event_category unconditionally. It writes the other nullable fields only when non-null, and
 * omits eventName when it equals its default, unless the output format asks for defaults.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object UserInfoEventSerializer : GeneratedSerializer<PayloadVariantK> {
  /**
   * The serial name identifies the type and the 15 element names are the keys a format writes, so
   * renaming any of them changes the wire format. The boolean marks an element optional; only
   * event_type is declared required.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.UserInfoEvent", this, 15).apply {
    addElement("auth_type", true)
    addElement("type_front", true)
    addElement("event_type", false)
    addElement("channel", true)
    addElement("logUid", true)
    addElement("partnerName", true)
    addElement("sdkVersion", true)
    addElement("clientId", true)
    addElement("widget_content", true)
    addElement("widget_name", true)
    addElement("widget_type", true)
    addElement("avatar", true)
    addElement("element_name", true)
    addElement("event_category", true)
    addElement("eventName", true)
  }

  /**
   * Serializers are listed in descriptor order. Indices 0, 1, 2 and 14 are non-null strings,
   * matching the decodeStringElement and encodeStringElement calls used for them; all others are
   * nullable strings.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer,
      StringSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
      StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
      StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
      StringSerializer.nullable, StringSerializer.nullable, StringSerializer)

  override fun deserialize(decoder: Decoder): PayloadVariantK {
    // Must be paired with the endStructure call after all elements are read.
    val composite = decoder.beginStructure(descriptor)
    // Bit i is set when element i has been read, e.g. reading event_type (index 2) ORs in 4.
    var seen0 = 0
    // Every local starts as null, so an element absent from the input reaches the constructor as
    // null.
    var auth_type: String? = null
    var type_front: String? = null
    var event_type: String? = null
    var channel: String? = null
    var logUid: String? = null
    var partnerName: String? = null
    var sdkVersion: String? = null
    var clientId: String? = null
    var widget_content: String? = null
    var widget_name: String? = null
    var widget_type: String? = null
    var avatar: String? = null
    var element_name: String? = null
    var event_category: String? = null
    var eventName: String? = null
    // The sequential branch is taken only when the decoder promises all elements in index order,
    // so no index lookup is needed.
    if (composite.decodeSequentially()) {
      auth_type = composite.decodeStringElement(descriptor, 0)
      type_front = composite.decodeStringElement(descriptor, 1)
      event_type = composite.decodeStringElement(descriptor, 2)
      // The last argument is the previous value, still null here because nothing has been read for
      // this index.
      channel = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer,
          channel)
      logUid = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, logUid)
      partnerName = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer,
          partnerName)
      sdkVersion = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer,
          sdkVersion)
      clientId = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer,
          clientId)
      widget_content = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer,
          widget_content)
      widget_name = composite.decodeNullableSerializableElement(descriptor, 9, StringSerializer,
          widget_name)
      widget_type = composite.decodeNullableSerializableElement(descriptor, 10, StringSerializer,
          widget_type)
      avatar = composite.decodeNullableSerializableElement(descriptor, 11, StringSerializer, avatar)
      element_name = composite.decodeNullableSerializableElement(descriptor, 12, StringSerializer,
          element_name)
      event_category = composite.decodeNullableSerializableElement(descriptor, 13, StringSerializer,
          event_category)
      eventName = composite.decodeStringElement(descriptor, 14)
      // 32767 is 2^15 - 1, marking all 15 elements as present.
      seen0 = 32767
    } else {
      var loop = true
      while (loop) {
        // Elements may arrive in any order. decodeElementIndex returns each index as it is read
        // and -1 when the structure ends, and any index outside 0..14 throws
        // UnknownFieldException.
        when (val index = composite.decodeElementIndex(descriptor)) {
          -1 -> loop = false
          0 -> {
            auth_type = composite.decodeStringElement(descriptor, 0)
            // A repeated element overwrites the earlier value and simply sets its bit again.
            seen0 = seen0 or 1
          }
          1 -> {
            type_front = composite.decodeStringElement(descriptor, 1)
            seen0 = seen0 or 2
          }
          2 -> {
            event_type = composite.decodeStringElement(descriptor, 2)
            seen0 = seen0 or 4
          }
          3 -> {
            // Passing the current channel gives the nullable decoder any value read earlier for
            // the same index.
            channel = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer,
                channel)
            seen0 = seen0 or 8
          }
          4 -> {
            logUid = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer,
                logUid)
            seen0 = seen0 or 16
          }
          5 -> {
            partnerName = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer,
                partnerName)
            seen0 = seen0 or 32
          }
          6 -> {
            sdkVersion = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer,
                sdkVersion)
            seen0 = seen0 or 64
          }
          7 -> {
            clientId = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer,
                clientId)
            seen0 = seen0 or 128
          }
          8 -> {
            widget_content = composite.decodeNullableSerializableElement(descriptor, 8,
                StringSerializer, widget_content)
            seen0 = seen0 or 256
          }
          9 -> {
            widget_name = composite.decodeNullableSerializableElement(descriptor, 9,
                StringSerializer, widget_name)
            seen0 = seen0 or 512
          }
          10 -> {
            widget_type = composite.decodeNullableSerializableElement(descriptor, 10,
                StringSerializer, widget_type)
            seen0 = seen0 or 1024
          }
          11 -> {
            avatar = composite.decodeNullableSerializableElement(descriptor, 11, StringSerializer,
                avatar)
            seen0 = seen0 or 2048
          }
          12 -> {
            element_name = composite.decodeNullableSerializableElement(descriptor, 12,
                StringSerializer, element_name)
            seen0 = seen0 or 4096
          }
          13 -> {
            event_category = composite.decodeNullableSerializableElement(descriptor, 13,
                StringSerializer, event_category)
            seen0 = seen0 or 8192
          }
          14 -> {
            eventName = composite.decodeStringElement(descriptor, 14)
            // 16384 is 1 shl 14, the highest of the 15 bits.
            seen0 = seen0 or 16384
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // Closes the structure opened by beginStructure; it runs before the object is built, so an
    // error raised here stops construction.
    composite.endStructure(descriptor)
    // seen0 is passed first, ahead of the 15 values in descriptor order.
    return PayloadVariantK(seen0, auth_type, type_front, event_type, channel, logUid,
        partnerName, sdkVersion, clientId, widget_content, widget_name, widget_type, avatar,
        element_name, event_category, eventName)
  }

  override fun serialize(encoder: Encoder, `value`: PayloadVariantK) {
    // Each encode call below uses the same descriptor and index as deserialize, and endStructure
    // at the end closes this structure.
    val output = encoder.beginStructure(descriptor)
    // Indices 0 to 2 are written every time, even though auth_type and type_front are declared
    // optional.
    output.encodeStringElement(descriptor, 0, value.auth_type)
    output.encodeStringElement(descriptor, 1, value.type_front)
    output.encodeStringElement(descriptor, 2, value.event_type)
    // Nullable fields 3 to 12 are skipped when null unless the format asks for defaults, e.g. a
    // null channel is left out of the output.
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.channel != null) {
      output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.channel)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.logUid != null) {
      output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.logUid)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.partnerName != null) {
      output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.partnerName)
    }
    if (output.shouldEncodeElementDefault(descriptor, 6) || value.sdkVersion != null) {
      output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.sdkVersion)
    }
    if (output.shouldEncodeElementDefault(descriptor, 7) || value.clientId != null) {
      output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.clientId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 8) || value.widget_content != null) {
      output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.widget_content)
    }
    if (output.shouldEncodeElementDefault(descriptor, 9) || value.widget_name != null) {
      output.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.widget_name)
    }
    if (output.shouldEncodeElementDefault(descriptor, 10) || value.widget_type != null) {
      output.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.widget_type)
    }
    if (output.shouldEncodeElementDefault(descriptor, 11) || value.avatar != null) {
      output.encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.avatar)
    }
    if (output.shouldEncodeElementDefault(descriptor, 12) || value.element_name != null) {
      output.encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.element_name)
    }
    // event_category is written even when null, unlike the nullable fields before it.
    output.encodeNullableSerializableElement(descriptor, 13, StringSerializer, value.event_category)
    // eventName is left out when it equals "SID_ELK_UserInfo widget" and the format does not ask
    // for defaults; any other value is written.
    if (output.shouldEncodeElementDefault(descriptor, 14) || value.eventName !=
        "SID_ELK_UserInfo widget") {
      output.encodeStringElement(descriptor, 14, value.eventName)
    }
    output.endStructure(descriptor)
  }
}
