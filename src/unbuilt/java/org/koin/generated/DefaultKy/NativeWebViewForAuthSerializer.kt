/*
 * Converts NativeWebViewAuthConfig to and from any kotlinx.serialization format as an 11-element
 * structure, using a descriptor built once when the object is initialized. childSerializers,
 * deserialize and serialize all address elements by the same indices 0 to 10. The descriptor
 * order, the serializer array and the index cases must therefore change together. Decoding records
 * each element it reads as one bit in a mask that is passed to the constructor. Encoding leaves
 * out elements that hold their default unless the format asks for defaults.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class,
    InternalSerializationApi::class)
public object NativeWebViewForAuthSerializer : GeneratedSerializer<NativeWebViewAuthConfig> {
  override val descriptor: SerialDescriptor

  init {
    // The count 11 must match the number of addElement calls; the second argument marks an element
    // as optional.
    val serialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.NativeWebViewForAuth", this, 11).apply {
      addElement("auth_type", true)
      addElement("type_front", true)
      addElement("channel", true)
      addElement("partnerName", true)
      addElement("sdkVersion", true)
      addElement("clientId", true)
      addElement("screen_type", true)
      addElement("final_event", true)
      // event_type is the only element not marked optional.
      addElement("event_type", false)
      addElement("event_category", true)
      addElement("eventName", true)
    }

    descriptor = serialDescriptor
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    // One non-null String serializer serves every element. It is wrapped with .nullable for
    // elements 2 to 7 and 9, whose values may be null.
    val serializer = String.serializer()
    return arrayOf(serializer,
        serializer,
        serializer.nullable,
        serializer.nullable,
        serializer.nullable,
        serializer.nullable,
        serializer.nullable,
        serializer.nullable,
        serializer,
        serializer.nullable,
        serializer)
  }

  public override fun deserialize(decoder: Decoder): NativeWebViewAuthConfig {
    val descriptor = this.descriptor
    val composite = decoder.beginStructure(descriptor)
    val serializer = String.serializer()
    // Bit mask of the elements that were read
    var seen = 0
    var authType: String? = null
    var typeFront: String? = null
    var channel: String? = null
    var partnerName: String? = null
    var sdkVersion: String? = null
    var clientId: String? = null
    var screenType: String? = null
    var finalEvent: String? = null
    var eventType: String? = null
    var eventCategory: String? = null
    var sourceName: String? = null
    // Formats that guarantee every element arrives in index order skip the index loop.
    if (composite.decodeSequentially()) {
      authType = composite.decodeStringElement(descriptor, 0)
      typeFront = composite.decodeStringElement(descriptor, 1)
      channel = composite.decodeNullableSerializableElement(descriptor, 2, serializer, null)
      partnerName = composite.decodeNullableSerializableElement(descriptor, 3, serializer, null)
      sdkVersion = composite.decodeNullableSerializableElement(descriptor, 4, serializer, null)
      clientId = composite.decodeNullableSerializableElement(descriptor, 5, serializer, null)
      screenType = composite.decodeNullableSerializableElement(descriptor, 6, serializer, null)
      finalEvent = composite.decodeNullableSerializableElement(descriptor, 7, serializer, null)
      eventType = composite.decodeStringElement(descriptor, 8)
      eventCategory = composite.decodeNullableSerializableElement(descriptor, 9, serializer, null)
      sourceName = composite.decodeStringElement(descriptor, 10)
      // 2047 is 0x7FF, the low 11 bits all set, one bit per element, because every element was
      // read.
      seen = 2047
    }
    else {
      var complete: Boolean = true
      while (complete) {
        // Returns the next element's index, or -1 when no elements are left. An index outside 0 to
        // 10 throws UnknownFieldException.
        val index = composite.decodeElementIndex(descriptor)
        when (index) {
          -1 -> complete = false
          0 -> {
            authType = composite.decodeStringElement(descriptor, 0)
            // Each case sets the bit 1 shl index, so element 0 sets 1 and element 4 sets 0x10
            // (16).
            seen = seen or 1
          }
          1 -> {
            typeFront = composite.decodeStringElement(descriptor, 1)
            seen = seen or 2
          }
          2 -> {
            // The current value is passed as the previous one. A repeated key simply overwrites
            // it, and its bit is already set.
            channel = composite.decodeNullableSerializableElement(descriptor, 2, serializer, channel)
            seen = seen or 4
          }
          3 -> {
            partnerName = composite.decodeNullableSerializableElement(descriptor, 3, serializer, partnerName)
            seen = seen or 8
          }
          4 -> {
            sdkVersion = composite.decodeNullableSerializableElement(descriptor, 4, serializer, sdkVersion)
            seen = seen or 0x10
          }
          5 -> {
            clientId = composite.decodeNullableSerializableElement(descriptor, 5, serializer, clientId)
            seen = seen or 0x20
          }
          6 -> {
            screenType = composite.decodeNullableSerializableElement(descriptor, 6, serializer, screenType)
            seen = seen or 0x40
          }
          7 -> {
            finalEvent = composite.decodeNullableSerializableElement(descriptor, 7, serializer, finalEvent)
            seen = seen or 0x80
          }
          8 -> {
            eventType = composite.decodeStringElement(descriptor, 8)
            seen = seen or 0x100
          }
          9 -> {
            eventCategory = composite.decodeNullableSerializableElement(descriptor, 9, serializer, eventCategory)
            seen = seen or 0x200
          }
          10 -> {
            // sourceName holds element 10, which is serialized under the name eventName.
            sourceName = composite.decodeStringElement(descriptor, 10)
            seen = seen or 0x400
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // endStructure must follow the last read so the decoder can close the structure.
    composite.endStructure(descriptor)
    // The mask goes first, so absent elements (bit clear) can be told apart from elements decoded
    // as null. For example, input with only event_type gives 0x100.
    return NativeWebViewAuthConfig(seen, authType, typeFront, channel, partnerName, sdkVersion, clientId,
        screenType, finalEvent, eventType, eventCategory, sourceName)
  }

  public override fun serialize(encoder: Encoder, `value`: NativeWebViewAuthConfig): Unit {
    val descriptor = this.descriptor
    val composite = encoder.beginStructure(descriptor)
    val serializer = String.serializer()
    // Elements 0 and 1 are always written, even though the descriptor marks them optional.
    composite.encodeStringElement(descriptor, 0, `value`.authType)
    composite.encodeStringElement(descriptor, 1, `value`.typeFront)
    // For elements 2 to 7, null counts as the default. They are written only when non-null or when
    // the format asks for defaults.
    if (composite.shouldEncodeElementDefault(descriptor, 2) || `value`.channel != null) {
      composite.encodeNullableSerializableElement(descriptor, 2, serializer, `value`.channel)
    }

    if (composite.shouldEncodeElementDefault(descriptor, 3) || `value`.partnerName != null) {
      composite.encodeNullableSerializableElement(descriptor, 3, serializer, `value`.partnerName)
    }

    if (composite.shouldEncodeElementDefault(descriptor, 4) || `value`.sdkVersion != null) {
      composite.encodeNullableSerializableElement(descriptor, 4, serializer, `value`.sdkVersion)
    }

    if (composite.shouldEncodeElementDefault(descriptor, 5) || `value`.clientId != null) {
      composite.encodeNullableSerializableElement(descriptor, 5, serializer, `value`.clientId)
    }

    if (composite.shouldEncodeElementDefault(descriptor, 6) || `value`.screenType != null) {
      composite.encodeNullableSerializableElement(descriptor, 6, serializer, `value`.screenType)
    }

    if (composite.shouldEncodeElementDefault(descriptor, 7) || `value`.finalEvent != null) {
      composite.encodeNullableSerializableElement(descriptor, 7, serializer, `value`.finalEvent)
    }

    composite.encodeStringElement(descriptor, 8, `value`.eventType)
    // Element 9 is written even when it is null, unlike the other nullable elements.
    composite.encodeNullableSerializableElement(descriptor, 9, serializer, `value`.eventCategory)
    // Element 10 is left out when it equals the default literal, unless the format encodes
    // defaults.
    if (composite.shouldEncodeElementDefault(descriptor, 10) || `value`.sourceName != "SID_Auth native") {
      composite.encodeStringElement(descriptor, 10, `value`.sourceName)
    }

    composite.endStructure(descriptor)
  }
}
