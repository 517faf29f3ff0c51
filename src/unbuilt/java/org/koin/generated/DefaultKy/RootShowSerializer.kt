/*
 * Serializes RootShow with kotlinx.serialization, mapping its twelve string properties to element
 * indices 0 to 11 under the names in the descriptor. Deserialization stores each decoded element
 * in a local and sets one bit per index in an int mask. It then passes the mask and all values to
 * RootShow's constructor. Serialization always writes indices 0 to 2 and 10. The other elements
 * are written only when they differ from a default value or when the format asks for defaults.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object RootShowSerializer : GeneratedSerializer<RootShow> {
  /**
   * Element order fixes each property's index. The boolean marks the element as optional, and only
   * event_type at index 2 is required. The serial name is the one formats see for the class, and
   * 12 is the element count.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.RootShow", this, 12).apply {
    addElement("auth_type", true)
    addElement("type_front", true)
    addElement("event_type", false)
    addElement("channel", true)
    addElement("logUid", true)
    addElement("partnerName", true)
    addElement("sdkVersion", true)
    addElement("clientId", true)
    addElement("widget_name", true)
    addElement("widget_type", true)
    addElement("event_category", true)
    addElement("eventName", true)
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer = String.serializer()
    // Positions match the descriptor indices: 0 to 2 and 11 are non-null strings, and 3 to 10 are
    // nullable strings.
    return arrayOf(stringSerializer, stringSerializer, stringSerializer, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer)
  }

  /**
   * Every local starts as null. An element that never arrives stays null, and its bit in the mask
   * stays clear.
   */
  public override fun deserialize(decoder: Decoder): RootShow {
    val descriptor = this.descriptor
    val composite = decoder.beginStructure(descriptor)
    var flag = true
    var index = 0
    var authType: String? = null
    var typeFront: String? = null
    var eventType: String? = null
    var channel: String? = null
    var logUid: String? = null
    var partnerName: String? = null
    var sdkVersion: String? = null
    var clientId: String? = null
    var widgetName: String? = null
    var widgetType: String? = null
    var eventCategory: String? = null
    var eventName: String? = null
    // A decoder that decodes sequentially gives every element in descriptor order, so each one is
    // read at its fixed index without asking for it.
    if (composite.decodeSequentially()) {
      val stringSerializer = String.serializer()
      authType = composite.decodeStringElement(descriptor, 0)
      typeFront = composite.decodeStringElement(descriptor, 1)
      eventType = composite.decodeStringElement(descriptor, 2)
      channel = composite.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null)
      logUid = composite.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null)
      partnerName = composite.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null)
      sdkVersion = composite.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null)
      clientId = composite.decodeNullableSerializableElement(descriptor, 7, stringSerializer, null)
      widgetName = composite.decodeNullableSerializableElement(descriptor, 8, stringSerializer, null)
      widgetType = composite.decodeNullableSerializableElement(descriptor, 9, stringSerializer, null)
      eventCategory = composite.decodeNullableSerializableElement(descriptor, 10, stringSerializer, null)
      eventName = composite.decodeStringElement(descriptor, 11)
      // all twelve elements are present
      index = 4095
    } else {
      // Otherwise elements can arrive in any order. decodeElementIndex names each one until it
      // returns DECODE_DONE, and an index outside 0 to 11 throws UnknownFieldException.
      while (flag) {
        when (val decodeElementIndex = composite.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> {
            flag = false
          }
          0 -> {
            authType = composite.decodeStringElement(descriptor, 0)
            // Each branch ORs in bit 1 shl its index. For example, input with only event_type and
            // eventName gives 0x4 or 0x800, which is 0x804.
            index = index or 0x1
          }
          1 -> {
            typeFront = composite.decodeStringElement(descriptor, 1)
            index = index or 0x2
          }
          2 -> {
            eventType = composite.decodeStringElement(descriptor, 2)
            index = index or 0x4
          }
          3 -> {
            // Nullable elements pass their earlier value as the previous value, so a repeated key
            // is decoded with that value at hand.
            channel = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), channel)
            index = index or 0x8
          }
          4 -> {
            logUid = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), logUid)
            index = index or 0x10
          }
          5 -> {
            partnerName = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), partnerName)
            index = index or 0x20
          }
          6 -> {
            sdkVersion = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), sdkVersion)
            index = index or 0x40
          }
          7 -> {
            clientId = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), clientId)
            index = index or 0x80
          }
          8 -> {
            widgetName = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), widgetName)
            index = index or 0x100
          }
          9 -> {
            widgetType = composite.decodeNullableSerializableElement(descriptor, 9, String.serializer(), widgetType)
            index = index or 0x200
          }
          10 -> {
            eventCategory = composite.decodeNullableSerializableElement(descriptor, 10, String.serializer(), eventCategory)
            index = index or 0x400
          }
          11 -> {
            eventName = composite.decodeStringElement(descriptor, 11)
            index = index or 0x800
          }
          else -> throw UnknownFieldException(decodeElementIndex)
        }
      }
    }
    // Closes the structure opened by beginStructure once the last element has been read.
    composite.endStructure(descriptor)
    // The mask goes first. A sequential decode passes 0xFFF, meaning all twelve elements were
    // read.
    return RootShow(index, authType, typeFront, eventType, channel, logUid, partnerName, sdkVersion, clientId, widgetName, widgetType, eventCategory, eventName)
  }

  /**
   * Writes elements in index order, and the structure is always closed at the end.
   */
  public override fun serialize(encoder: Encoder, `value`: RootShow) {
    val descriptor = this.descriptor
    val composite = encoder.beginStructure(descriptor)
    // auth_type, type_front and event_type are written without any check.
    composite.encodeStringElement(descriptor, 0, value.auth_type)
    composite.encodeStringElement(descriptor, 1, value.type_front)
    composite.encodeStringElement(descriptor, 2, value.event_type)
    // From index 3 to 9, a null value is skipped unless the format encodes defaults. In that case
    // null is written explicitly.
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.channel != null) {
      composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.channel)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 4) || value.logUid != null) {
      composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.logUid)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 5) || value.partnerName != null) {
      composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.partnerName)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 6) || value.sdkVersion != null) {
      composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.sdkVersion)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 7) || value.clientId != null) {
      composite.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.clientId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 8) || value.widgetName != null) {
      composite.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.widgetName)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 9) || value.widgetType != null) {
      composite.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.widgetType)
    }
    // eventCategory has no such check, so it is written even when it is null.
    composite.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.eventCategory)
    // eventName is left out only when it equals this fixed string and defaults are not being
    // encoded. Any other value is written.
    if (composite.shouldEncodeElementDefault(descriptor, 11) || value.eventName != "SID_ELK_Profile screen") {
      composite.encodeStringElement(descriptor, 11, value.eventName)
    }
    composite.endStructure(descriptor)
  }

  /**
   * Returns the inherited result, since RootShow takes no type parameters.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return super.typeParametersSerializers()
  }
}
