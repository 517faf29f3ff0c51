/*
 * Converts NativeWebViewErrorForAuth to and from a kotlinx.serialization format as a structure of
 * ten string elements. The descriptor fixes each element's serial name and index, and
 * childSerializers gives one serializer per index. Deserialize and serialize address elements by
 * those same indices. Decoding collects values into locals plus a bit mask of the indices read,
 * then builds the object from both. Encoding always writes some elements and skips others when
 * they hold null or the default event name.
 */
package org.koin.generated.DefaultKy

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

@OptIn(InternalSerializationApi::class)
public object NativeWebViewErrorForAuthSerializer : GeneratedSerializer<NativeWebViewErrorForAuth> {
  /**
   * Element order here defines indices 0–9, so reordering or inserting an entry shifts every index
   * used in childSerializers, deserialize and serialize.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.NativeWebViewErrorForAuth", this, 10).apply {
      this.addElement("auth_type", isOptional = true)
      this.addElement("type_front", isOptional = true)
      this.addElement("channel", isOptional = true)
      this.addElement("partnerName", isOptional = true)
      this.addElement("sdkVersion", isOptional = true)
      this.addElement("clientId", isOptional = true)
      this.addElement("final_event", isOptional = true)
      this.addElement("event_type", isOptional = false)
      this.addElement("event_category", isOptional = true)
      this.addElement("eventName", isOptional = true)
  }
  

  /**
   * Serializers must follow descriptor order; indices 2–6 and 8 are nullable, the rest are plain
   * String.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    String.serializer(),
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer(),
    String.serializer().nullable,
    String.serializer()
  )

  /**
   * Reads either every element in order or only the elements the input contains, and records which
   * indices it saw.
   */
  public override fun deserialize(decoder: Decoder): NativeWebViewErrorForAuth {
    // bit mask of the elements that were read
    var seenFields = 0
    var authType: String? = null
    var typeFront: String? = null
    var channel: String? = null
    var partnerName: String? = null
    var sdkVersion: String? = null
    var clientId: String? = null
    var finalEvent: String? = null
    var eventType: String? = null
    var eventCategory: String? = null
    var eventName: String? = null

    val composite = decoder.beginStructure(descriptor)
    // When the format guarantees that all elements arrive in descriptor order, each index is read
    // directly without asking which one comes next.
    if (composite.decodeSequentially()) {
      authType = composite.decodeStringElement(descriptor, 0)
      typeFront = composite.decodeStringElement(descriptor, 1)
      channel = composite.decodeNullableSerializableElement<String>(descriptor, 2, String.serializer(), null)
      partnerName = composite.decodeNullableSerializableElement<String>(descriptor, 3, String.serializer(), null)
      sdkVersion = composite.decodeNullableSerializableElement<String>(descriptor, 4, String.serializer(), null)
      clientId = composite.decodeNullableSerializableElement<String>(descriptor, 5, String.serializer(), null)
      finalEvent = composite.decodeNullableSerializableElement<String>(descriptor, 6, String.serializer(), null)
      eventType = composite.decodeStringElement(descriptor, 7)
      eventCategory = composite.decodeNullableSerializableElement<String>(descriptor, 8, String.serializer(), null)
      eventName = composite.decodeStringElement(descriptor, 9)
      // 1023 is 0x3FF, with bits 0 through 9 set, marking all ten elements as present.
      seenFields = 1023
    } else {
      // Otherwise the decoder names each element as it appears, in any order. An element missing
      // from the input leaves its local null and its bit clear.
      loop@while(true) {
        val index = composite.decodeElementIndex(descriptor)
        when (index) {
          0 -> {
            authType = composite.decodeStringElement(descriptor, 0)
            // Index i sets bit 1 shl i, so index 4 sets 0x10 and index 9 sets 0x200. A repeated
            // key overwrites the value and leaves the mask unchanged.
            seenFields = seenFields or 1
          }
          1 -> {
            typeFront = composite.decodeStringElement(descriptor, 1)
            seenFields = seenFields or 2
          }
          2 -> {
            // The value read so far is passed as the previous value, so a repeated key hands the
            // decoder the earlier result.
            channel = composite.decodeNullableSerializableElement<String>(descriptor, 2, String.serializer(), channel)
            seenFields = seenFields or 4
          }
          3 -> {
            partnerName = composite.decodeNullableSerializableElement<String>(descriptor, 3, String.serializer(), partnerName)
            seenFields = seenFields or 8
          }
          4 -> {
            sdkVersion = composite.decodeNullableSerializableElement<String>(descriptor, 4, String.serializer(), sdkVersion)
            seenFields = seenFields or 0x10
          }
          5 -> {
            clientId = composite.decodeNullableSerializableElement<String>(descriptor, 5, String.serializer(), clientId)
            seenFields = seenFields or 0x20
          }
          6 -> {
            finalEvent = composite.decodeNullableSerializableElement<String>(descriptor, 6, String.serializer(), finalEvent)
            seenFields = seenFields or 0x40
          }
          7 -> {
            eventType = composite.decodeStringElement(descriptor, 7)
            seenFields = seenFields or 0x80
          }
          8 -> {
            eventCategory = composite.decodeNullableSerializableElement<String>(descriptor, 8, String.serializer(), eventCategory)
            seenFields = seenFields or 0x100
          }
          9 -> {
            eventName = composite.decodeStringElement(descriptor, 9)
            seenFields = seenFields or 0x200
          }
          -1 -> {
            // -1 signals that the structure has no more elements.
            break@loop
          }
          else -> {
            // An index outside 0–9 aborts decoding.
            throw UnknownFieldException(index)
          }
        }
      }
    }
    // Closes the structure before the object is built, so the format can finish reading it.
    composite.endStructure(descriptor)
    // The mask comes first, followed by the ten values in descriptor order.
    return NativeWebViewErrorForAuth(seenFields, authType, typeFront, channel, partnerName, sdkVersion, clientId, finalEvent, eventType, eventCategory, eventName)
  }

  /**
   * Writes elements in index order. Which ones appear depends on their values and on whether the
   * format asks for defaults.
   */
  public override fun serialize(encoder: Encoder, `value`: NativeWebViewErrorForAuth) {
    val composite = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.authType)
    composite.encodeStringElement(descriptor, 1, value.typeFront)
    // Elements 2 to 6 are left out when null, unless shouldEncodeElementDefault returns true for
    // that index.
    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.channel != null) {
      composite.encodeNullableSerializableElement<String>(descriptor, 2, String.serializer(), value.channel)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.partnerName != null) {
      composite.encodeNullableSerializableElement<String>(descriptor, 3, String.serializer(), value.partnerName)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 4) || value.sdkVersion != null) {
      composite.encodeNullableSerializableElement<String>(descriptor, 4, String.serializer(), value.sdkVersion)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 5) || value.clientId != null) {
      composite.encodeNullableSerializableElement<String>(descriptor, 5, String.serializer(), value.clientId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 6) || value.finalEvent != null) {
      composite.encodeNullableSerializableElement<String>(descriptor, 6, String.serializer(), value.finalEvent)
    }
    composite.encodeStringElement(descriptor, 7, value.eventType)
    // Element 8 is written even when null, with no default check.
    composite.encodeNullableSerializableElement<String>(descriptor, 8, String.serializer(), value.eventCategory)
    // eventName is left out when it equals "SID_Auth native error" and the format skips defaults.
    // Any other string is always written.
    if (composite.shouldEncodeElementDefault(descriptor, 9) || value.eventName != "SID_Auth native error") {
      composite.encodeStringElement(descriptor, 9, value.eventName)
    }
    composite.endStructure(descriptor)
  }
}
