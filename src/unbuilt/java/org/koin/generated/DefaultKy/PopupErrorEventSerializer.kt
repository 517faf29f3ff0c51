/*
 * Converts the popup error analytics event to and from kotlinx.serialization formats as ten named
 * elements. The descriptor fixes names, order and optionality, and childSerializers, deserialize
 * and serialize all use the same indices 0 to 9. Decoding gathers each element into a local and
 * records in a bit mask which indices arrived; the mask goes to the event's constructor with the
 * values. Encoding always writes the first three strings and the event category, and omits the
 * other elements when they hold null or, for index 9, the fixed title, unless the format asks for
 * defaults.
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PopupErrorEventSerializer : GeneratedSerializer<ClickAnalyticsEvent> {
  /**
   * The order of the addElement calls defines the indices used everywhere below, so moving one
   * changes which value every later index refers to.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    serialName = "sid.sdk.global.analytics.models.AnalyticModels.PopupErrorEvent",
    generatedSerializer = this,
    elementsCount = 10,
  ).apply {
    addElement("auth_type", isOptional = true)
    addElement("type_front", isOptional = true)
    // event_type is the only element marked required; the other nine may be absent from the input.
    addElement("event_type", isOptional = false)
    addElement("channel", isOptional = true)
    addElement("logUid", isOptional = true)
    addElement("partnerName", isOptional = true)
    addElement("sdkVersion", isOptional = true)
    addElement("clientId", isOptional = true)
    addElement("event_category", isOptional = true)
    addElement("eventName", isOptional = true)
  }

  /**
   * Indices 0 to 2 and 9 use non-null string serializers and 3 to 8 use nullable ones, matching
   * the decode and encode calls made for each index.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer(),
  )

  /**
   * Reads elements either in fixed order or by the index the decoder reports, then builds the
   * event from whatever was seen.
   */
  public override fun deserialize(decoder: Decoder): ClickAnalyticsEvent {
    val descriptor = descriptor
    var authType: String? = null
    var typeFront: String? = null
    var eventType: String? = null
    var channel: String? = null
    var logUid: String? = null
    var partnerName: String? = null
    var sdkVersion: String? = null
    var clientId: String? = null
    var eventCategory: String? = null
    var popupTitle: String? = null
    // Bit i is set once element i has been read; reading only indices 0, 2 and 9 gives 0x1 + 0x4 +
    // 0x200 = 0x205.
    var seenMask: Int = 0
    val composite = decoder.beginStructure(descriptor)
    // Formats that promise every element in descriptor order take this branch and read all ten
    // without index lookups.
    if (composite.decodeSequentially()) {
      authType = composite.decodeStringElement(descriptor, 0)
      typeFront = composite.decodeStringElement(descriptor, 1)
      eventType = composite.decodeStringElement(descriptor, 2)
      channel = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
      logUid = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
      partnerName = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
      sdkVersion = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
      clientId = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null)
      eventCategory = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
      popupTitle = composite.decodeStringElement(descriptor, 9)
      // 1023 is 0x3FF, so all ten bits are set and every element counts as present.
      seenMask = 1023
    } else {
      var reading: Boolean = true
      while (reading) {
        // Yields the next element's index, or DECODE_DONE at the end; any index outside 0 to 9
        // raises UnknownFieldException.
        val index: Int = composite.decodeElementIndex(descriptor)
        when (index) {
          CompositeDecoder.DECODE_DONE -> reading = false
          0 -> {
            authType = composite.decodeStringElement(descriptor, 0)
            seenMask = seenMask or 0x1
          }

          1 -> {
            typeFront = composite.decodeStringElement(descriptor, 1)
            seenMask = seenMask or 0x2
          }

          2 -> {
            eventType = composite.decodeStringElement(descriptor, 2)
            seenMask = seenMask or 0x4
          }

          3 -> {
            // The current value is passed as the previous one, so a key that repeats is decoded
            // with what was read before.
            channel = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), channel)
            seenMask = seenMask or 0x8
          }

          4 -> {
            logUid = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), logUid)
            seenMask = seenMask or 0x10
          }

          5 -> {
            partnerName = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), partnerName)
            seenMask = seenMask or 0x20
          }

          6 -> {
            sdkVersion = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), sdkVersion)
            seenMask = seenMask or 0x40
          }

          7 -> {
            clientId = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), clientId)
            seenMask = seenMask or 0x80
          }

          8 -> {
            eventCategory = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), eventCategory)
            seenMask = seenMask or 0x100
          }

          9 -> {
            popupTitle = composite.decodeStringElement(descriptor, 9)
            seenMask = seenMask or 0x200
          }

          else -> throw UnknownFieldException(index)
        }
      }
    }
    // Must come after the loop so the decoder can consume the end of the structure.
    composite.endStructure(descriptor)
    // The mask travels as seen1 beside the values so the constructor can tell which elements were
    // absent from the input.
    return ClickAnalyticsEvent(
      seen1 = seenMask,
      authType = authType,
      typeFront = typeFront,
      eventType = eventType,
      channel = channel,
      logUid = logUid,
      partnerName = partnerName,
      sdkVersion = sdkVersion,
      clientId = clientId,
      eventCategory = eventCategory,
      popupTitle = popupTitle,
    )
  }

  /**
   * Writes elements in descriptor order; nullable ones are skipped when null unless the format
   * asks for default values to be encoded.
   */
  public override fun serialize(encoder: Encoder, `value`: ClickAnalyticsEvent) {
    val descriptor = descriptor
    val composite = encoder.beginStructure(descriptor)
    // Indices 0 to 2 are written on every call.
    composite.encodeStringElement(descriptor, 0, `value`.authType)
    composite.encodeStringElement(descriptor, 1, `value`.typeFront)
    composite.encodeStringElement(descriptor, 2, `value`.eventType)
    if (
      composite.shouldEncodeElementDefault(descriptor, 3)
      || `value`.channel != null
    ) {
      composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), `value`.channel)
    }
    if (
      composite.shouldEncodeElementDefault(descriptor, 4)
      || `value`.logUid != null
    ) {
      composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), `value`.logUid)
    }
    if (
      composite.shouldEncodeElementDefault(descriptor, 5)
      || `value`.partnerName != null
    ) {
      composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), `value`.partnerName)
    }
    if (
      composite.shouldEncodeElementDefault(descriptor, 6)
      || `value`.sdkVersion != null
    ) {
      composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), `value`.sdkVersion)
    }
    if (
      composite.shouldEncodeElementDefault(descriptor, 7)
      || `value`.clientId != null
    ) {
      composite.encodeNullableSerializableElement(descriptor, 7, String.serializer(), `value`.clientId)
    }
    // Event category is written on every call, null included, unlike the nullable elements before
    // it.
    composite.encodeNullableSerializableElement(descriptor, 8, String.serializer(), `value`.eventCategory)
    // The title is left out when it equals the literal below, unless the format encodes defaults;
    // any other title is written.
    if (
      composite.shouldEncodeElementDefault(descriptor, 9)
      || !(`value`.popupTitle == "SID_ELK_Popup Error")
    ) {
      composite.encodeStringElement(descriptor, 9, `value`.popupTitle)
    }
    composite.endStructure(descriptor)
  }

  /**
   * Uses the interface default, since the event type takes no type parameters.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
