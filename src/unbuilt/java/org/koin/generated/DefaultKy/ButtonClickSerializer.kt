/*
 * Hand-written kotlinx.serialization serializer for ButtonClickEvent with ten string elements at
 * fixed indexes 0–9. Decoding accepts both sequential and keyed input. It records which elements
 * were present in a bitmask and passes that mask as the first constructor argument. Encoding omits
 * null elements 0–7, and an eventName equal to its literal, unless the encoder asks for defaults.
 * Element 8 is always written.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ButtonClickSerializer : GeneratedSerializer<ButtonClickEvent> {
  public override val descriptor: SerialDescriptor

  /**
   * The order of addElement calls fixes the indexes used by childSerializers, deserialize and
   * serialize, so all three must change together. Every element is marked optional, so input may
   * leave out any key.
   */
  init {
    val serialDesc = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.ButtonClick", this, 10)
    serialDesc.addElement("sdkVersion", true)
    serialDesc.addElement("clientId", true)
    serialDesc.addElement("partnerName", true)
    serialDesc.addElement("logUid", true)
    serialDesc.addElement("authApp", true)
    serialDesc.addElement("channel", true)
    serialDesc.addElement("personalView", true)
    serialDesc.addElement("auth_type", true)
    serialDesc.addElement("event_category", true)
    serialDesc.addElement("eventName", true)
    descriptor = serialDesc
  }

  /**
   * These serializers are in descriptor order; only index 9 (eventName) is non-nullable.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = run {
    val stringSerializer: KSerializer<String> = String.serializer()
    arrayOf<KSerializer<*>>(
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer
        )
  }

  public override fun deserialize(decoder: Decoder): ButtonClickEvent {
    // Bit n is set once element n has been read; the finished mask goes to the constructor.
    var mask: Int = 0
    var sdkVersion: String? = null
    var clientId: String? = null
    var partnerName: String? = null
    var logUid: String? = null
    var authApp: String? = null
    var channel: String? = null
    var personalView: String? = null
    var authType: String? = null
    var eventCategory: String? = null
    var eventName: String? = null
    val desc: SerialDescriptor = descriptor
    val composite: CompositeDecoder = decoder.beginStructure(desc)
    // In sequential mode the format supplies every element once, in order. The mask is therefore
    // 1023, which is 2^10 − 1, with all ten bits set.
    if (composite.decodeSequentially()) {
      sdkVersion = composite.decodeNullableSerializableElement(desc, 0, String.serializer(), null)
      clientId = composite.decodeNullableSerializableElement(desc, 1, String.serializer(), null)
      partnerName = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), null)
      logUid = composite.decodeNullableSerializableElement(desc, 3, String.serializer(), null)
      authApp = composite.decodeNullableSerializableElement(desc, 4, String.serializer(), null)
      channel = composite.decodeNullableSerializableElement(desc, 5, String.serializer(), null)
      personalView = composite.decodeNullableSerializableElement(desc, 6, String.serializer(), null)
      authType = composite.decodeNullableSerializableElement(desc, 7, String.serializer(), null)
      eventCategory = composite.decodeNullableSerializableElement(desc, 8, String.serializer(), null)
      eventName = composite.decodeStringElement(desc, 9)
      mask = 1023
    }
    else {
      var reading: Boolean = true
      var seen: Int = 0
      // Otherwise, indexes arrive in any order until decodeElementIndex returns -1 (DECODE_DONE).
      while (reading) run {
        val index: Int = composite.decodeElementIndex(desc)
        if (index == -1) {
          reading = false
        }
        else {
          when (index) {
            0 -> {
              // Passing the current value as the old value means a repeated key replaces the
              // earlier one. Each case ORs in bit 1 shl index.
              sdkVersion = composite.decodeNullableSerializableElement(desc, 0, String.serializer(), sdkVersion)
              seen = seen or 0b00000000000000000000000000000001
            }
            1 -> {
              clientId = composite.decodeNullableSerializableElement(desc, 1, String.serializer(), clientId)
              seen = seen or 0b00000000000000000000000000000010
            }
            2 -> {
              partnerName = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), partnerName)
              seen = seen or 0b00000000000000000000000000000100
            }
            3 -> {
              logUid = composite.decodeNullableSerializableElement(desc, 3, String.serializer(), logUid)
              seen = seen or 0b00000000000000000000000000001000
            }
            4 -> {
              authApp = composite.decodeNullableSerializableElement(desc, 4, String.serializer(), authApp)
              seen = seen or 0b00000000000000000000000000010000
            }
            5 -> {
              channel = composite.decodeNullableSerializableElement(desc, 5, String.serializer(), channel)
              seen = seen or 0b00000000000000000000000000100000
            }
            6 -> {
              personalView = composite.decodeNullableSerializableElement(desc, 6, String.serializer(), personalView)
              seen = seen or 0b00000000000000000000000001000000
            }
            7 -> {
              authType = composite.decodeNullableSerializableElement(desc, 7, String.serializer(), authType)
              seen = seen or 0b00000000000000000000000010000000
            }
            8 -> {
              eventCategory = composite.decodeNullableSerializableElement(desc, 8, String.serializer(), eventCategory)
              seen = seen or 0b00000000000000000000000100000000
            }
            9 -> {
              // This uses the non-nullable string decoder, matching the plain serializer at index
              // 9.
              eventName = composite.decodeStringElement(desc, 9)
              seen = seen or 0b00000000000000000000001000000000
            }
            else -> {
              // Any index outside 0–9 aborts decoding.
              throw UnknownFieldException(index)
            }
          }
        }
      }
      // For example, input with only sdkVersion and eventName gives seen = 0b1 or 0b1000000000 =
      // 513.
      mask = seen
    }
    // The structure is closed only after every element has been read, so the decoder can finish
    // consuming it.
    composite.endStructure(desc)
    return ButtonClickEvent(mask, sdkVersion, clientId, partnerName, logUid, authApp, channel, personalView, authType, eventCategory, eventName)
  }

  public override fun serialize(encoder: Encoder, `value`: ButtonClickEvent): Unit {
    val event: ButtonClickEvent = `value`
    val desc: SerialDescriptor = descriptor
    val composite: CompositeEncoder = encoder.beginStructure(desc)
    // Elements 0–7 are skipped when null, unless shouldEncodeElementDefault returns true for that
    // index.
    if (composite.shouldEncodeElementDefault(desc, 0) || event.sdkVersion != null) {
      composite.encodeNullableSerializableElement(desc, 0, String.serializer(), event.sdkVersion)
    }
    if (composite.shouldEncodeElementDefault(desc, 1) || event.clientId != null) {
      composite.encodeNullableSerializableElement(desc, 1, String.serializer(), event.clientId)
    }
    if (composite.shouldEncodeElementDefault(desc, 2) || event.partnerName != null) {
      composite.encodeNullableSerializableElement(desc, 2, String.serializer(), event.partnerName)
    }
    if (composite.shouldEncodeElementDefault(desc, 3) || event.logUid != null) {
      composite.encodeNullableSerializableElement(desc, 3, String.serializer(), event.logUid)
    }
    if (composite.shouldEncodeElementDefault(desc, 4) || event.authApp != null) {
      composite.encodeNullableSerializableElement(desc, 4, String.serializer(), event.authApp)
    }
    if (composite.shouldEncodeElementDefault(desc, 5) || event.channel != null) {
      composite.encodeNullableSerializableElement(desc, 5, String.serializer(), event.channel)
    }
    if (composite.shouldEncodeElementDefault(desc, 6) || event.personalView != null) {
      composite.encodeNullableSerializableElement(desc, 6, String.serializer(), event.personalView)
    }
    if (composite.shouldEncodeElementDefault(desc, 7) || event.authType != null) {
      composite.encodeNullableSerializableElement(desc, 7, String.serializer(), event.authType)
    }
    // eventCategory has no such check and is written every time, even when null.
    composite.encodeNullableSerializableElement(desc, 8, String.serializer(), event.eventCategory)
    // An eventName equal to "SID Login Button Click" is omitted unless defaults are requested; any
    // other value is always written.
    if (composite.shouldEncodeElementDefault(desc, 9) || event.eventName != "SID Login Button Click") {
      composite.encodeStringElement(desc, 9, event.eventName)
    }
    composite.endStructure(desc)
  }
}
